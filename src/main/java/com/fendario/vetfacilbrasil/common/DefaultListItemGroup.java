/*
 * List row wrapping a caller-owned list of arbitrary objects, stored by reference without copying;
 * isSection always returns false, as for entry rows.
 */
package com.fendario.vetfacilbrasil.common;

import java.util.ArrayList;

public class DefaultListItemGroup implements DefaultListItem {
    private final static String TAG = DefaultListItemGroup.class.getSimpleName();

    public final ArrayList<Object> objects;

    public DefaultListItemGroup(ArrayList<Object> objectsParam) {
        objects = objectsParam;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
