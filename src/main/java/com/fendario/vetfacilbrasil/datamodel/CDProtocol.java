/*
 * Extends CDItem with a protocol's HTML file name and the primary key of its category, both read
 * from ZCDITEM. Protocols are built one at a time by id or primary key, or as a list for a
 * category. Both routes attach the default DAO session before populateItem fills the fields.
 * getProtocolCategory builds the category object from protocolCategoryPK on first use and caches
 * it.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fendario.vetfacilbrasil.database.DatabaseHelper;

import java.util.ArrayList;

public class CDProtocol extends CDItem
{
    public String htmlFile;
    public int protocolCategoryPK;
    
    private static final String LOG_TAG = CDProtocol.class.getSimpleName();
    
    private CDProtocolCategory _protocolCategory;
	/**
	 * Returns null while protocolCategoryPK is 0. Otherwise it builds the category once by primary
	 * key, passing id 0, and keeps it.
	 */
	public CDProtocolCategory getProtocolCategory()
	{
		if (_protocolCategory == null && this.protocolCategoryPK != 0) {
			this._protocolCategory = new CDProtocolCategory(0, this.protocolCategoryPK);
		}
		return _protocolCategory;
	}
	public void setProtocolCategory( CDProtocolCategory newProtocolCategory )
	{
		this._protocolCategory = newProtocolCategory;
	}
 
	/**
	 * The four base columns are read without a presence check, so the cursor must contain them;
	 * the protocol columns are optional.
	 */
	public void populateItem( Cursor cursor )
	{
		// The base fields are filled first, and then the protocol columns.
		this.setPK( cursor.getLong( cursor.getColumnIndex( "Z_PK" ) ) );
		this.setItemId( cursor.getInt( cursor.getColumnIndex( "ZITEMID" ) ) );
		this.setItemName( cursor.getString( cursor.getColumnIndex( "ZITEMNAME" ) ) );
		this.setItemTypeKey( cursor.getLong( cursor.getColumnIndex( "ZITEMTYPE" ) ) );
		
		if ( cursor.getColumnIndex( "ZHTMLFILE" ) >= 0 ) {
            this.htmlFile = cursor.getString( cursor.getColumnIndex( "ZHTMLFILE" ) );
        }
		if ( cursor.getColumnIndex( "ZPROTOCOLCATEGORY" ) >= 0 ) {
            this.protocolCategoryPK = cursor.getInt( cursor.getColumnIndex( "ZPROTOCOLCATEGORY" ) );
        }
	}
	
    public CDProtocol() { super(); }	
    /**
     * Reads the ZCDITEM row by id, or by primary key when the id is 0, and attaches the protocol to
     * the default session so its item type loads.
     */
    public CDProtocol(int itemId, int itemPK)
    {
        super();
        this.__setDaoSession( DatabaseHelper.defaultDaoSection( null ) );
        // The number is bound as a query argument; the column is ZITEMID when itemId > 0, else
        // Z_PK. For example, (0, 12) queries Z_PK = 12. When no row is found the fields stay at
        // their defaults.
        Cursor cur = DatabaseHelper.getInstance().getDatabase().rawQuery( "SELECT * FROM ZCDITEM WHERE " + ( itemId > 0 ? "ZITEMID" : "Z_PK" ) + " = ?",
                new String[] { String.valueOf( itemId > 0 ? itemId : itemPK ) } );
        if ( cur.moveToFirst() ) {
            populateItem( cur );
        }
        cur.close();
    }
    
    /**
     * Selects every ZCDITEM row whose ZPROTOCOLCATEGORY equals the category's zPK, so the category
     * must already be loaded from the database. No match gives an empty list.
     */
    public static ArrayList<CDProtocol> listOfProtocolsForProtocolCategory(CDProtocolCategory protocolCategory) {
    	SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();
        String query = "SELECT * FROM ZCDITEM WHERE ZPROTOCOLCATEGORY = " + 
        		protocolCategory.zPK;
        Cursor cur = db.rawQuery( query, null );
        
        ArrayList<CDProtocol> protocols = new ArrayList<CDProtocol>();
        if ( cur.getCount() > 0 ) {
            while ( cur.moveToNext() ) {
            	CDProtocol protocol = new CDProtocol();
            	// As in the constructor, the session is set before populateItem, so each protocol
            	// can later resolve its item type.
            	protocol.__setDaoSession( DatabaseHelper.defaultDaoSection( null ) );
            	protocol.populateItem( cur );
                protocols.add( protocol );
            }
        }
        cur.close();
        return protocols;

    }
}
