/*
 * Holds one ZCDITEMRELATION row, whose ZITEMID and ZITEM columns name an item by id and by primary
 * key. Rows are read one at a time through the three-argument constructor, or all at once for an
 * item through listOfItemRelationsForItem. getItem then turns itemPK into a CDItem through the
 * default DAO session and caches it.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fendario.vetfacilbrasil.database.DatabaseHelper;

import java.util.ArrayList;

public class CDItemRelation
{
    public int zPK;
    public int itemId;
    public int itemPK;
    
    private static final String LOG_TAG = CDItemRelation.class.getSimpleName();
    
    private CDItem _item;
	/**
	 * Loads by the primary key itemPK, not by itemId. If load returns null, nothing is cached and
	 * the next call tries again.
	 */
	public CDItem getItem()
	{
		if (_item == null) {
			this._item = DatabaseHelper.defaultDaoSection(null).getCDItemDao().load((long) this.itemPK);
		}
		return _item;
	}
	public void setItem(CDItem newItem)
	{
		this._item = newItem;
	}
    
    public CDItemRelation() { super(); }
    /**
     * The first positive argument decides the filter: itemId, then itemPK (column ZITEM), then the
     * relation's own Z_PK. With all three 0 the table's first row is read. Only the first matching
     * row is used, even when several relations share the item.
     */
    public CDItemRelation( int itemId, int itemPK, int itemRelationPK )
    {
    	super();
    	
    	SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();
        String query = "SELECT * FROM ZCDITEMRELATION";
        if (itemId > 0) {
            query += " WHERE ZITEMID = " + itemId;
        }
        else if (itemPK > 0) {
            query += " WHERE ZITEM = " + itemPK;
        }
        else if (itemRelationPK > 0) {
            query += " WHERE Z_PK = " + itemRelationPK;
        }
        Cursor cur = db.rawQuery( query, null );
        if ( cur.getCount() > 0 ) {
            cur.moveToNext();
            populateItemRelation( cur );
        }
        cur.close();
    }
    
    /**
     * Copies only the columns present in the cursor; the cursor must already be on a row.
     */
    public void populateItemRelation( Cursor cursor ) {
    	if ( cursor.getColumnIndex( "Z_PK" ) >= 0 ) {
            this.zPK = cursor.getInt( cursor.getColumnIndex( "Z_PK" ) );
        }
    	if ( cursor.getColumnIndex( "ZITEMID" ) >= 0 ) {
            this.itemId = cursor.getInt( cursor.getColumnIndex( "ZITEMID" ) );
        }
    	if ( cursor.getColumnIndex( "ZITEM" ) >= 0 ) {
            this.itemPK = cursor.getInt( cursor.getColumnIndex( "ZITEM" ) );
        }
    }
    
    /**
     * Matches ZITEM against the item's primary key and returns every relation row of that item in
     * cursor order. When none match the result is an empty list, not null.
     */
    public static ArrayList<CDItemRelation> listOfItemRelationsForItem(CDItem item) {
    	SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();
        String query = "SELECT * FROM ZCDITEMRELATION WHERE ZITEM = " + item.getPK();
        Cursor cur = db.rawQuery( query, null );
        
        ArrayList<CDItemRelation> itemRelations = new ArrayList<CDItemRelation>();
        if ( cur.getCount() > 0 ) {
            while ( cur.moveToNext() ) {
            	CDItemRelation itemRelation = new CDItemRelation();
            	itemRelation.populateItemRelation( cur );
            	itemRelations.add( itemRelation );
            }
        }
        cur.close();
        return itemRelations;
    }
}
