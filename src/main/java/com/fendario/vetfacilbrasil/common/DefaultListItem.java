/*
 * Marker for list rows; isSection tells section rows apart from ordinary ones.
 */
package com.fendario.vetfacilbrasil.common;

public interface DefaultListItem {
    public boolean isSection();
}
