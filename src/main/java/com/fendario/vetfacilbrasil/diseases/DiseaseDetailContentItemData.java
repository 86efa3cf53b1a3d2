package com.fendario.vetfacilbrasil.diseases;

import java.io.Serializable;

/**
 * One titled text entry of a disease detail section. Serializable because the fragment receives the
 * list through its arguments Bundle.
 */
public class DiseaseDetailContentItemData implements Serializable {
    private final String title;
    private final String description;

    public DiseaseDetailContentItemData(String title, String description) {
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
