/*
 * Feeds a ListView with a mixed list of section headers and entries, and tells fast scroll where
 * each section starts. buildIndexer runs from the constructor and from setObjects, recording the
 * first position of each distinct section title in display order. getView inflates a new row on
 * every call, colors section headers, and shows or hides the title, subtitle, image and button of
 * each entry depending on which fields are set. Entry taps look up the entry's itemKey at click
 * time and pass it to the subclass through didSelectItemKey.
 */
package com.fendario.vetfacilbrasil.fendario;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.common.DefaultListItem;
import com.fendario.vetfacilbrasil.common.DefaultListItemEntry;
import com.fendario.vetfacilbrasil.common.DefaultListItemSection;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A subclass must implement didSelectItemKey. Positions handed to it, and to
 * getEntryKeyForPosition, must hold DefaultListItemEntry objects.
 */
public abstract class BaseAdapterListItems extends ArrayAdapter<DefaultListItem> implements SectionIndexer {

    private static final String TAG = BaseAdapterListItems.class.getSimpleName();

    /**
     * The list read by getCount, getView and getEntryKeyForPosition. setObjects swaps it for a new
     * one.
     */
    private ArrayList<DefaultListItem> items;
    private Context mContext;

    /**
     * Maps each section title to the position of its first header row in items.
     */
    private HashMap<String, Integer> indexer;
    /**
     * Section titles in order of first appearance. Index i here is the section number that
     * getPositionForSection(i) resolves.
     */
    private String[] sections;

    /**
     * Applied to the top and bottom outer strips of every section header.
     */
    private int sectionHeaderOuterColor;
    /**
     * Applied to the inner background of every section header.
     */
    private int sectionHeaderInnerColor;

    /**
     * Instantiation method including Section Header colors
     */
    public BaseAdapterListItems(Context context, ArrayList<DefaultListItem> objects, int sectionHeaderOuterColor, int sectionHeaderInnerColor) {

        // Constructor's method
        super(context, 0, objects);
        items = objects;
        mContext = context;

        // Save the colors
        this.sectionHeaderOuterColor = sectionHeaderOuterColor;
        this.sectionHeaderInnerColor = sectionHeaderInnerColor;

        // Build the indexer for the SectionView
        buildIndexer(objects);
    }

    /**
     * Indexes each section title at its first position; the constructor and setObjects both use it.
     */
    private void buildIndexer(ArrayList<DefaultListItem> objects) {
        // Built fresh on each call, so titles from a previous list do not linger.
        indexer = new HashMap<String, Integer>();
        ArrayList<String> sectionList = new ArrayList<String>();
        // A null list, which getCount counts as empty, has no sections.
        for (int position = 0; objects != null && position < objects.size(); position ++) {

            DefaultListItem entry = objects.get(position);

            if (entry != null && entry.isSection()) {

                String title = ((DefaultListItemSection)entry).getTitle();

                // Duplicate titles keep their first position only. Example: headers "A" at 0, "B"
                // at 3 and "A" at 7 give sections ["A","B"], with A→0 and B→3.
                if (!indexer.containsKey(title)) {
                    indexer.put(title, position);
                    sectionList.add(title);
                }
            }
        }

        // The array is sized to the list so toArray fills it in place.
        sections = new String[sectionList.size()];
        sections = sectionList.toArray(sections);
    }

    /**
     * Updates the objects in the list
     */
    public void setObjects (ArrayList<DefaultListItem> objects) {

        // Only this field is replaced, and getCount and getView read from it.
        this.items = objects;

        // Rebuild the indexer for the SectionView from the new list
        buildIndexer(objects);

        // Runs after the index is rebuilt, so the redrawn list and fast scroll see the same data.
        this.notifyDataSetChanged();
    }

