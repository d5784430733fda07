/*
 * Saves the current rare-species answers from the RareSpecies preferences as a new
 * rare_species_info row and returns its id to the caller without changing screens. Instead of
 * linking child rows to that id, it retags congregation, diverse and photo_description rows whose
 * formid is '0' or '1' with the placeholder '999', which Save_RS reassigns to its own form id on
 * its next save. A null result means an exception was caught and shown as a toast.
 */
package com.example.fes.form.rare_species;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.example.fes.form.GetDateTime;

public class set_save_record {
Context mcon;
    Cursor cursor;
    /**
     * Unlike Save_RS, sent_flag and forest_type are not put, so those columns stay NULL. db.insert
     * returns -1 instead of throwing when the row cannot be added, so the retagging still runs and
     * -1 is returned in that case.
     */
    public Long  addnewRecord(String formname,Context context){
        SharedPreferences prefs=context.getSharedPreferences("RareSpecies", Context.MODE_PRIVATE);
        String name=prefs.getString("name","");
        String name_other=prefs.getString("name_other","");
        String phonenumber=prefs.getString("phonenumber","");
        String designation=prefs.getString("designation","");
        String state=prefs.getString("state","");
        String circle=prefs.getString("circle","");
        String division=prefs.getString("division","");
        String range=prefs.getString("range","");
        String block=prefs.getString("beat","");
        String collector_location=prefs.getString("collector_location","");
        String rare_species_name=prefs.getString("rare_species_name","");
        String rare_species_othername=prefs.getString("rare_species_othername","");
        String species_availability=prefs.getString("species_availability","");
        String area=prefs.getString("area","");
        String treesperha=prefs.getString("treesperha","");



        SQLiteDatabase database	= context.openOrCreateDatabase("rare_species",Context.MODE_PRIVATE,null);
        // Table creation matches Save_RS, so either save path can run first on a fresh database.
        database.execSQL("CREATE TABLE IF NOT EXISTS rare_species_info(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                ",formid VARCHAR" +
                ",name VARCHAR" +
                ",name_other VARCHAR" +
                ",phonenumber VARCHAR" +
                ",designation VARCHAR"+
                ",state VARCHAR"+
                ",circle VARCHAR"+
                ",division VARCHAR" +
                ",range VARCHAR" +
                ",block VARCHAR" +
                ",collector_location VARCHAR" +
                ",rare_species_name VARCHAR" +
                ",rare_species_othername VARCHAR" +
                ",species_availability VARCHAR" +
                ",area VARCHAR" +
                ",treesperha VARCHAR" +
                ",formname VARCHAR" +
                ",datecreated VARCHAR" +
                ",buildversion VARCHAR" +
                ",devicename VARCHAR" +
                ",sent_flag VARCHAR" +
                ",forest_type VARCHAR);");

        try{
            ContentValues cv= new ContentValues();
            cv.put("name", String.valueOf(name));
            cv.put("name_other",String.valueOf(name_other));
            cv.put("phonenumber",String.valueOf(phonenumber));
            cv.put("designation",String.valueOf(designation));
            cv.put("state",String.valueOf(state));
            cv.put("circle",String.valueOf(circle));
            cv.put("division",division);
            cv.put("range",range);
            cv.put("block",block);
            cv.put("collector_location",collector_location);
            cv.put("rare_species_name",rare_species_name);
            cv.put("rare_species_othername",rare_species_othername);
            cv.put("species_availability",species_availability);
            cv.put("area",area);
            cv.put("treesperha",treesperha);
            cv.put("formname",formname);
            GetDateTime obj= new GetDateTime();
            String datetime=obj.datetime();
            System.out.println("date is"+datetime);
            cv.put("datecreated",datetime);
            String modelName = getDeviceName();
            String sdk=Build.VERSION.RELEASE;
            cv.put("buildversion",sdk);
            cv.put("devicename",modelName);




            SQLiteDatabase db=context.openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);

            Long id	= db.insert("rare_species_info", null, cv);

            Log.d("cv",cv.toString());

            // Mark pending child rows with the placeholder form id 999
            try{
                // A child row with formid '0' or '1' in any of the three tables becomes '999';
                // e.g. a photo row with formid '0' is later claimed by Save_RS. Each statement is
                // wrapped separately so one failing table does not stop the rest.
                String cupdate="UPDATE "+"congregation"+" SET formid='999' WHERE formid='0'";
                db.execSQL(cupdate);
            }catch (Exception e){
            }
            try{
                String dupdate="UPDATE "+"diverse"+" SET formid='999' WHERE formid='0'";
                db.execSQL(dupdate);
            }catch (Exception e){
            }
            try{
                String phupdate="UPDATE "+"photo_description"+" SET formid='999' WHERE formid='0'";
                db.execSQL(phupdate);
            }catch (Exception e) {
                e.printStackTrace();
            }





            try{
                String scupdate="UPDATE "+"congregation"+" SET formid='999' WHERE formid='1'";
                db.execSQL(scupdate);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                String sdupdate="UPDATE "+"diverse"+" SET formid='999' WHERE formid='1'";
                db.execSQL(sdupdate );
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                String sphupdate="UPDATE "+"photo_description"+" SET formid='999' WHERE formid='1'";
                db.execSQL(sphupdate);
            }catch (Exception e){
                e.printStackTrace();
            }


            System.out.println("record updated as"+id);
            // The id is returned although no child row carries it; those rows stay under '999'
            // until a Save_RS save.
            return id;
        }
        catch(Exception e){
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();

        }

        return null;
    }

    /**
     * Same label rule as Save_RS.getDeviceName: "Abc" and "M1" give "abc M1", while "abc" and
     * "abc-10" give "ABC-10".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model.toUpperCase().toString();
        } else {
            return manufacturer.toUpperCase().toLowerCase() + " " + model;
        }
    }

    public static void main(String[] args) {

    }
}
