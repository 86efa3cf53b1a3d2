// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Told the fetched object, or why the fetch failed.
package com.parse;

public interface GetCallback<T extends ParseObject> {
    void done(T object, ParseException e);
}