    /**
     * Functions for SectionIndexer
     */
    @Override
    public int getPositionForSection(int section) {

        // section must lie between 0 and sections.length-1. With the example above, 1 resolves to
        // position 3.
        return indexer.get(sections[section]);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position reports section 0, whatever its real section is.
        return 0;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    public String getEntryKeyForPosition (int position) {
        // The cast requires the row at position to be an entry; a header there throws
        // ClassCastException. A null list yields an empty key.
        return (items == null) ? "" : ((DefaultListItemEntry)items.get(position)).itemKey;
    }

    /**
     * Implements an ArrayAdapter single view
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View v = convertView;
        // A null element skips inflation, so convertView is returned unchanged.
        DefaultListItem i = items.get(position);

        if (i != null) {

            LayoutInflater li = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (i.isSection()) {

                DefaultListItemSection si = (DefaultListItemSection)i;
                // A new view is inflated for every row, and convertView is not reused.
                v = li.inflate(R.layout.default_list_item_section, null);

                /*
                 * Disables all clickable to the section
                 */
                v.setOnClickListener(null);
                v.setOnLongClickListener(null);
                v.setLongClickable(false);

                /*
                 * Set the drawables
                 */
                View sectionBackgroundOuterTop = v.findViewById(R.id.default_list_item_section_outer_background_top);
                sectionBackgroundOuterTop.setBackgroundColor(sectionHeaderOuterColor);

                View sectionBackgroundOuterBottom = v.findViewById(R.id.default_list_item_section_outer_background_bottom);
                sectionBackgroundOuterBottom.setBackgroundColor(sectionHeaderOuterColor);

                LinearLayout sectionBackgroundInner = (LinearLayout)v.findViewById(R.id.default_list_item_section_inner_background);
                sectionBackgroundInner.setBackgroundColor(sectionHeaderInnerColor);

                /*
                 * Update the text
                 */
                TextView sectionView = (TextView) v.findViewById(R.id.default_list_item_section_text);
                sectionView.setText(si.getTitle());

            } else {

                DefaultListItemEntry ei = (DefaultListItemEntry)i;
                v = li.inflate(R.layout.default_list_item_entry, null);

                /*
                 * Actual outlets
                 */
                TextView title = (TextView) v.findViewById(R.id.default_list_item_entry_title);
                TextView subtitle = (TextView) v.findViewById(R.id.default_list_item_entry_subtitle);
                ImageView imageView = (ImageView) v.findViewById(R.id.default_list_item_entry_image);
                ImageButton imageButton = (ImageButton)v.findViewById(R.id.default_list_item_entry_button_image);

                /*
                 * Set values and change visibility
                 */
                if (ei.title != null) {

                    // A null field sets its view to GONE, so it takes no space in the row layout.
                    title.setVisibility(View.VISIBLE);
                    title.setText(ei.title);

                } else {
                    title.setVisibility(View.GONE);
                }

                if (ei.subtitle != null) {

                    subtitle.setVisibility(View.VISIBLE);
                    subtitle.setText(ei.subtitle);

                } else {
                    subtitle.setVisibility(View.GONE);
                }

                if (ei.image != null) {

                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(ei.image);

                } else {
                    imageView.setVisibility(View.GONE);
                }

                if (ei.imageButton != null) {

                    imageButton.setVisibility(View.VISIBLE);
                    imageButton.setImageDrawable(ei.imageButton);

                    // Without a listener the button is shown but does nothing when tapped.
                    if (ei.imageButtonClickListener != null) {

                        imageButton.setOnClickListener(ei.imageButtonClickListener);
                    }

                } else {
                    imageButton.setVisibility(View.GONE);
                }

                /*
                 * Implement the click listener to the object
                 */
                v.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The key is read when the row is tapped, not when it was drawn. After
                        // setObjects, the key comes from the new list at that position.
                        BaseAdapterListItems.this.didSelectItemKey(getEntryKeyForPosition(position));
                    }
                });
            }
        }

        return v;
    }

    /**
     * Called when the entry with the given key is selected
     */
    public abstract void didSelectItemKey(String itemKey);
}
