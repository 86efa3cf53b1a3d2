// Stand-in for the longevitysoft plist library, which no registry here serves: the kinds of plist
// element (container or value).
package com.longevitysoft.android.xml.plist.domain;

public enum PListObjectType {
    DICT, ARRAY, STRING, INTEGER, REAL, TRUE, FALSE, DATE, DATA
}
