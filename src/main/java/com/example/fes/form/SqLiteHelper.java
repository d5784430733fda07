package com.example.fes.form;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper of the DemoForm database. It creates every table that the DemoForm screens read, so each
 * of them opens on a fresh install.
 */
public class SqLiteHelper extends SQLiteOpenHelper {

    static final String CREATE_FINAL_7 = "CREATE TABLE IF NOT EXISTS final_7(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name VARCHAR, phonenumber VARCHAR,destination VARCHAR,range VARCHAR,block VARCHAR,beat VARCHAR,compartment VARCHAR,village VARCHAR,grid VARCHAR,legal VARCHAR,landuse VARCHAR,general VARCHAR,rocks VARCHAR,soiltexture VARCHAR,soildepth VARCHAR,soilpermeabiity VARCHAR,soilerosion VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,image VARCHAR,date_created VARCHAR,formName VARCHAR);";
    static final String CREATE_FINAL_PLOT2 = "CREATE TABLE IF NOT EXISTS final_plot2(id integer primary key autoincrement not null,crop varchar,regeneration varchar,grazing varchar,bambooDensity varchar,bambooQuality varchar,bambooRegeneration varchar,presenceOfGrass varchar,presenceOfWeeds varchar,area varchar,year varchar,plantation varchar,spacement varchar,acd varchar,nature varchar,typeOfDegradation varchar,faunal varchar,traces varchar,formname varchar,date varchar);";

    public SqLiteHelper(Context context) {
        super(context, "DemoForm", null, 1);
    }

    /**
     * Tables another screen may have made already are left as they are.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS demoTable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL);");
        db.execSQL(CREATE_FINAL_7);
        db.execSQL(CREATE_FINAL_PLOT2);
        // final_12345 has final_7's columns, with the image (column 22) kept as a picture.
        db.execSQL(CREATE_FINAL_7.replace("final_7", "final_12345").replace("image VARCHAR", "image BLOB"));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
