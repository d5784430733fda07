/*
 * Looks up one text value by row id in one of two local SQLite databases. valueforMasters reads
 * the name column from a table in the IFMT database, and valueforTable reads a caller-named column
 * from a table in Household_new. Both store the context first, then run the query and keep its
 * result in VALUE for getVALUE.
 */
package com.example.fes.form.GET;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class GetValueFromID{

    String TABLENAME, PARENTID,VALUE,VALUE_ID,DATABASENAME;

    public String getDATABASENAME() {
        return DATABASENAME;
    }

    public void setDATABASENAME(String DATABASENAME) {
        this.DATABASENAME = DATABASENAME;
    }

    public String getTABLENAME() {
        return TABLENAME;
    }

    public void setTABLENAME(String TABLENAME) {
        this.TABLENAME = TABLENAME;
    }

    public String getPARENTID() {
        return PARENTID;
    }

    public void setPARENTID(String PARENTID) {
        this.PARENTID = PARENTID;
    }

    public String getVALUE_ID() {
        return VALUE_ID;
    }

    public void setVALUE_ID(String VALUE_ID) {
        this.VALUE_ID = VALUE_ID;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    Context context;
    /**
     * The constructor does not set context. So stringfromid and comparevalue must not be called
     * directly until valueforMasters or valueforTable has stored one.
     */
    public GetValueFromID( String TABLENAME,  String VALUE_ID){
        this.TABLENAME = TABLENAME;
        this.VALUE_ID = VALUE_ID;
    }
    //// looks up a name in the hierarchy master tables
    public String valueforMasters( Context ctx,String TABLENAME,String PARENTID, String VALUE_ID){
        this.TABLENAME = TABLENAME;
        this.PARENTID = PARENTID;
        this.VALUE_ID = VALUE_ID;
        this.context = ctx;
        // The lookup matches on id alone; PARENTID is only stored for getPARENTID.
        VALUE = stringfromid(TABLENAME,VALUE_ID);

        return VALUE;
    }
    //// looks up a column value in the Household_new database
    public String valueforTable( Context ctx,String TABLENAME,String ROW_NAME, String VALUE_ID){
        // Unlike valueforMasters, this leaves the TABLENAME and VALUE_ID fields as they were.
        this.context = ctx;
        VALUE = comparevalue(TABLENAME,ROW_NAME,VALUE_ID);

        return VALUE;
    }



    public String stringfromid(String TABLENAME, String VALUE_ID){
        String wholeString = null;
        SQLiteDatabase SQLITEDATABASE = context.openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor cursor = SQLITEDATABASE.rawQuery("SELECT * FROM "+ TABLENAME + " WHERE id='"+ VALUE_ID+"'", null);
        // Each matching row overwrites the result, so with duplicate ids the last row's name wins.
        // No match returns null.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                wholeString = cursor.getString(cursor.getColumnIndex("name"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        SQLITEDATABASE.close();
        return wholeString;
    }

    public String comparevalue(String TABLENAME, String ROW_NAME,String VALUE_ID){
        String wholeString = null;

        SQLiteDatabase SQLITEDATABASE = context.openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);
        // The id is compared without quotes, so VALUE_ID must be numeric text or the query fails.
        Cursor cursor = SQLITEDATABASE.rawQuery("SELECT * FROM " + TABLENAME + " WHERE id="+VALUE_ID+";", null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                System.out.println("cursor value for selected range" + cursor.getString(cursor.getColumnIndex(ROW_NAME)));
                wholeString = cursor.getString(cursor.getColumnIndex(ROW_NAME));
                // The formname column is read on each row and its value discarded, so the table
                // must have that column or getString throws.
                cursor.getString(cursor.getColumnIndex("formname"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        SQLITEDATABASE.close();
        return wholeString;
    }
}
