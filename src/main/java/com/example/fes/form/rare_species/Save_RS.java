/*
 * Finalizes a rare-species survey screen. It shows a generated form name, and on save copies the
 * answers held in the RareSpecies shared preferences into a new rare_species_info row. It then
 * points child rows in the congregation, diverse and photo_description tables at the new row id,
 * including rows that set_save_record tagged '999', and deletes rows whose formname matches
 * 'temp_%'. Finally it exports the saved record as JSON to external storage and returns to
 * MainActivity, while the UI language comes from the lang preference applied in attachBaseContext.
 */
package com.example.fes.form.rare_species;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.GetDateTime;
import com.example.fes.form.MainActivity;
import com.example.fes.form.R;
import com.example.fes.form.utils.ContextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

public class Save_RS extends AppCompatActivity {

    /**
     * Holds the generated form name; its text is read back on save as the formname column and as
     * the export file name.
     */
    TextView infoTextView;
    Button saveButton;

    /**
     * The action bar Up arrow enabled in onCreate arrives as android.R.id.home and is handled like
     * Back; other items get the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Switches the resources to the given language code and starts a fresh instance of this screen
     * without animation so the new strings show; it does not write the lang preference that
     * attachBaseContext reads.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(this, Save_RS.class);
        refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(refresh);
    }

    /**
     * Runs before onCreate, so the language must be applied here for the layout to inflate with
     * localized strings; a missing or empty lang value falls back to English.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences sp = newBase.getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        String locale = sp.getString("lang", "en");
        if(locale.equals("")){
            locale="en";
        }
        System.out.println("locale=="+locale);
        Locale l = new Locale(locale);
        System.out.println("locale"+l.toString());
        // The wrapped context, not the original newBase, has to reach super or the locale change
        // is lost.
        newBase = ContextUtils.updateLocale(newBase, l);
        super.attachBaseContext(newBase);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_rare_species);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        infoTextView = findViewById(R.id.textView1);
        SharedPreferences prefs = getSharedPreferences("RareSpecies", Context.MODE_PRIVATE);
        String rangename = prefs.getString("range", "").toString();
        String blockname = prefs.getString("block", "").toString();
        String modelName = getDeviceName();
        GetDateTime obj = new GetDateTime();

        String date = obj.datetime();

        try {
            // The name joins a fixed prefix, the GetDateTime timestamp, the device label and the
            // OS release, e.g. RARE_SPECIES_INFORMATION_<date>_abc M1_9; if this throws, the view
            // keeps its layout text.
            infoTextView.setText("RARE_SPECIES_INFORMATION" + '_' + date + "_" + modelName + "_" + Build.VERSION.RELEASE);
        } catch (Exception ex) {

        }
        saveButton = findViewById(R.id.save1);


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form name is read back from the view rather than rebuilt, so the stored
                // formname and file name match what the user saw. MainActivity starts only on
                // success; on failure addnewRecord has already shown the error and the user stays
                // here.
                String formname = infoTextView.getText().toString();
                boolean flag = addnewRecord(formname);
                if (flag == true) {
                    Toast.makeText(Save_RS.this, "Record saved", Toast.LENGTH_SHORT).show();
                    Intent myintent = new Intent(Save_RS.this, MainActivity.class);

                    startActivity(myintent);
                }

            }
        });
    }

    /**
     * If the model starts with the manufacturer (case-sensitive) only the upper-cased model is
     * returned: "abc" and "abc-10" give "ABC-10". Otherwise toLowerCase runs last, so the
     * manufacturer comes out lower-cased before a space and the unchanged model: "Abc" and "M1"
     * give "abc M1".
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

    /**
     * Returns true once the insert, relinking, temp cleanup and export have run; any exception in
     * that sequence is shown as a toast and yields false. Missing preference keys read as empty
     * strings, so a partly filled form still saves.
     */
    boolean addnewRecord(String formname) {
        SharedPreferences prefs = getSharedPreferences("RareSpecies", MODE_PRIVATE);
        String name = prefs.getString("name", "");
        String name_other = prefs.getString("name_other", "");
        String phonenumber = prefs.getString("phonenumber", "");
        String designation = prefs.getString("designation", "");
        String state = prefs.getString("state", "");
        String circle = prefs.getString("circle", "");
        String division = prefs.getString("division", "");
        String range = prefs.getString("range", "");
        // The block column takes its value from the beat preference key.
        String block = prefs.getString("beat", "");
        String collector_location = prefs.getString("collector_location", "");
        String rare_species_name = prefs.getString("rare_species_name", "");
        String rare_species_othername = prefs.getString("rare_species_othername", "");
        String species_availability = prefs.getString("species_availability", "");
        String area =prefs.getString("area","");
        String treesperha = prefs.getString("treesperha", "");
        // sent_flag and forest_type are copied as stored here, whereas set_save_record leaves
        // these two columns unset.
        String flag = prefs.getString("sent_flag", "");
        String forestType = prefs.getString("forest_type", "");

        SQLiteDatabase database = openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
        // Creating the table here lets the first save on a fresh database succeed; every column
        // but id is VARCHAR, so area and treesperha are stored as text.
        database.execSQL("CREATE TABLE IF NOT EXISTS rare_species_info(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                ",formid VARCHAR" +
                ",name VARCHAR" +
                ",name_other VARCHAR" +
                ",phonenumber VARCHAR" +
                ",designation VARCHAR" +
                ",state VARCHAR" +
                ",circle VARCHAR" +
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

        try {
            ContentValues cv = new ContentValues();
            cv.put("name", String.valueOf(name));
            cv.put("name_other", String.valueOf(name_other));
            cv.put("phonenumber", String.valueOf(phonenumber));
            cv.put("designation", String.valueOf(designation));
            cv.put("state", String.valueOf(state));
            cv.put("circle", String.valueOf(circle));
            cv.put("division", division);
            cv.put("range", range);
            cv.put("block", block);
            cv.put("collector_location", collector_location);
            cv.put("rare_species_name", rare_species_name);
            cv.put("rare_species_othername", rare_species_othername);
            cv.put("species_availability", species_availability);
            cv.put("area", area);
            cv.put("treesperha", treesperha);
            cv.put("formname", formname);
            GetDateTime obj = new GetDateTime();
            String datetime = obj.datetime();
            System.out.println("date is" + datetime);
            cv.put("datecreated", datetime);
            String modelName = getDeviceName();
            String sdk = Build.VERSION.RELEASE;
            cv.put("buildversion", sdk);
            cv.put("devicename", modelName);
            cv.put("sent_flag", flag);
            cv.put("forest_type", forestType);
            SQLiteDatabase db = openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);

            // insertOrThrow returns the new row id, or throws if the row could not be inserted, so
            // a failed save claims no child rows and reports the error below.
            Long id = db.insertOrThrow("rare_species_info", null, cv);

            Log.d("cv", cv.toString());
            // Attach pending child rows to the newly inserted form
            String cupdate = "UPDATE " + "congregation" + " SET formid=" + id + " WHERE formid='1'";
            String dupdate = "UPDATE " + "diverse" + " SET formid=" + id + " WHERE formid='1'";
            // Pending congregation and diverse rows are matched by formid '1' but photo rows by
            // '0'; the id is concatenated unquoted, so formid receives the numeric row id.
            String phupdate = "UPDATE " + "photo_description" + " SET formid=" + id + " WHERE formid='0'";
            // Each update has its own try so that one failing statement, such as one on a table
            // not yet created, does not stop the others or the save.
            try{
                db.execSQL(cupdate);
            }catch (Exception e){
            }
            try{
                db.execSQL(dupdate);
            }catch (Exception e){
            }
            try{
                db.execSQL(phupdate);
            }catch (Exception e){
                e.printStackTrace();
            }

            // Rows parked under '999' by set_save_record are claimed too; e.g. with new id 42,
            // every child row with formid '1', photo rows with '0' and all rows with '999' end up
            // with 42.
            String scupdate = "UPDATE " + "congregation" + " SET formid=" + id + " WHERE formid='999'";
            String sdupdate = "UPDATE " + "diverse" + " SET formid=" + id + " WHERE formid='999'";
            String sphupdate = "UPDATE " + "photo_description" + " SET formid=" + id + " WHERE formid='999'";
            try{
                db.execSQL(scupdate);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                db.execSQL(sdupdate );
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                db.execSQL(sphupdate);
            }catch (Exception e){
                e.printStackTrace();
            }


            System.out.println("record updated as" + id);
            try {
                // In LIKE, '_' matches any single character, so this removes rows whose formname
                // is 'temp' followed by at least one character; the new row's name starts with the
                // fixed prefix and is kept.
                String query = "DELETE FROM rare_species_info WHERE formname LIKE 'temp_%'";
                db.execSQL(query);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GetValueFromDatabase val = new GetValueFromDatabase();
            // The JSON is built by GetValueFromDatabase from the saved id and form name, then
            // written to a file named after the form.
            JSONObject jobj = val.getValues(getApplicationContext(), String.valueOf(id), formname, "rare_species");
            generateNoteOnSD(getApplicationContext(), formname, jobj.toString());
            return true;
        } catch (Exception e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * Writes sBody to VANapp/<sFileName> under the external storage root, creating the folder
     * first; FileWriter opens without append, so a same-named file is overwritten. An IOException
     * is only printed, so addnewRecord still returns true when the export fails.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "VANapp");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
