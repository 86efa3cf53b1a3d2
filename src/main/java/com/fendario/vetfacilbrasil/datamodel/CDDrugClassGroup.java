/*
 * Holds one ZCDDRUGCLASSGROUP row. The two-argument constructor reads the row by id, or else by
 * primary key, and copies its columns through populateDrugClassGroup. The group's class types are
 * fetched by group name on the first call to getDrugClassTypes and then kept.
 */
package com.fendario.vetfacilbrasil.datamodel;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fendario.vetfacilbrasil.database.DatabaseHelper;

import java.util.ArrayList;

public class CDDrugClassGroup
{
    public int zPK;
    public int drugClassGroupId;
    public String drugClassGroupName;
    public int sortSequence;
    
    private static final String LOG_TAG = CDDrugClassGroup.class.getSimpleName();
    
    private ArrayList<CDDrugClassType> _drugClassTypes;
	/**
	 * Loads once by drugClassGroupName and caches the list. If the setter stores null, the next
	 * call repeats the lookup.
	 */
	public ArrayList<CDDrugClassType> getDrugClassTypes()
	{
	    if (_drugClassTypes == null) {
	        _drugClassTypes = CDDrugClassType.listOfDrugClassTypesForClassGroupName(this.drugClassGroupName);
	    }
		return _drugClassTypes;
	}
	public void setDrugClassTypes(ArrayList<CDDrugClassType> newDrugClassTypes)
	{
		this._drugClassTypes = newDrugClassTypes;
	}
    
    public CDDrugClassGroup()
    {
        super();
    }
    /**
     * The id wins when both arguments are positive. When neither is positive the query has no
     * WHERE clause and the table's first row is taken. With no matching row the fields keep their
     * defaults, 0 and null.
     */
    public CDDrugClassGroup( int drugClassGroupId, int drugClassGroupPK )
    {
        super();
        SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();
        String query = "SELECT * FROM ZCDDRUGCLASSGROUP";
        if (drugClassGroupId > 0) {
            query += " WHERE ZDRUGCLASSGROUPID = " + drugClassGroupId;
        }
        else if (drugClassGroupPK > 0) {
            query += " WHERE Z_PK = " + drugClassGroupPK;
        }
        Cursor cur = db.rawQuery(query, null);
        if ( cur.getCount() > 0 ) {
            cur.moveToNext();
            populateDrugClassGroup( cur );
        }
        cur.close();
    }
    
    /**
     * Each column is copied only if the cursor has it, so a projection without a column leaves
     * that field unchanged. The cursor must already be positioned on a row.
     */
    public void populateDrugClassGroup(Cursor cursor) {
        if (cursor.getColumnIndex("Z_PK") >= 0) {
            this.zPK = cursor.getInt( cursor.getColumnIndex( "Z_PK" ) );
        }
        if (cursor.getColumnIndex( "ZDRUGCLASSGROUPID" ) >= 0) {
            this.drugClassGroupId = cursor.getInt( cursor.getColumnIndex( "ZDRUGCLASSGROUPID" ) );
        }
        if (cursor.getColumnIndex( "ZDRUGCLASSGROUPNAME" ) >= 0) {
            this.drugClassGroupName = cursor.getString( cursor.getColumnIndex( "ZDRUGCLASSGROUPNAME" ) );
        }
        if (cursor.getColumnIndex( "ZSORTSEQUENCE" ) >= 0) {
            this.sortSequence = cursor.getInt( cursor.getColumnIndex( "ZSORTSEQUENCE" ) );
        }
    }

}
