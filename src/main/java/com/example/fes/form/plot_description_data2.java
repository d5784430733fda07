/*
 * Reads the rows saved in the final_plot2 table of the DemoForm database, lists their fields in a
 * text view and posts them to a server one at a time. onCreate builds the listing. The send button
 * starts a background thread that copies each row's columns into shared fields and calls insert(),
 * which sends those fields as a form POST and sets notSuccess from the JSON "code" in the reply.
 * The loop checks notSuccess right after each call to decide whether to delete the row and go on.
 * The options menu counts rows of final_plot2 and final_7 and draws that number onto the view
 * item's icon.
 */
package com.example.fes.form;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.plot_d.plot_description1;
import com.example.fes.form.utils.ContextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Lists the rows of final_plot2 and uploads them one by one, deleting each row the server takes.
 */
public class plot_description_data2 extends AppCompatActivity {
    /**
     * Number of summary lines built by ShowSQLiteDBdata, drawn on the view item's icon.
     */
    public int count;
    SQLiteDatabase SQLITEDATABASE;
    SQLiteDatabase SQLITEDATABASE1;
    SqLiteHelper SQLITEHELPER;
    Button sendTable,sendMultipleRecords;
    Cursor cursor,cursor1;
    String GetSQliteQuery;
    TextView details;
    TextView idtextview;
    ImageView imageView;
    /**
     * One summary string per row of final_plot2 and then final_7; only its size is used, as the
     * badge count.
     */
    ArrayList ID_ArrayList = new ArrayList();
    String  DeleteQue;
    int UserID ;
    /**
     * Columns of the row being handled, shared by the send loop, which fills them, and insert(),
     * which posts them; each row overwrites them, so insert() must finish before the next row is
     * read.
     */
    String Id,crop,regeneration,grazing,bambooDensity,bambooQuality,bambooRegeneration,presenceOfGrass,presenceOfWeeds,area,
            year,plantation,spacement,acd,nature,typeOfDegradation,faunal,traces,image;
    plot_description1 plotDescription;
    /**
     * Every path through insert() sets this: false only when the server answers code 1, true on a
     * refusal or any failure to connect, read or parse.
     */
    boolean notSuccess ;
    String formname,GetName,GetSQliteImageQuery,UpdateRecordQuery,DeleteQuery,currentDateTimeString,date_time;

    String ConvertUserID;
    Boolean CheckEditTextEmpty ;
    /**
     * Last "code" read from a server reply.
     */
    int code = 0;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();

                return true;

