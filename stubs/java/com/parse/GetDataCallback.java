// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Told a file's bytes, or why they could not be had.
package com.parse;

public interface GetDataCallback {
    void done(byte[] data, ParseException e);
}
