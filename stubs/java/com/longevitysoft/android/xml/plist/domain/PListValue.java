// Stand-in for the longevitysoft plist library, which no registry here serves: a value element of a plist
// (<string>, <integer>, <real>, <true/>, <false/>, <date>, <data>) with its text.
package com.longevitysoft.android.xml.plist.domain;

public class PListValue implements PListObject {

    private final PListObjectType type;
    private final String value;

    public PListValue(PListObjectType type, String value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public PListObjectType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
