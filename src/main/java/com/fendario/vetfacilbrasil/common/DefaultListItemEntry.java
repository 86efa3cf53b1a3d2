/*
 * Immutable list row holding a key, optional texts, a file path, two images and a button click
 * listener, with isSection always false. The constructors take widening prefixes of the same
 * parameter list, and each sets every field it does not receive to null. Callers pass only the
 * leading values they need.
 */
package com.fendario.vetfacilbrasil.common;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DefaultListItemEntry implements DefaultListItem {
    private final static String TAG = DefaultListItemEntry.class.getSimpleName();

    /**
     * Key identifying the row; every constructor takes it, and it is the only field the
     * one-argument constructor sets.
     */
    public final String itemKey;
    public final String title;
    public final String subtitle;
    /**
     * Null unless a constructor taking four or more arguments is used.
     */
    public final String localFilePath;
    /**
     * Null unless the five-argument or a longer constructor is used.
     */
    public final Drawable image;
    public final Drawable imageButton;
    /**
     * Click handler meant for imageButton; only the seven-argument constructor sets it, so
     * otherwise it is null.
     */
    public final View.OnClickListener imageButtonClickListener;

    /**
     * Key-only row; every other field is null.
     */
    public DefaultListItemEntry(String itemKeyParam) {
        itemKey = itemKeyParam;
        title = null;
        subtitle = null;
        localFilePath = null;
        image = null;
        imageButton = null;
        imageButtonClickListener = null;
    }

    public DefaultListItemEntry(String itemKeyParam, String titleParam) {
        itemKey = itemKeyParam;
        title = titleParam;
        subtitle = null;
        localFilePath = null;
        image = null;
        imageButton = null;
        imageButtonClickListener = null;
    }

    public DefaultListItemEntry(String itemKeyParam, String titleParam, String subtitleParam) {
        itemKey = itemKeyParam;
        title = titleParam;
        subtitle = subtitleParam;
        localFilePath = null;
        image = null;
        imageButton = null;
        imageButtonClickListener = null;
    }

    public DefaultListItemEntry(String itemKeyParam, String titleParam, String subtitleParam, String localFilePathParam) {
        itemKey = itemKeyParam;
        title = titleParam;
        subtitle = subtitleParam;
        localFilePath = localFilePathParam;
        image = null;
        imageButton = null;
        imageButtonClickListener = null;
    }

    public DefaultListItemEntry(String itemKeyParam, String titleParam, String subtitleParam, String localFilePathParam, Drawable imageParam) {
        itemKey = itemKeyParam;
        title = titleParam;
        subtitle = subtitleParam;
        localFilePath = localFilePathParam;
        image = imageParam;
        imageButton = null;
        imageButtonClickListener = null;
    }

    public DefaultListItemEntry(String itemKeyParam, String titleParam, String subtitleParam, String localFilePathParam, Drawable imageParam, Drawable imageButtonParam) {
        itemKey = itemKeyParam;
        title = titleParam;
        subtitle = subtitleParam;
        localFilePath = localFilePathParam;
        image = imageParam;
        imageButton = imageButtonParam;
        imageButtonClickListener = null;
    }

    /**
     * Sets every field from its parameter, and is the only constructor that can give a non-null
     * listener.
     */
    public DefaultListItemEntry(String itemKeyParam, String titleParam, String subtitleParam, String localFilePathParam, Drawable imageParam, Drawable imageButtonParam, View.OnClickListener imageButtonClickListenerParam) {
        itemKey = itemKeyParam;
        title = titleParam;
        subtitle = subtitleParam;
        localFilePath = localFilePathParam;
        image = imageParam;
        imageButton = imageButtonParam;
        imageButtonClickListener = imageButtonClickListenerParam;
    }

    /**
     * Entries are never section rows.
     */
    @Override
    public boolean isSection() {
        return false;
    }
}
