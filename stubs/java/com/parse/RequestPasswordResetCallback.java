// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Told when the server has taken a password reset request.
package com.parse;

public interface RequestPasswordResetCallback {
    void done(ParseException e);
}
