/*
 * Saves a plot-enumeration form when the save button is pressed. The survey header values stored
 * earlier in the "PlotEnumeration" preferences become one new row in the treeForm database. That
 * row's id is then written into the formid of every pending row (formid '0') in twelve species and
 * sample tables. The same id is used to gather the form's data as JSON, which is written to
 * external storage under the on-screen title before MainActivity starts. onCreate must run before
 * a save, because combine reads that title from titleView.
 */
package com.example.fes.form.plot_e;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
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
import com.example.fes.form.SqLiteHelper;
import com.example.fes.form.rare_species.GetValueFromDatabase;
import com.example.fes.form.utils.ContextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class saveEnumeration extends AppCompatActivity {


    SQLiteDatabase db;
    SQLiteDatabase SQLITEDATABASE;
    Cursor c;
    Cursor cursor;

    ArrayList tree_ArrayList = new ArrayList();
    ArrayList bamboo_ArrayList = new ArrayList();
    ArrayList shrub_ArrayList = new ArrayList();
    ArrayList Herb_ArrayList = new ArrayList();
    ArrayList Sapling_ArrayList = new ArrayList();
    ArrayList Seedling = new ArrayList();
    Cursor cursor2;


    Button saveButton;
    TextView titleView;
    /**
     * Set from the title text on each click; combine reads the same view into its own local of the
     * same name.
     */
    private String formname;


    Cursor cursor1;
    SQLiteDatabase SQLITEDATABASE1;
    SqLiteHelper SQLITEHELPER;
    SharedPreferences pref;

    /**
     * Opens the treeForm database and hands off to combine, which reopens it itself before each
     * group of statements.
     */
    public void ShowSQLiteDBdata() {
        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        combine();
    }

    /**
     * Runs one whole save in order: store the header row, link the pending child rows to its id,
     * export JSON, then return to MainActivity.
     */
    public void combine() {
        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        // Runs on every save, so any rows in selecteddirection are discarded each time a form is
        // saved.
        SQLITEDATABASE.execSQL("drop table if exists selecteddirection");
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS plot_enum(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,surveyor VARCHAR,mobile VARCHAR,district VARCHAR,state VARCHAR,designation VARCHAR,division VARCHAR,range VARCHAR,block VARCHAR,compartment VARCHAR,grid VARCHAR,plot VARCHAR,latitude VARCHAR,longitude VARCHAR,altitude VARCHAR,accuracy VARCHAR,formname VARCHAR,date_created VARCHAR,device_id VARCHAR,beat VARCHAR,circle VARCHAR,village VARCHAR);");

        // Every lookup defaults to an empty string, so a field that was never stored is saved as
        // "" rather than null.
        pref = getSharedPreferences("PlotEnumeration", Context.MODE_PRIVATE);
        String   user = pref.getString("name", "");
        String   mobile = pref.getString("phonenumber", "");
        String designation = pref.getString("designation", "");
        String district = pref.getString("district", "");
        String state = pref.getString("state", "");
        String latitude = pref.getString("latitude", "");
        String longitude = pref.getString("longitude", "");
        String altitude = pref.getString("altitude", "");
        String accuracy = pref.getString("accuracy", "");
        String crcl = pref.getString("circle", "");
        String div = pref.getString("division", "");
        String rg = pref.getString("range", "");
        String block = pref.getString("block", "");
        String beat = pref.getString("beat", "");
        String vlg = pref.getString("village", "");
        String compartment = pref.getString("compartment", "");
        String grid = pref.getString("grid", "");
        String plot = pref.getString("plot", "");


        // Same text as the field set in the click handler; it names both the saved form and the
        // exported file.
        String formname = titleView.getText().toString();

        String date_created = new GetDateTime().datetime();
        // ANDROID_ID is the value stored in device_id and logged below.
        String device_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);


        final TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

        try {
            telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Copies the surveyor's name and phone into the separate "tempsave" preferences; commit
        // writes them synchronously before the insert runs.
        SharedPreferences mPref = this.getSharedPreferences("tempsave", MODE_PRIVATE);

        //Storing Data using SharedPreferences
        SharedPreferences.Editor editor = mPref.edit();

        editor.putString("name", user);

        editor.putString("phonenumber", mobile);

        editor.commit();


        // Keys match the column names of the row inserted below; date_created comes from
        // GetDateTime at save time.
        ContentValues values = new ContentValues();
        values.put("surveyor", user);
        values.put("mobile", mobile);
        values.put("district", district);
        values.put("state", state);
        values.put("designation", designation);
        values.put("division", div);
        values.put("range", rg);
        values.put("circle",crcl);
        values.put("beat",beat);
        values.put("village",vlg);
        values.put("block", block);
        values.put("compartment", compartment);
        values.put("grid", grid);
        values.put("plot", plot);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("altitude", altitude);
        values.put("accuracy", accuracy);
        values.put("formname", formname);
        values.put("date_created", date_created);
        values.put("device_id", device_id);
        Log.d("device_id", device_id);
        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);

      // SQLiteDatabase.insert returns the new row's id, or -1 if the insert fails; that value is
      // spliced into every UPDATE below.
      Long recorded= SQLITEDATABASE.insert("fulldata", null, values);

        System.out.println("record id ="+recorded);

        // Rows saved while the form was open carry formid '0'; with recorded = 7 this becomes
        // "UPDATE tree1 SET formid=7 WHERE formid='0'", moving them all onto this form.
        String updateTree1 = "UPDATE tree1 SET formid=" + recorded + " WHERE formid='0'";

        String updateBamboo1="UPDATE bamboo SET formid=" + recorded + " WHERE formid='0'";

        String updateShrub1="UPDATE shrub SET formid=" + recorded + " WHERE formid='0'";

        String updateHerb1="UPDATE Herb SET formid=" + recorded + " WHERE formid='0'";

        String updateSapling1="UPDATE Sapling SET formid=" + recorded + " WHERE formid='0'";

        String updateSeedling1="UPDATE Seedling SET formid=" + recorded + " WHERE formid='0'";

        String updateClimber1="UPDATE Climber SET formid=" + recorded + " WHERE formid='0'";

        String updateGrass1="UPDATE Grass SET formid=" + recorded + " WHERE formid='0'";

        String updateleafltr1="UPDATE leaf_litter SET formid=" + recorded + " WHERE formid='0'";

        String updatecwdltr1="UPDATE woody_litter SET formid=" + recorded + " WHERE formid='0'";

        String updsoilsmp1="UPDATE soil_sample SET formid=" + recorded + " WHERE formid='0'";

        String updstnddew1="UPDATE deadwood SET formid=" + recorded + " WHERE formid='0'";

        SQLITEDATABASE = openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);

        // Each UPDATE has its own try, so an error in one table (for example one that does not
        // exist yet) is printed and the remaining tables are still updated.
        try
        {
            SQLITEDATABASE.execSQL(updateTree1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            SQLITEDATABASE.execSQL(updateBamboo1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            SQLITEDATABASE.execSQL(updateShrub1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            SQLITEDATABASE.execSQL(updateHerb1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            SQLITEDATABASE.execSQL(updateSapling1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            SQLITEDATABASE.execSQL(updateSeedling1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            SQLITEDATABASE.execSQL(updateClimber1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
       try
        {
            SQLITEDATABASE.execSQL(updateGrass1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            SQLITEDATABASE.execSQL(updateleafltr1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            SQLITEDATABASE.execSQL(updatecwdltr1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            SQLITEDATABASE.execSQL(updsoilsmp1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            SQLITEDATABASE.execSQL(updstnddew1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        System.out.println("form id updated to "+recorded);

        try {


            // Reads back the data saved under this id, passing the id as a string with the form
            // name and the database name, and gets it as one JSON object.
            GetValueFromDatabase getValueFromDatabase = new GetValueFromDatabase();
            JSONObject full = getValueFromDatabase.getValues(getApplicationContext(), String.valueOf(recorded), formname, "treeForm");

            // convert to String and write to external storage

            String txt= full.toString();

            // The file name is the form title, so each save writes a new file named after its own
            // timestamp; any error while building or writing the JSON is printed and the save
            // still goes on.
            generateNoteOnSD(getApplicationContext(), formname,txt);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached whatever happened in the export, so the user always returns to the main screen
        // after pressing save.
        Intent i = new Intent(this, MainActivity.class);

        startActivity(i);

    }



    /**
     * Writes sBody as a text file named sFileName inside a "VANapp" folder at the root of external
     * storage, creating the folder first if needed.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody)
    {
        try
        {
            File root = new File(Environment.getExternalStorageDirectory(), "VANapp");
            if (!root.exists())
            {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            // FileWriter without the append flag truncates an existing file, so append here writes
            // the body into an empty file.
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
            // Shown only after the write succeeds; an IOException is printed and the user sees no
            // message.
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        }
        catch(IOException e)
        {
            e.printStackTrace();

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and behaves like the back
        // button; other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Changes the app resources' locale and starts a fresh copy of this activity, without
     * animation, so its views load text in the new language.
     */
    public void setLocale(String lang)
    {
        Locale myLocale2 = new Locale(lang);

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale2;
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(this, saveEnumeration.class);
        refresh.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(refresh);
    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        // The language code comes from the "myloginapp" preferences, with "en" used when it is
        // absent or empty; the wrapped context is attached before onCreate, so every resource this
        // activity loads uses that locale.
        final SharedPreferences prefs = baseContext.getSharedPreferences("myloginapp", MODE_PRIVATE);
        String languageToLoad = prefs.getString("lang", "en");
        if (languageToLoad.equals("")) { languageToLoad = "en"; }
        System.out.println("locale=="+languageToLoad);
        final Locale locale = new Locale(languageToLoad);
        System.out.println("locale"+locale.toString());
        super.attachBaseContext(ContextUtils.updateLocale(baseContext, locale));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        // The layout must supply textview1 for the title and save1 for the button, both looked up
        // below.
        setContentView(R.layout.save_form);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titleView = findViewById(R.id.textview1);


        pref = this.getSharedPreferences("PlotEnumeration", MODE_PRIVATE);
        pref.getString("compartment", "").toString();
        pref.getString("grid", "").toString();
        pref.getString("division", "");
        pref.getString("plot", "").toString();

        // The timestamp uses the device locale's default date and time format, so its exact text
        // differs between devices.
        String timeString = DateFormat.getDateTimeInstance().format(new Date());
        timeString = timeString.replace(",","");
        timeString = timeString.replace(":","_");
        timeString = timeString.replace(" ","_");
        timeString = timeString.replace("/","_");

        System.out.println("time is"+timeString);

       // This title doubles as formname and as the export file name. Commas are dropped and colons,
       // spaces and slashes become underscores, so "3:04:05 PM" becomes "3_04_05_PM". The exact
       // text depends on the device locale's date format.
       titleView.setText("Plot_Enumeration_"+timeString+"_"+Build.VERSION.RELEASE);

        saveButton = findViewById(R.id.save1);

        // Copies the title into formname and starts the save; the whole save, database work and
        // file writing included, runs on the UI thread.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               formname = titleView.getText().toString();
                ShowSQLiteDBdata();


            }
        });
    }
}
