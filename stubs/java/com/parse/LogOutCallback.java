// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Told when a log-out has finished.
package com.parse;

public interface LogOutCallback {
    void done(ParseException e);
}
