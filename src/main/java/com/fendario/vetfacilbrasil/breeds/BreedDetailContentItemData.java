package com.fendario.vetfacilbrasil.breeds;

import java.io.Serializable;

/**
 * One titled text entry of a breed detail section. Serializable because the fragment receives the
 * list through its arguments Bundle.
 */
public class BreedDetailContentItemData implements Serializable {
    private final String title;
    private final String description;

    public BreedDetailContentItemData(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
