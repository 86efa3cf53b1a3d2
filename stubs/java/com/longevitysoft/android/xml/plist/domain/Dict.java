// Stand-in for the longevitysoft plist library, which no registry here serves: a <dict> of a plist, its
// entries in file order.
package com.longevitysoft.android.xml.plist.domain;

import java.util.LinkedHashMap;
import java.util.Map;

public class Dict implements PListObject {

    private final Map<String, PListObject> configMap = new LinkedHashMap<>();

    @Override
    public PListObjectType getType() {
        return PListObjectType.DICT;
    }

    public Map<String, PListObject> getConfigMap() {
        return configMap;
    }

    /** The value element under this key, or null if the key is absent. */
    public PListValue getConfiguration(String key) {
        return (PListValue) configMap.get(key);
    }
}
