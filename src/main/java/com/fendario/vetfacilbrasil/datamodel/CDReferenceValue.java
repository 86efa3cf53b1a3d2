package com.fendario.vetfacilbrasil.datamodel;

/**
 * Adds no columns of its own and loads through the CDItem constructor.
 */
public class CDReferenceValue extends CDItem
{
    
    private static final String LOG_TAG = CDReferenceValue.class.getSimpleName();

    public CDReferenceValue(  ) { super(); }
    public CDReferenceValue(int itemId, int itemPK) {
        super(itemId, itemPK);
    }
}
