// Stand-in for the longevitysoft plist library, which no registry here serves: an element of a plist.
package com.longevitysoft.android.xml.plist.domain;

public interface PListObject {
    PListObjectType getType();
}