            // The view item opens ListItemActivity and then still reaches the superclass call,
            // whose result is returned.
            case R.id.action_view:
                startActivity(new Intent(this, ListItemActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies the stored "lang" preference as getBlank_category_selection does, with an empty or
     * unset value meaning English.
     */
    protected void attachBaseContext(Context context) {
        SharedPreferences pref = context.getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        String locale = pref.getString("lang", "en");
        if (locale.equals("")) {
            locale = "en";
        }
        System.out.println("locale==" + locale);
        Locale locale1 = new Locale(locale);
        System.out.println("locale" + locale1.toString());
        super.attachBaseContext(ContextUtils.updateLocale(context, locale1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plot_description_data);
        // permitAll lifts the platform's check on network access from the UI thread; insert() now
        // runs on the send button's own thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sendTable = findViewById(R.id.button41);
        sendMultipleRecords=findViewById(R.id.button51);
        details=findViewById(R.id.append1);
        GetSQliteQuery = "SELECT * FROM final_plot2";
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        // Both tables are created here so the listing below and the count in ShowSQLiteDBdata have
        // tables to query; the SQL text comes from SqLiteHelper.
        SQLITEDATABASE.execSQL(SqLiteHelper.CREATE_FINAL_7);
        SQLITEDATABASE.execSQL(SqLiteHelper.CREATE_FINAL_PLOT2);
        // Column positions are fixed: 0 is the id, 1 to 17 the plot fields, 18 the form name and
        // 19 the date.
        cursor = SQLITEDATABASE.rawQuery(GetSQliteQuery, null);

        details.setText("");


        // An empty table skips the loop and leaves details blank.
        if (cursor.moveToFirst()) {
        do {
            crop= cursor.getString(1);
            regeneration= cursor.getString(2);
            grazing= cursor.getString(3);
            bambooDensity= cursor.getString(4);
            bambooQuality= cursor.getString(5);
            bambooRegeneration= cursor.getString(6);
            presenceOfGrass= cursor.getString(7);
            presenceOfWeeds= cursor.getString(8);
            area= cursor.getString(9);
            year= cursor.getString(10);
            plantation= cursor.getString(11);
            spacement= cursor.getString(12);
            acd= cursor.getString(13);
            nature= cursor.getString(14);
            typeOfDegradation= cursor.getString(15);
            faunal= cursor.getString(16);
            traces= cursor.getString(17);
            formname = cursor.getString(18);
            currentDateTimeString = cursor.getString(19);

           Id = cursor.getString(0);

            // Each row is appended as one block ending in a dashed line, so details lists every
            // row in table order.
            details. append("ID:"+Id+"\nCrop:"+crop+"\nRegeneration:"+regeneration+"\nGrazing:"+grazing+"\nBambooDensity:"+bambooDensity+"\nBambooQuality:"+bambooQuality+"\nBambooRegeneration:"+bambooRegeneration+"\nPresence Of Grass :"+presenceOfGrass+"\n" +
                    "" +
                    "" +
                    "Presence Of Weeds:"+presenceOfWeeds+"\nArea:"+area+"\nYear:"+year+"\nPlantation:"+plantation+"\nSpacement:"+spacement+"\nAverageCropDiameter:"+acd+"\nNature:"+
                    nature+"\nTypeOfDegradation:"+typeOfDegradation+"\nFaunal:"+faunal+"\nTraces:"+traces+"\n-------------------------------------------------------------------\n");

        } while (cursor.moveToNext());
        }
        cursor.close();
            sendTable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // The rows go out on a thread of their own, so a slow server does not
                        // freeze the screen; the button comes back when they are done.
                        sendTable.setEnabled(false);
                        new Thread(new Runnable() {
                            public void run() {
                                // The table is queried again at press time, so rows saved after
                                // onCreate are sent too.
                                final Cursor cur = getAllData();
                                if (cur.moveToFirst()) {
                                do {
                                    crop= cur.getString(1);
                                    regeneration= cur.getString(2);
                                    grazing= cur.getString(3);
                                    bambooDensity= cur.getString(4);
                                    bambooQuality= cur.getString(5);
                                    bambooRegeneration= cur.getString(6);
                                    presenceOfGrass= cur.getString(7);
                                    presenceOfWeeds= cur.getString(8);
                                    area= cur.getString(9);
                                    year= cur.getString(10);
                                    plantation= cur.getString(11);
                                    spacement= cur.getString(12);
                                    acd= cur.getString(13);
                                    nature= cur.getString(14);
                                    typeOfDegradation= cur.getString(15);
                                    faunal= cur.getString(16);
                                    traces= cur.getString(17);
                                    formname = cur.getString(18);
                                    currentDateTimeString = cur.getString(19);

                                    Id = cur.getString(0);

                                        // insert() runs on this same thread and returns once the
                                        // server has answered or the request has failed, so
                                        // notSuccess already describes this row when it is
                                        // checked.
                                        insert();
                                        if (!notSuccess) SQLITEDATABASE.delete("final_plot2", "id=?", new String[]{Id}); // the server keeps it now

                                // A refused row stops the batch and stays, with the rows after it, for the
                                // next send.
                                } while (!notSuccess && cur.moveToNext());
                                }
                                // Toasts and view changes must happen on the main thread, so the
                                // results are posted there; getCount is read there before cur is
                                // closed.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Each sent row was deleted as it went, so nothing is left to clear. An
                                        // empty table sends nothing and shows no success toast.
                                        if(notSuccess==false && cur.getCount() > 0) {
                                            Toast.makeText(plot_description_data2.this, "Table Send Successfully", Toast.LENGTH_LONG).show();
                                            // Hides the listing after a full send, since every
                                            // listed row has been deleted.
                                            ClearEditTextAfterDoneTask();
                                        }
                                        cur.close();
                                        sendTable.setEnabled(true);
                                    }
                                });
                            }
                        }).start();

                }
            });

        sendMultipleRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same list screen as the view menu item.
                Intent intent = new Intent(plot_description_data2.this, ListItemActivity.class);
                startActivity(intent);

            }
        });
        }
    public Cursor getAllData()
    {
        // Also stores the new cursor in the cursor field, replacing the one used in onCreate.
        cursor = SQLITEDATABASE.rawQuery("Select * from final_plot2", null);
        return cursor;
    }

    /**
     * Hides the row listing; its text stays set.
     */
    public void ClearEditTextAfterDoneTask()
    {
        details.setVisibility(View.GONE);
    }


    /**
     * Works in three stages, each in its own try block: post the current fields, read the reply
     * body into result, then parse its "code". A failed stage leaves null for the next, so that
     * one fails too and notSuccess ends true. A reply {"code":1} shows "Inserted Successfully" and
     * clears notSuccess, and {"code":0} shows "Sorry, Try Again". An unreachable server shows
     * "Invalid IP Address", after which stages two and three fail on the null stream and null
     * result.
     */
    public void insert() {
        ArrayList nameValuePairs = new ArrayList();
        // define the parameter

        nameValuePairs.add(new BasicNameValuePair("id", Id));
        nameValuePairs.add(new BasicNameValuePair("crop", crop));
        nameValuePairs.add(new BasicNameValuePair("regeneration", regeneration));
        nameValuePairs.add(new BasicNameValuePair("grazing", grazing));
        nameValuePairs.add(new BasicNameValuePair("bambooDensity", bambooDensity));
        nameValuePairs.add(new BasicNameValuePair("bambooQuality", bambooQuality));
        nameValuePairs.add(new BasicNameValuePair("bambooRegeneration", bambooRegeneration));
        nameValuePairs.add(new BasicNameValuePair("presenceOfGrass", presenceOfGrass));
        nameValuePairs.add(new BasicNameValuePair("presenceOfWeeds", presenceOfWeeds));
        nameValuePairs.add(new BasicNameValuePair("area", area));
        nameValuePairs.add(new BasicNameValuePair("year",year));
        nameValuePairs.add(new BasicNameValuePair("plantation", plantation));
        nameValuePairs.add(new BasicNameValuePair("spacement", spacement));
        nameValuePairs.add(new BasicNameValuePair("acd", acd));
        nameValuePairs.add(new BasicNameValuePair("nature", nature));
        nameValuePairs.add(new BasicNameValuePair("typeOfDegradation", typeOfDegradation));
        nameValuePairs.add(new BasicNameValuePair("faunal",faunal));
        nameValuePairs.add(new BasicNameValuePair("traces",traces));
        nameValuePairs.add(new BasicNameValuePair("formname",formname));
        nameValuePairs.add(new BasicNameValuePair("currentDateTimeString",currentDateTimeString));

        // Drop any response left over from the previous record.
        responseStream = null;
        result = null;

        try {
            // A new client is built for every row.
            HttpClient httpClient = new DefaultHttpClient();

                // The base address is the "server" preference, or a built-in default when unset,
                // and /plotdescription2.php is appended to it as-is.
                HttpPost httpPost = new HttpPost(getSharedPreferences("myloginapp", MODE_PRIVATE).getString("server", "http://192.168.11.11") + "/plotdescription2.php");
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // execute http post
                HttpResponse response = httpClient.execute(httpPost);
                responseStream = response.getEntity().getContent();
                Log.e("pass 1", "connection success ");

        } catch (Exception e) {
            Log.e("Fail 1", e.toString());
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), "Invalid IP Address",
                            Toast.LENGTH_LONG).show();
                }
            });
        }

        try {
            // Reads the whole reply line by line, decoded as ISO-8859-1 and rejoined with "\n",
            // into result.
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            responseStream.close();
            result = sb.toString();
            Log.e("pass 2", "connection success ");
        } catch (Exception e) {
            Log.e("Fail 2", e.toString());
        }

        try {
            // getInt throws when "code" is missing or not a number, which lands in the catch
            // below.
            json_data = new JSONObject(result);
            code = (json_data.getInt("code"));

            // Only code 1 counts as accepted; any other number is a refusal.
            if (code == 1) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getBaseContext(), "Inserted Successfully",
                                Toast.LENGTH_SHORT).show();
                    }
                });
                notSuccess= false;
            }
            else
            {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getBaseContext(), "Sorry, Try Again",
                                Toast.LENGTH_LONG).show();
                    }
                });
                notSuccess= true;

            }
        } catch (Exception e) {
            // A parse failure only logs; the user sees a toast for this row only if the first
            // stage already showed one.
            notSuccess= true;
            Log.e("Fail 3", e.toString());
        }
    }
    /**
     * Reply state for the current insert() call, cleared at its start.
     */
    InputStream responseStream = null;
    String result = null;
    String line = null;
    /**
     * Static, so one object is shared by every plot_description_data2 instance.
     */
    static JSONObject json_data = null;

    /**
     * Rebuilds ID_ArrayList with one form name and date line per row: final_plot2 comes first,
     * with the name in column 18 and the date in 19, then final_7, with the name in 24 and the
     * date in 23. It reopens DemoForm and stores the handle in SQLITEDATABASE, the same field the
     * send loop deletes through.
     */
    public void ShowSQLiteDBdata() {
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1 =openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM final_7", null);
        cursor1 = SQLITEDATABASE1.rawQuery("SELECT * FROM final_plot2", null);
        // Cleared first so each menu build counts from zero; 3 rows in final_plot2 and 2 in
        // final_7 give 5 lines and a badge of 5.
        ID_ArrayList.clear();

       if (cursor1.moveToFirst()) {
           do {
               ID_ArrayList.add( "FormName :" + cursor1.getString(18) +"\n"+"Date: " + cursor1.getString(19));
           } while (cursor1.moveToNext());
       }
        if (cursor.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :" + cursor.getString(24) +"\n"+"Date: " + cursor.getString(23));
            } while (cursor.moveToNext());
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // The count is recomputed whenever the menu is created.
        ShowSQLiteDBdata();
        count = ID_ArrayList.size();

        menu.findItem(R.id.action_view)
                .setIcon(buildCounterDrawable(count,R.drawable.view2));
        return true;
    }

    /**
     * Renders counter_menuitem_layout off screen into a bitmap: it sets the given background,
     * writes the count, sizes and lays out the view, then captures it through the drawing cache.
     */
    public Drawable buildCounterDrawable(int count, int backgroundImageId) {

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.counter_menuitem_layout, null);

        view.setBackgroundResource(backgroundImageId);


        // Both branches write the count as text, so 0 shows "0" and 7 shows "7".
        if (count == 0) {
            view.findViewById(R.id.counterValuePanel);

            TextView textView = view.findViewById(R.id.count);
            textView.setText("0");
        }
        else {
            TextView textView = view.findViewById(R.id.count);

            textView.setText("" + count);
        }

        // The view is never attached to a window, so it is measured with UNSPECIFIED specs to its
        // natural size and laid out at that size; a view of zero size gives no drawing cache to
        // draw from.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        // The bitmap is created from the cache before the cache is switched off.
        view.setDrawingCacheEnabled(false);

        // Passing the resources sets the drawable's density from the display.
        return new BitmapDrawable(getResources(), bitmap);
    }

}
