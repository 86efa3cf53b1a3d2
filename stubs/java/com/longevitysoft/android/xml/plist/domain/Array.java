// Stand-in for the longevitysoft plist library, which no registry here serves: an <array> of a plist.
package com.longevitysoft.android.xml.plist.domain;

import java.util.ArrayList;

public class Array extends ArrayList<PListObject> implements PListObject {

    @Override
    public PListObjectType getType() {
        return PListObjectType.ARRAY;
    }
}
