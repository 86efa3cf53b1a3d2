// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Told the user a log-in gave, or why it failed.
package com.parse;

public interface LogInCallback {
    void done(ParseUser user, ParseException e);
}
