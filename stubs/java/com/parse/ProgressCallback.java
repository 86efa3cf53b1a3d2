// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Told how far an upload has got, 0 to 100.
package com.parse;

public interface ProgressCallback {
    void done(Integer percentDone);
}
