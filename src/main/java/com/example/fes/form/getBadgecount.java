/*
 * Gathers one display label for each saved record across four separate SQLite databases, one table
 * per form type. getcount opens each database by name and creates its table if absent, so the
 * SELECT that follows cannot fail on a fresh install. It then walks the four cursors in a fixed
 * order: plotapproach, plotdescription, fulldata, villageinformation. Each row becomes one
 * "FormName :…\nDate: …" string in ID_ArrayList, so the list size equals the total row count of
 * the four tables.
 */
package com.example.fes.form;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

public class getBadgecount extends AppCompatActivity {

    SQLiteDatabase SQLITEDATABASE;
    SQLiteDatabase SQLITEDATABASE1;
    SQLiteDatabase SQLITEDATABASE2;
    SQLiteDatabase SQLITEDATABASE3;
    Cursor cursor;
    Cursor cursor1;
    Cursor cursor2;
    Cursor cursor3;
    /**
     * Raw-typed list holding the labels in table order; getcount fills it and clears it at the
     * start of each call.
     */
    ArrayList ID_ArrayList = new ArrayList<>();
    ArrayList name_ArrayList = new ArrayList<>();

    /**
     * Calls openOrCreateDatabase on this activity, which needs the activity's base context, so it
     * can only run after the activity has been attached.
     */
    protected void getcount(){
        // Each name is its own database file in the app's private storage; a missing file is
        // created empty rather than raising an error.
        SQLITEDATABASE = openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1 = openOrCreateDatabase("PlotDescriptionForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE2 = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE3 = openOrCreateDatabase("villagelevelinfo", Context.MODE_PRIVATE, null);

        // IF NOT EXISTS leaves an existing table untouched, so a table created earlier with other
        // columns keeps its old layout, and the loops below still need its formname and
        // date_created columns.
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS plotapproach(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,name VARCHAR,phonenumber VARCHAR,designation VARCHAR,district VARCHAR,state VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,"
                + "accuracy VARCHAR,circle VARCHAR,division VARCHAR,range VARCHAR,block VARCHAR,"
                + "beat VARCHAR,village VARCHAR,compartment VARCHAR,grid VARCHAR,plot VARCHAR,"
                + "typeofdegradation VARCHAR,generalTopography VARCHAR,Slope VARCHAR,Mammals VARCHAR,Birds VARCHAR,"
                + "Reptiles VARCHAR,Amphibians VARCHAR,Plants VARCHAR,ocularStockManagement VARCHAR,fuel VARCHAR,fodder VARCHAR,"
                + "remark VARCHAR,formname VARCHAR,date_created VARCHAR);");
        // Same pattern as above; plotdescription carries the shared location columns plus site,
        // soil, bamboo and water body fields, and ends with formname and date_created.
        SQLITEDATABASE1.execSQL("CREATE TABLE IF NOT EXISTS plotdescription(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,Name VARCHAR,phonenumber VARCHAR,designation VARCHAR,district VARCHAR,state VARCHAR,"
                + "latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,circle VARCHAR,division VARCHAR,range VARCHAR,"
                + "block VARCHAR,beat VARCHAR,village VARCHAR,compartment VARCHAR,grid VARCHAR,plot VARCHAR,"
                + "landuse VARCHAR,general VARCHAR,slope VARCHAR,rocks VARCHAR,soiltexture VARCHAR,"
                + "soildepth VARCHAR,soilpermeability VARCHAR,soilerosion VARCHAR,crop VARCHAR,regeneration VARCHAR,"
                + "injury VARCHAR,grazing VARCHAR,bambooDensity VARCHAR,bambooQuality VARCHAR,bambooRegeneration VARCHAR,"
                + "presenceOfGrass VARCHAR,presenceOfWeeds VARCHAR,nameofweed VARCHAR,"
                + "plantation VARCHAR,waterbodyType VARCHAR,waterbodyStatus VARCHAR,waterbodySeasonality VARCHAR,"
                + "waterbodyPotability VARCHAR,"
                + "TypeOfDegradation VARCHAR,Mammals VARCHAR,Birds VARCHAR,"
                + "Reptiles VARCHAR,Amphibians VARCHAR,Plants VARCHAR,formname VARCHAR,date_created VARCHAR);");
        // In fulldata the location columns follow surveyor and mobile, and beat, circle and
        // village come after date_created, unlike in the other three tables.
        SQLITEDATABASE2.execSQL("CREATE TABLE IF NOT EXISTS fulldata(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,surveyor VARCHAR,mobile VARCHAR,district VARCHAR,state VARCHAR,"
                + "designation VARCHAR,division VARCHAR,range VARCHAR,block VARCHAR,compartment VARCHAR,"
                + "grid VARCHAR,plot VARCHAR,latitude VARCHAR,longitude VARCHAR,"
                + "altitude VARCHAR,accuracy VARCHAR,tree VARCHAR,bamboo VARCHAR,"
                + "shrub VARCHAR,herb VARCHAR,Sapling VARCHAR,Seedling VARCHAR,"
                + "formname VARCHAR,date_created VARCHAR,device_id VARCHAR,beat VARCHAR,circle VARCHAR,village VARCHAR);");
        // villageinformation has one more column, IMEI, after date_created.
        SQLITEDATABASE3.execSQL("CREATE TABLE IF NOT EXISTS villageinformation(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + "Name VARCHAR,phonenumber VARCHAR,designation VARCHAR,district VARCHAR,state VARCHAR,"
                + "latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,"
                + "accuracy VARCHAR,circle VARCHAR,division VARCHAR,"
                + "range VARCHAR,block VARCHAR,beat VARCHAR,village VARCHAR,"
                + "fuelwoodReq VARCHAR,meetDeficit VARCHAR,fuelwoodSell VARCHAR,sellingPlace VARCHAR,"
                + "sellingPrice VARCHAR,distance VARCHAR,trips VARCHAR,"
                + "weightCarriedByMan VARCHAR,weightCarriedByWoman VARCHAR,weightCarriedBychild VARCHAR,"
                + "firstPriority VARCHAR,secondPriority VARCHAR,thirdPriority VARCHAR,fourthPriority VARCHAR,"
                + "fodderReq VARCHAR,meetDeficitfodder VARCHAR,"
                + "sellingPlacefodder VARCHAR,sellingPricefodder VARCHAR,distancefodder VARCHAR,tripsfodder VARCHAR,"
                + "fodderweightCarriedByMan VARCHAR,fodderweightCarriedByWoman VARCHAR,fodderweightCarriedBychild VARCHAR,"
                + "datisystem VARCHAR,practice VARCHAR,practiceofsillage VARCHAR,"
                + "foddergrassfirstPriority VARCHAR,foddergrasssecondPriority VARCHAR,"
                + "foddergrassthirdPriority VARCHAR,foddergrassfourthPriority VARCHAR,ntfp VARCHAR,MeasuresTaken VARCHAR,formname VARCHAR,"
                + "date_created VARCHAR,IMEI VARCHAR);");


        // Every loop reads the formname and date_created columns by name, so the labels do not
        // depend on each table's column order.
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM plotapproach", null);
        cursor1 = SQLITEDATABASE1.rawQuery("SELECT * FROM plotdescription", null);
        cursor2 = SQLITEDATABASE2.rawQuery("SELECT * FROM fulldata", null);
        cursor3 = SQLITEDATABASE3.rawQuery("SELECT * FROM villageinformation", null);
        // Reset once here, before all four loops, so entries accumulate across the four tables
        // within one call but not across calls.
        ID_ArrayList.clear();
        // Example: two plotapproach rows and one fulldata row give three entries, with the two
        // plotapproach labels first; an empty table makes moveToFirst return false and adds
        // nothing.
        if (cursor.moveToFirst()) {
            do {

                String formname=cursor.getString(cursor.getColumnIndex("formname"));
                String date=cursor.getString(cursor.getColumnIndex("date_created"));

                // String concatenation turns a null column value into the text null, so a row
                // without a formname yields "FormName :null" followed by its date line.
                ID_ArrayList.add("FormName :"+formname+"\nDate: "+date);
            }
            while (cursor.moveToNext());
        }

        // Appended after every plotapproach label; the next two loops keep the same order, so an
        // entry's position tells which table it came from only when each table's row count is
        // known.
        if (cursor1.moveToFirst()) {
            do {

                String formname=cursor1.getString(cursor1.getColumnIndex("formname"));
                String date=cursor1.getString(cursor1.getColumnIndex("date_created"));

                ID_ArrayList.add("FormName :"+formname+"\nDate: "+date);
            }
            while (cursor1.moveToNext());
        }
        if (cursor2.moveToFirst()) {
            do {

                String formname=cursor2.getString(cursor2.getColumnIndex("formname"));
                String date=cursor2.getString(cursor2.getColumnIndex("date_created"));

                ID_ArrayList.add("FormName :"+formname+"\nDate: "+date);
            }
            while (cursor2.moveToNext());
        }
        // villageinformation labels always come last in the list.
        if (cursor3.moveToFirst()) {
            do {

                String formname=cursor3.getString(cursor3.getColumnIndex("formname"));
                String date=cursor3.getString(cursor3.getColumnIndex("date_created"));

                ID_ArrayList.add("FormName :"+formname+"\nDate: "+date);
            }
            while (cursor3.moveToNext());
        }



    }
}
