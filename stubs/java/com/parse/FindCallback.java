// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Told the objects a query found, or why it failed.
package com.parse;

import java.util.List;

public interface FindCallback<T extends ParseObject> {
    void done(List<T> objects, ParseException e);
}
