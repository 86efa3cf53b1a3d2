// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Names the server class of a ParseObject subclass.
package com.parse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParseClassName {
    String value();
}
