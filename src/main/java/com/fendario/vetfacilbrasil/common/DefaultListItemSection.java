/*
 * Holds one title fixed at construction and always answers true from isSection, the
 * DefaultListItem flag that marks it as a header.
 */
package com.fendario.vetfacilbrasil.common;

/**
 * Section header row of a default list.
 */
public class DefaultListItemSection implements DefaultListItem {

    private final String title;

    public DefaultListItemSection(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
