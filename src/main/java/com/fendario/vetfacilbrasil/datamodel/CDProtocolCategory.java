/*
 * Holds one ZCDPROTOCOLCATEGORY row and the protocols filed under it. The constructor reads the
 * row by id, or else by primary key. getProtocols then lists the ZCDITEM rows that point at this
 * category's zPK on first call and caches them.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fendario.vetfacilbrasil.database.DatabaseHelper;

import java.util.ArrayList;

public class CDProtocolCategory
{
    public int zPK;
    public int protocolCategoryId;
    public String protocolCategoryName;
    
    private static final String LOG_TAG = CDProtocolCategory.class.getSimpleName();
    
    private ArrayList<CDProtocol> _protocols;
	/**
	 * Depends on zPK; a category made with the no-argument constructor has zPK 0 and so queries
	 * for category 0.
	 */
	public ArrayList<CDProtocol> getProtocols()
	{
	    if (_protocols == null) {
	        _protocols = CDProtocol.listOfProtocolsForProtocolCategory(this);
	    }
		return _protocols;
	}
	public void setProtocols( ArrayList<CDProtocol> newProtocols )
	{
		this._protocols = newProtocols;
	}
    
    public CDProtocolCategory() { super(); }
    /**
     * Filters by id first, then by primary key. With both 0 there is no WHERE clause and the
     * table's first row is read. If no row matches, zPK stays 0.
     */
    public CDProtocolCategory( int protocolCategoryId, int protocolCategoryPK )
    {
    	super();
    	
    	SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();
        String query = "SELECT * FROM ZCDPROTOCOLCATEGORY";
        if (protocolCategoryId > 0) {
            query += " WHERE ZPROTOCOLCATEGORYID = " + protocolCategoryId;
        }
        else if (protocolCategoryPK > 0) {
            query += " WHERE Z_PK = " + protocolCategoryPK;
        }
        Cursor cur = db.rawQuery( query, null );
        if ( cur.getCount() > 0 ) {
            cur.moveToNext();
            populateProtocolCategory( cur );
        }
        cur.close();
    }
    
    /**
     * Copies only the columns the cursor has; the cursor must already be positioned on a row.
     */
    public void populateProtocolCategory( Cursor cursor )
    {
    	if ( cursor.getColumnIndex( "Z_PK" ) >= 0 ) {
            this.zPK = cursor.getInt( cursor.getColumnIndex( "Z_PK" ) );
        }
    	if ( cursor.getColumnIndex( "ZPROTOCOLCATEGORYID" ) >= 0 ) {
            this.protocolCategoryId = cursor.getInt( cursor.getColumnIndex( "ZPROTOCOLCATEGORYID" ) );
        }
    	if ( cursor.getColumnIndex( "ZPROTOCOLCATEGORYNAME" ) >= 0 ) {
            this.protocolCategoryName = cursor.getString( cursor.getColumnIndex( "ZPROTOCOLCATEGORYNAME" ) );
        }
    }

}
