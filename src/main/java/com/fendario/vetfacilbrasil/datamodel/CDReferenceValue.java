package com.fendario.vetfacilbrasil.datamodel;

import com.fendario.vetfacilbrasil.database.DatabaseHelper;

/**
 * Adds no columns of its own and takes its fields from the loaded CDItem.
 */
public class CDReferenceValue extends CDItem
{
    
    private static final String LOG_TAG = CDReferenceValue.class.getSimpleName();

    public CDReferenceValue(  ) { super(); }
    /**
     * Takes the fields of the item with this id, or of the row with this primary key when the id
     * is 0, and shares the default session so its item type loads.
     */
    public CDReferenceValue(int itemId, int itemPK) {
        super();
        CDItem item = itemId > 0 ? CDItem.loadWithId(itemId) : DatabaseHelper.defaultDaoSection(null).getCDItemDao().load((long) itemPK);
        if (item != null) {
            __setDaoSession(DatabaseHelper.defaultDaoSection(null));
            setPK(item.getPK());
            setItemId(item.getItemId());
            setItemName(item.getItemName());
            setItemTypeKey(item.getItemTypeKey());
        }
    }
}
