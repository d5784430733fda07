/*
 * Lists every saved row of the local table final_7 on screen and uploads the rows to a server on
 * request. onCreate opens the "DemoForm" database and prints each row as a text block. It then
 * wires the send button to a worker thread that copies one row at a time into the activity's
 * fields and calls insert(), which posts those fields as a form and turns the JSON reply into
 * notSuccess. A row is deleted locally only after the server answers with code 1, and the batch
 * stops at the first failure. The action bar badge counts the rows of final_plot2 and final_7
 * together.
 */
package com.example.fes.form;

import android.content.Context;
import android.content.Intent;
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

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * The row fields below are shared state: the send loop fills them for one row, and insert() then
 * reads the same fields to build the request.
 */
public class sec_1data extends AppCompatActivity {
    /**
     * Only the first two handles are assigned in this class, and both are opened on the same
     * "DemoForm" database by name.
     */
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1,SQLITEDATABASE2;
    /**
     * Holds one text label per stored row across both tables; its size becomes the number drawn on
     * the menu badge.
     */
    ArrayList ID_ArrayList = new ArrayList();
    Boolean CheckEditTextEmpty;
    TextView idtextview,details;
    ImageView imageView;
    Button sendTable,sendMultipleRecords;
    //Declaring Variables
    String Id,name,phonenumber,destination,range1,block,beat,
            compartment,nameOfVillage,gridNo,legadlStatus,landuse,general,typeofrocks,soilTexture
            ,soilDepth,soilPermeability,soilErosion,
            longitude,altitude,accuracy,latitude,image,date_time,formname;
    String  GetName,UpdateRecordQuery,DeleteQuery,DeleteQue,ConvertUserID,GetSQliteImageQuery;
    int UserID;
    String GetSQliteQuery;
    Cursor cursor,cursor1,cursorCheckDataIsEmptyOrNot;
    Cursor c;
    /**
     * The badge number, taken from ID_ArrayList each time the menu is built.
     */
    int count;
    SqLiteHelper SQLITEHELPER;
    plot_description1 plotDescription;
    plot_description1 gpsOnButton;
    //Holds the JSON response returned by the server after inserting a record.
    // Null means not data available.
    static JSONObject json_data = null;
    //Variable for holding returning data.
    String result = null;
    /**
     * Reused as the loop variable while the reply body is read line by line in insert().
     */
    String line = null;
    /**
     * Stream of the server reply; insert() resets it to null before each request, so a failed
     * connection leaves it null for the read step.
     */
    InputStream is = null;
    /**
     * The integer "code" field of the last JSON reply; 1 means the server accepted the row.
     */
    int code;
    /**
     * Written by insert() on the worker thread and read both by the send loop and by the UI
     * runnable after it; false until a request fails.
     */
    boolean notSuccess;
    /**
     * Home goes back; the view action opens the list screen and then still falls through to the
     * superclass result.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_view:
                Intent intent = new Intent(this,ListItemActivity.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seconedata);
        // Relaxes the main-thread StrictMode policy so disk and network calls made on the UI
        // thread raise no penalty.
        if (Build.VERSION.SDK_INT > 9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Shows the up arrow, whose press arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sendTable = findViewById(R.id.button4);
        sendMultipleRecords = findViewById(R.id.button5);
        details = findViewById(R.id.append);


        //Creating SQLite database if dose not exists
        GetSQliteQuery = "SELECT * FROM final_7";
        SQLITEHELPER = new SqLiteHelper(this);
        SQLITEDATABASE = SQLITEHELPER.getWritableDatabase();
        // The helper is opened first, but from here on the handle in use is the one opened by
        // name, which the later queries and deletes go through.
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery(GetSQliteQuery,null);

        // Starts the text empty, because each row below is appended to it.
        details.setText("");
        // Columns are read by position, so this depends on final_7 keeping id at 0, the text
        // fields at 1 to 17, the coordinates at 18 to 21, then image and date/time at 22 and 23.
        if (cursor.moveToFirst()) {
            do{
                name =cursor.getString(1);
                phonenumber = cursor.getString(2);
                destination = cursor.getString(3);
                range1 = cursor.getString(4);
                block = cursor.getString(5);
                beat = cursor.getString(6);
                compartment = cursor.getString(7);
                nameOfVillage = cursor.getString(8);
                gridNo=cursor.getString(9);
                legadlStatus = cursor.getString(10);
                landuse = cursor.getString(11);
                general = cursor.getString(12);
                typeofrocks = cursor.getString(13);
                soilTexture = cursor.getString(14);
                soilDepth = cursor.getString(15);
                soilPermeability = cursor.getString(16);
                soilErosion = cursor.getString(17);
                latitude =String.valueOf(cursor.getDouble(18));
                longitude =String.valueOf(cursor.getDouble(19)) ;
                altitude =String.valueOf(cursor.getDouble(20));
                accuracy =String.valueOf(cursor.getFloat(21));
                Id = cursor.getString(0);
                image=cursor.getString(22);
                date_time=cursor.getString(23);


                // One block per row, closed by a dashed rule; for two rows the view shows two
                // blocks in table order.
                details.append("ID:"+Id+"\n"+"Name:"+name+"\n"+"Number:"+phonenumber+"\n"+"Destination:"+destination+"\n"
                        +"Range:"+ range1+"\n"+"Block:"+ block + "\n"+"Beat:"+ beat + "\n"+"CompartmentNumber:"+compartment+"\n"+
                        "Village:"+nameOfVillage+"\n"+"GridNUmber:"+gridNo+"\n"+"LegalStatus:"+legadlStatus+"\n"+"LandUse:"+landuse+"\n"+"GeneralTopography:"+general+"\n"+"TypeOfRocks:"+typeofrocks+"\n"+"SoilTexture:"+soilTexture+"\n"+"SoilDepth:"
                        +soilDepth+"\n"+"SoilPermeability:"+soilPermeability+"\n"+"SoilErosion:"+soilErosion+"\n"+"Latitude:"+latitude+"\n"+"Longitude:"+longitude+"\n"
                        +"Altitude:"+altitude+"\n"+"Accuracy:"+accuracy+"\n"+"ImagePath:"+image+"\n\n"+"DateTime:"+date_time+
                        "\n"+"----------------------------------------------------------------------------------------"+          "\n");
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        sendTable.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                // The rows go out on a thread of their own, so a slow server does not freeze the
                // screen; the button comes back when they are done.
                sendTable.setEnabled(false);
                new Thread(new Runnable() {
                    public void run() {
                        // Call Method to getting all cursor.
                        final Cursor cursor =getAllData();

                        // The same column positions as in onCreate, plus the form name at 24,
                        // which insert() sends as formName.
                        if (cursor.moveToFirst()) {
                            do{
                                Id =cursor.getString(0);
                                name=cursor.getString(1);
                                phonenumber=cursor.getString(2);
                                destination=cursor.getString(3);
                                range1=cursor.getString(4);
                                block=cursor.getString(5);
                                beat=cursor.getString(6);
                                compartment=cursor.getString(7);
                                nameOfVillage=cursor.getString(8);
                                gridNo=cursor.getString(9);
                                legadlStatus=cursor.getString(10);
                                landuse=cursor.getString(11);
                                general=cursor.getString(12);
                                typeofrocks=cursor.getString(13);
                                soilTexture=cursor.getString(14);
                                soilDepth=cursor.getString(15);
                                soilPermeability=cursor.getString(16);
                                soilErosion=cursor.getString(17);
                                latitude =String.valueOf(cursor.getDouble(18));
                                longitude =String.valueOf(cursor.getDouble(19)) ;
                                altitude =String.valueOf(cursor.getDouble(20));
                                accuracy =String.valueOf(cursor.getFloat(21));
                                image=cursor.getString(22);
                                date_time=cursor.getString(23);
                                formname=cursor.getString(24);
                                // Runs on this worker thread and blocks until the server replies
                                // or the request fails; notSuccess then decides the delete and
                                // whether the loop goes on.
                                insert();
                                if (!notSuccess) SQLITEDATABASE.delete("final_7", "id=?", new String[]{Id}); // the server keeps it now
                            }
                            // A refused row stops the batch and stays, with the rows after it, for the next send.
                            while (!notSuccess && cursor.moveToNext());
                        }
                        // Toasts and view changes must run on the main thread, so the finish step
                        // is posted there after the loop ends.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Each sent row was deleted as it went, so nothing is left to clear;
                                // a row saved after the send began stays for the next one.
                                if(notSuccess==false && cursor.getCount() > 0){
                                    Toast.makeText(sec_1data.this,"Table Send Successfully",Toast.LENGTH_LONG).show();
                                    ClearEditTextAfterDoneTask();
                                }
                                // Closed only here, after the UI check has read getCount(), so the
                                // count is still available when the check runs.
                                cursor.close();
                                sendTable.setEnabled(true);
                            }
                        });
                    }
                }).start();
            }
        });

        // Opens the same list screen as the view action in the menu.
        sendMultipleRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(sec_1data.this, ListItemActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Runs a fresh query on each call, so rows deleted by an earlier send are already gone. The
     * cursor is also stored in the shared field cursor, which ShowSQLiteDBdata assigns too.
     */
    public Cursor getAllData( ) {
        cursor = SQLITEDATABASE.rawQuery("Select * from final_7",null);
        return cursor;
    }

