// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Told a cloud function's result, or why it failed.
package com.parse;

public interface FunctionCallback<T> {
    void done(T object, ParseException e);
}
