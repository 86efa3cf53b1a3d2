/*
 * Plain data holder for a popup: a title, a subtitle and the list of key-value choices shown as
 * rows. The list is stored and returned as the same reference, so changes made by a caller are
 * seen by every holder of it.
 */
package com.fendario.vetfacilbrasil.ui;

import com.fendario.vetfacilbrasil.common.base.VETKeyValue;

import java.util.ArrayList;

public class PopupUserData {

    String dataTitle;
    String dataSubtitle;
    ArrayList<VETKeyValue> dataItems;

    public PopupUserData(String dataTitle, String dataSubtitle, ArrayList<VETKeyValue> dataItems) {
        this.dataTitle = dataTitle;
        this.dataSubtitle = dataSubtitle;
        this.dataItems = dataItems;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }

    public String getDataSubtitle() {
        return dataSubtitle;
    }

    public void setDataSubtitle(String dataSubtitle) {
        this.dataSubtitle = dataSubtitle;
    }

    public ArrayList<VETKeyValue> getDataItems() {
        return dataItems;
    }

    public void setDataItems(ArrayList<VETKeyValue> dataItems) {
        this.dataItems = dataItems;
    }
}
