// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Told when a sign-up has finished (e is null on success).
package com.parse;

public interface SignUpCallback {
    void done(ParseException e);
}
