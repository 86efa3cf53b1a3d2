// Stand-in for the longevitysoft plist library, which no registry here serves: a parsed plist document.
package com.longevitysoft.android.xml.plist.domain;

public class PList {

    private final PListObject rootElement;

    public PList(PListObject rootElement) {
        this.rootElement = rootElement;
    }

    public PListObject getRootElement() {
        return rootElement;
    }
}