    /**
     * Hides the row text instead of emptying it; nothing in this class makes it visible again.
     */
    public void ClearEditTextAfterDoneTask(){
        details.setVisibility(View.GONE);
    }
    /**
     * Builds 25 form fields from the current row fields, posts them, then reads and parses the
     * reply in three separate steps. If the connection step fails, is stays null, the read step
     * throws and leaves result null, and parsing null then fails into the last catch, so every
     * failure ends with notSuccess true.
     */
    public void insert() {
        ArrayList nameValuePairs = new ArrayList();
        nameValuePairs.add(new BasicNameValuePair("id",Id));
        nameValuePairs.add(new BasicNameValuePair("name",name));
        nameValuePairs.add(new BasicNameValuePair("phonenumber",phonenumber));
        nameValuePairs.add(new BasicNameValuePair("destination",destination));
        nameValuePairs.add(new BasicNameValuePair("range1",range1));
        nameValuePairs.add(new BasicNameValuePair("block",block));
        nameValuePairs.add(new BasicNameValuePair("beat",beat));
        nameValuePairs.add(new BasicNameValuePair("compartment",compartment));
        nameValuePairs.add(new BasicNameValuePair("village",nameOfVillage));
        nameValuePairs.add(new BasicNameValuePair("grid",gridNo));
        nameValuePairs.add(new BasicNameValuePair("legalstatus",legadlStatus));
        nameValuePairs.add(new BasicNameValuePair("landuse",landuse));
        nameValuePairs.add(new BasicNameValuePair("generaltopography",general));
        nameValuePairs.add(new BasicNameValuePair("typeofrocks",typeofrocks));
        nameValuePairs.add(new BasicNameValuePair("soilTexture",soilTexture));
        nameValuePairs.add(new BasicNameValuePair("soilDepth",soilDepth));
        nameValuePairs.add(new BasicNameValuePair("soilPermeability",soilPermeability));
        nameValuePairs.add(new BasicNameValuePair("soilErosion",soilErosion));
        nameValuePairs.add(new BasicNameValuePair("latitude",latitude));
        nameValuePairs.add(new BasicNameValuePair("longitude", longitude));
        nameValuePairs.add(new BasicNameValuePair("altitude",altitude));
        nameValuePairs.add(new BasicNameValuePair("accuracy",accuracy));
        nameValuePairs.add(new BasicNameValuePair("image",image));
        nameValuePairs.add(new BasicNameValuePair("datetime",date_time));
        nameValuePairs.add(new BasicNameValuePair("formName", formname));

        // Drop any response left over from the previous record.
        is = null;
        result = null;

        try
        {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(getSharedPreferences("myloginapp", MODE_PRIVATE).getString("server", "http://192.168.11.11") + "/form4.php");

            // The pairs are sent URL-encoded in the request body, one name=value per field.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();
            is = httpEntity.getContent();
            Log.e("pass 1", "connection success ");
        }
        catch(Exception e)
        {
            Log.e("Fail 1", e.toString());
            // insert() runs on the worker thread, so the toast is posted to the main thread; it
            // shows for any connection error, not only a bad address.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), "Invalid IP Address",
                            Toast.LENGTH_LONG).show();
                }
            });
        }

        try
        {
            // Decodes the reply as ISO-8859-1 and appends a newline after each line, so a one-line
            // reply becomes that line plus "\n".
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();

            while ((line = reader.readLine()) != null){
                sb.append(line + "\n");
            }
            // Reached only when the whole body was read; if reading throws, this close is skipped.
            is.close();

            result = sb.toString();
            Log.e("pass 2", "connection success ");
        }
        catch(Exception e){
            Log.e("Fail 2", e.toString());
        }

        try {
            // Expects a JSON object with an integer "code". A reply of {"code":1} gives success
            // and {"code":0} gives notSuccess true; a reply without "code" makes getInt throw into
            // the catch below, which also sets it true.
            json_data = new JSONObject(result);
            code = (json_data.getInt("code"));

            if(code==1){
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getBaseContext(), "Inserted Successfully",
                                Toast.LENGTH_SHORT).show();
                    }
                });
                notSuccess = false;

            }else{
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getBaseContext(), "Sorry, Try Again",
                                Toast.LENGTH_LONG).show();
                    }
                });
                notSuccess= true;
            }
        } catch (Exception e) {
            notSuccess = true;
            Log.e("Fail 3", e.toString());
        }
    }

    /**
     * Rebuilds the label list from both tables, plot rows first and then final_7 rows. The two
     * tables keep the form name and date at different positions: 18 and 19 in final_plot2, 24 and
     * 23 in final_7.
     */
    public void ShowSQLiteDBdata() {
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        SQLITEDATABASE1 = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);


        cursor=SQLITEDATABASE.rawQuery("SELECT * FROM final_7",null);
        cursor1=SQLITEDATABASE1.rawQuery("SELECT * FROM final_plot2",null);
        // Cleared first so each menu rebuild counts the rows once instead of adding to the last
        // list.
        ID_ArrayList.clear();

        if (cursor1.moveToFirst()) {
            do {
                // A plot row with form name P and date D gives the label "FormName :P\nDate: D".
                ID_ArrayList.add("FormName :"+cursor1.getString(18)+"\nDate: "+cursor1.getString(19));
            }
            while (cursor1.moveToNext());

        }
        if (cursor.moveToFirst()) {
            do {
                ID_ArrayList.add("FormName :"+cursor.getString(24)+"\nDate: "+cursor.getString(23));
            }
            while (cursor.moveToNext());
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The count is taken only when the menu is built, so it shows the row totals at that
        // moment; three plot rows and two final_7 rows give a badge of 5.
        getMenuInflater().inflate(R.menu.main, menu);
        ShowSQLiteDBdata();
        count = ID_ArrayList.size();
        final MenuItem alertMenuItem = menu.findItem(R.id.action_view);
        alertMenuItem.setIcon(buildCounterDrawable(count, R.drawable.view2));

        return true;
    }

    /**
     * Renders the counter layout off screen and turns it into a bitmap drawable usable as a menu
     * icon.
     */
    public Drawable buildCounterDrawable(int count, int backgroundImageId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.counter_menuitem_layout, null);
        view.setBackgroundResource(backgroundImageId);

        // Both branches set the same text, since "" + 0 is "0".
        if (count == 0) {
            view.findViewById(R.id.counterValuePanel);
            TextView textView = view.findViewById(R.id.count);
            textView.setText("0");
        } else {
            TextView textView = view.findViewById(R.id.count);
            textView.setText("" + count);
        }

        // The inflated view is attached to no window, so it is measured with no size limit and
        // laid out by hand; without this its size stays zero and there is nothing to draw.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The drawing cache only exists while it is enabled, so the bitmap is built from it before
        // the next line turns it off.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        return new BitmapDrawable(getResources(), bitmap);
    }


}
