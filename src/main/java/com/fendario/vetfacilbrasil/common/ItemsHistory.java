/*
 * Keeps a process-wide, most-recent-first list of accessed item ids and ranks them by weighted
 * frequency. The list is persisted in SharedPreferences with one integer key per slot. getInstance
 * creates the singleton and loads it once, and each addition prepends, trims to HISTORY_SIZE and
 * saves. getMostAccessedItems scores each position, sums the scores per id and sorts ids by
 * descending total. It then loads the matching items, dropping ids the database no longer returns.
 */
package com.fendario.vetfacilbrasil.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendario.vetfacilbrasil.MyApplication;
import com.fendario.vetfacilbrasil.datamodel.CDItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ItemsHistory {
    private static String            PREFERENCE_KEY_LAST_ACESSED_ITEMS = "ItemsHistoryLastAcessedItems";
    private static int               HISTORY_SIZE                      = 100;
    private static ItemsHistory      sInstance;
    public         ArrayList<Integer> lastAccessedItems;

    private static Context getContext() {
        return MyApplication.Companion.getInstance();
    }

    public static ItemsHistory getInstance() {
        if (sInstance == null) {
            sInstance = new ItemsHistory();
            sInstance.load();
        }

        return sInstance;
    }

    public void addAccessedItem(CDItem item) {
        addAccessedItemWithItemId(item.getItemId());
    }

    public void addAccessedItemWithItemId(int itemId) {
        // Ids of zero or below are ignored, because load treats 0 as an empty slot.
        if (itemId > 0) {
            lastAccessedItems.add(0, itemId);
            checkHistorySize();
            save();
        }
    }

    private void checkHistorySize() {
        // Drops the oldest entries from the tail so the list never exceeds HISTORY_SIZE, keeping
        // save within the slots load reads back.
        while (lastAccessedItems.size() > HISTORY_SIZE) {
            lastAccessedItems.remove(lastAccessedItems.size() - 1);
        }
    }

    public boolean hasAccessedItems() {
        return (lastAccessedItems.size() > 0);
    }

    public ArrayList<CDItem> getMostAccessedItems() {
        HashMap<Integer, Integer> itemsId = new HashMap<Integer, Integer>();
        for (int i = 0; i < lastAccessedItems.size(); i++) {
            int accessedItem = lastAccessedItems.get(i);
            int value;
            // Recent positions weigh more: an id seen at indexes 0 and 7 scores 8 + 7 = 15, while
            // one seen only at index 60 scores 2.
            if (i < 5) {
                value = 8;
            } else if (i < 10) {
                value = 7;
            } else if (i < 30) {
                value = 6;
            } else if (i < 50) {
                value = 5;
            } else {
                value = 2;
            }
            if (itemsId.get(accessedItem) != null) {
                value += itemsId.get(accessedItem);
            }
            itemsId.put(accessedItem, value);
        }
        ArrayList<Integer> sortedKeys = new ArrayList<Integer>(itemsId.keySet());
        // Ties keep their HashMap iteration order, since Collections.sort is stable.
        Collections.sort(sortedKeys, new ItemHistoryComparator(itemsId));
        return itemsArrayFromItemsIdArray(sortedKeys);
    }

    /**
     * Keeps only the items found in the database.
     */
    private ArrayList<CDItem> itemsArrayFromItemsIdArray(ArrayList<Integer> itemsId) {
        ArrayList<CDItem> items = new ArrayList<CDItem>();
        for (int itemId : itemsId) {
            CDItem loadedItem = CDItem.loadWithId(itemId);
            if (loadedItem != null) {
                items.add(loadedItem);
            }
        }
        return items;
    }

    public void load() {
        SharedPreferences prefs = getContext().getSharedPreferences(PREFERENCE_KEY_LAST_ACESSED_ITEMS, Context.MODE_PRIVATE);
        lastAccessedItems = new ArrayList<Integer>();
        for (int i = 0; i < HISTORY_SIZE; i++) {
            // Each slot index up to HISTORY_SIZE is read; missing or zero slots are skipped, so
            // gaps close up in the loaded list.
            int itemId = prefs.getInt(PREFERENCE_KEY_LAST_ACESSED_ITEMS + "_" + i, 0);
            if (itemId > 0) {
                lastAccessedItems.add(itemId);
            }
        }
    }

    public void save() {
        SharedPreferences prefs = getContext().getSharedPreferences(PREFERENCE_KEY_LAST_ACESSED_ITEMS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Writes slot i for each index, and commit blocks until the values are stored.
        for (int i = 0; i < lastAccessedItems.size(); i++) {
            editor.putInt(PREFERENCE_KEY_LAST_ACESSED_ITEMS + "_" + i, lastAccessedItems.get(i));
        }
        editor.commit();
    }

    public class ItemHistoryComparator implements Comparator<Integer> {

        HashMap<Integer, Integer> mItemsId;

        public ItemHistoryComparator(HashMap<Integer, Integer> itemsId) {
            this.mItemsId = itemsId;
        }

        @Override
        public int compare(Integer o1, Integer o2) {
            int o1value = mItemsId.get(o1);
            int o2value = mItemsId.get(o2);

            // Subtracting puts higher totals first; a total is at most 100 × 8 = 800, so the
            // subtraction cannot overflow.
            return (o2value - o1value);
        }

    }

}
