/*
 * Builds a chain of cascading drop-down lists from a hierarchy downloaded at start-up. onCreate
 * resets the local dynamic_spinner database. On a worker thread, getDataFromJSON logs in to the
 * configured server and stores the level list in hierarchy_master plus one option table per level.
 * Back on the UI thread, ui gives each level a labelled spinner. Picking an option on one level
 * calls ui for the next level, which refills that level's spinner with the options whose
 * intParentId is the picked id. The levels share SQLITEDATABASE, allHierarchy and allSpinners.
 */
package com.example.fes.form.HouseHold;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicForm extends AppCompatActivity {

    LinearLayout viewProductLayout;
    LinearLayout viewSection;
    HashMap<String, String> hm = new HashMap<String, String>();
    HashMap<String, String> conditionmap = new HashMap<String, String>();
    final Context context = this;

    ArrayList taluka=new ArrayList();
    String result1=null;

    String jsonResult=null;
    String line=null;
    /**
     * is and jsonResult carry the server reply between the steps of getDataFromJSON; both start
     * null, and a failed step leaves them null for the next one.
     */
    InputStream is = null;
    String result =null;
    LinearLayout ll;
    SQLiteDatabase SQLITEDATABASE;
    Cursor cursor1,cursor;
    ArrayList q = new ArrayList<>();
    ArrayList type1 = new ArrayList<>();
    ArrayList val = new ArrayList<>();
    JSONObject jsonobject;
    private String id,description;
    private Uri mCapturedImageURI;
    LayoutInflater inflater;
    Button next;
    boolean Radioret;
    boolean editret;
    boolean spinnerret;
    boolean a;
    boolean flag;
    int k;
    private String uiresult="";
    /**
     * Spinner of each level keyed by its intOrder. It is filled only by first-time builds in ui
     * and looked up when a selection refills the next level.
     */
    Map<Integer, Spinner> allSpinners = new HashMap<Integer, Spinner>();
    Map<Integer, ArrayAdapter<String>> allAdapters = new HashMap<Integer, ArrayAdapter<String>>();
    /**
     * Level details stored at the index equal to their intOrder, so getJSONObject(order + 1) finds
     * the next level. An index with no level, such as 0 when orders start at 1, holds null.
     */
    JSONArray allHierarchy;
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // permitAll turns off StrictMode's thread checks, so disk or network work on the main
        // thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getIntent();


        setContentView(R.layout.dynamic_spinner);
        setTitle("Dynamic Hierarchy");
        SQLITEDATABASE = openOrCreateDatabase("dynamic_spinner", Context.MODE_PRIVATE, null);
        try {
            // Dropping and recreating hierarchy_master means each launch shows only what the
            // server returns this time. The empty catch absorbs the error when the table does not
            // exist yet.
            SQLITEDATABASE.execSQL("drop table hierarchy_master");
        } catch (Exception e) {
        }
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS hierarchy_master(id INTEGER, strLabel VARCHAR, strTableName VARCHAR, intOrder INTEGER)");
        // The login goes out on a thread of its own, so a slow server does not freeze the screen;
        // the levels are built once it has answered.
        new Thread(new Runnable() {
            public void run() {
                getDataFromJSON();
                runOnUiThread(new Runnable() {
                    public void run() {
                        inflater = LayoutInflater.from(DynamicForm.this);
                        allHierarchy = new JSONArray();
                        Radioret = true;
                        editret = true;
                        spinnerret = true;
                        viewProductLayout = findViewById(R.id.seachll);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10,10,10,10);
                        cursor=SQLITEDATABASE.rawQuery("SELECT * FROM hierarchy_master ORDER BY intOrder ASC;", null);
                        int Count = cursor.getCount();
                        System.out.println("Hierarchy Fetched: "+Count);
                        String display = "";
                            q.clear();
                            val.clear();
                            type1.clear();
                        // With no stored levels, moveToFirst fails and the first getString throws;
                        // the catch below reports it and the screen stays empty.
                        cursor.moveToFirst();
                        try {
                            do {
                                JSONObject obj = new JSONObject();
                                display = cursor.getString(cursor.getColumnIndex("strLabel"));
                                String tableName = cursor.getString(cursor.getColumnIndex("strTableName"));
                                int order = cursor.getInt(cursor.getColumnIndex("intOrder"));
                                System.out.println("Display: "+display);
                                String id = cursor.getString(cursor.getColumnIndex("id"));
                                obj.put("id", id);
                                obj.put("label", display);
                                obj.put("table_name", tableName);
                                obj.put("order", order);
                                // put(order, obj) places the level at index order and pads lower
                                // indexes with null, e.g. orders 1 and 2 give [null, level1,
                                // level2].
                                allHierarchy.put(order, obj);
                                // Every level starts with group 0. ui loads options only for order
                                // 1, so lower levels show empty spinners until a choice above
                                // fills them.
                                ui("select", display, id, viewProductLayout, params, tableName, order, 0);
                            } while (cursor.moveToNext());
                        }catch( Exception o){
                            System.out.println("ERROR:"+o.getMessage());

                        }
                        cursor.close();
                    }
                });
            }
        }).start();

    }
     //////////////////////////User Interface code Starts///////////////////////////////


    public void ui(String selecttype,
                   String dis,String id_1,   LinearLayout finalviewProductLayout,
                   LinearLayout.LayoutParams params, final String tableName, final int order, final int group){

        // Builds or refills the spinner for one level. group 0 means a first-time build: a
        // container with label and new spinner is appended to finalviewProductLayout, and the
        // spinner is stored under order. A non-zero group is the id picked on the level above. The
        // rows of tableName whose intParentId equals it then replace the adapter and listener of
        // the spinner already stored under order.
        final JSONArray options = new JSONArray();
        String whereAdd = "";
        if(group != 0){
            whereAdd = " WHERE intParentId = " + group;
        }
        if(group == 0 && order == 1) {
            System.out.println("whereAdd="+whereAdd+"&& table name is="+tableName);
            // The first level lists every row of its table; later levels get no options on their
            // first-time build.
            String query = "SELECT * FROM " + quoteIdentifier(tableName) + "" + whereAdd + " ORDER BY strLabel ASC;";
            cursor1 = SQLITEDATABASE.rawQuery(query, null);
            int Count = cursor1.getCount();
            System.out.println("Options Loading: " + Count);
            String display = "";
            cursor1.moveToFirst();
            try {
                do {
                    JSONObject obj = new JSONObject();
                    display = cursor1.getString(cursor1.getColumnIndex("strLabel"));
                    String table_id = cursor1.getString(cursor1.getColumnIndex("id"));
                    obj.put("id", table_id);
                    obj.put("option", display);
                    options.put(obj);
                } while (cursor1.moveToNext());
            } catch (Exception o) {
                o.printStackTrace();
            }
            cursor1.close();
        }if(group != 0) {
            // Filters by the parent id, e.g. picking id 7 above runs SELECT * FROM "tbl" WHERE
            // intParentId = 7 ORDER BY strLabel ASC.
            String query = "SELECT * FROM " + quoteIdentifier(tableName) + "" + whereAdd + " ORDER BY strLabel ASC;";
            cursor1 = SQLITEDATABASE.rawQuery(query, null);
            int Count = cursor1.getCount();
            System.out.println("Options Loading: " + Count);
            String display = "";
            // An empty result makes the first getString throw, so the catch leaves options empty
            // and the spinner shows only its placeholder row.
            cursor1.moveToFirst();
            try {
                do {
                    JSONObject obj = new JSONObject();
                    display = cursor1.getString(cursor1.getColumnIndex("strLabel"));
                    String table_id = cursor1.getString(cursor1.getColumnIndex("id"));
                    obj.put("id", table_id);
                    obj.put("option", display);
                    options.put(obj);
                } while (cursor1.moveToNext());
            } catch (Exception o) {
                o.printStackTrace();
            }
            cursor1.close();

       }

        ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        // id_1 is the level's id from hierarchy_master and must parse as an int, or a
        // NumberFormatException escapes. It becomes the view id of both the container and its
        // label.
        int x = Integer.parseInt(id_1);
        ll.setId(x);

        LinearLayout.LayoutParams paramSpin = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramSpin.setMargins(0,10,0,10);

        System.out.println("UI: "+selecttype);
        TextView textView = new TextView(this);
        // Only "select" builds anything; any other type leaves the new container unattached.
        switch (selecttype.toLowerCase()) {
            case "select":
                TextView textViewSpinner = new TextView(this);
                textViewSpinner.setTextSize(25);
                textViewSpinner.setId(Integer.parseInt(id_1) );
                textViewSpinner.setBackgroundColor(Color.WHITE);
                textViewSpinner.setText(dis);
                ll.addView(textViewSpinner);

                Spinner spin = null;
                final List<String> optionList = new ArrayList<>();
                System.out.println("Options: "+options.toString());
                for(int i = 0; i < options.length(); i++){
                    try {
                        JSONObject obj = (JSONObject) options.get(i);
                        optionList.add(obj.getString("option"));
                    }catch(JSONException  o){}
                }
                final ArrayAdapter<String> adapter;
                    adapter = new ArrayAdapter<String>(this,
                            R.layout.spinner_row, optionList);

                // top-level spinners are created here, child spinners are reused
                if (group == 0){
                    spin = new Spinner(this);
                }else
                    spin = allSpinners.get(order);

                spin.setAdapter(new NothingSelectedSpinnerAdapter(
                        adapter,
                        R.layout.nothing_selected,
                        this));
                spin.setPadding(0,10,10,0);
                // Each refill installs a new listener holding this call's options array, so
                // positions map into the list currently shown.
                spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        try {
                            System.out.println("Selected: "+i);
                            int id = -1;
                            // position 0 is the "nothing selected" row
                            if (!options.isNull(i - 1)) {
                                // Example: picking position 3 reads options[2], and its id becomes
                                // the group for level order + 1. Position 0 gives index -1, which
                                // isNull treats as absent, so nothing cascades.
                                JSONObject result_new = (JSONObject) options.get(i - 1);
                                id = result_new.getInt("id");


                                // On the last level there is no object at order + 1, so this
                                // throws and the catch ends the cascade.
                                JSONObject jsonobject = allHierarchy.getJSONObject(order+1);
                                System.out.println(jsonobject.toString());
                                final String table_name = jsonobject.getString("table_name");
                                final String label = jsonobject.getString("label");
                                final String id_ = jsonobject.getString("id");
                                // Only the next level is refilled; levels further down keep their
                                // earlier options until a choice on the refilled level replaces
                                // them.
                                ui("select", label, id_, finalviewProductLayout, params, table_name, order + 1, id);
                            }
                        }catch(Exception o){
                            o.printStackTrace();
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Only first-time builds attach views. On a refill, the container and label made
                // above are dropped, and only the stored spinner changes.
                if (group == 0){
                    allSpinners.put(order, spin);
                    ll.addView(spin);
                    finalviewProductLayout.addView(ll, params);
                }
                break;
        }
    }
   //////////////////////////User Interface code Ends///////////////////////////////

    //////////////////////////JSON code Starts///////////////////////////////
    public void getDataFromJSON(){
        // Posts the saved email and password as a URL-encoded form to the saved server address
        // plus /User/appLogin and reads the whole reply as text. When its status is "success",
        // each level of data.hierarchy goes into hierarchy_master and its options into the table
        // named by table_name. It runs on the worker thread, so its toast goes through
        // runOnUiThread. Each step has its own catch, so one failure makes the later steps fail
        // too and the method returns without storing the rest.
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        // The account is a setting of this install; the built-in one stays its default.
        nameValuePairs.add(new BasicNameValuePair("email", getSharedPreferences("myloginapp", MODE_PRIVATE).getString("hierarchy_email", "demo_user")));
        nameValuePairs.add(new BasicNameValuePair("password", getSharedPreferences("myloginapp", MODE_PRIVATE).getString("hierarchy_password", "PASSWORD_PLACEHOLDER")));


        String connectionUrl = getSharedPreferences("myloginapp", MODE_PRIVATE).getString("hierarchy_server", "http://server.example:100")+"/User/appLogin";
        try {

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(connectionUrl);
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            Log.e("pass 1", "connection success ");
        }
        catch(Exception e){
            Log.e("Fail 1", e.toString());
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), "Invalid IP Address",
                            Toast.LENGTH_LONG).show();
                }
            });
        }

        try {
            // If the request failed, is is still null here; the reader throws into Fail 2 and
            // jsonResult stays null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"), 8);
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            jsonResult = sb.toString();
            Log.e("pass 2", "connection success: "+jsonResult);
        }
        catch(Exception e){
            Log.e("Fail 2", e.toString());
        }

        try{
            // A null or non-JSON reply throws here and is logged as Fail 3; a status other than
            // "success" stores nothing.
            JSONObject jObject = new JSONObject(jsonResult);
            Log.e("Status: ",jObject.getString("status"));
            if(jObject.getString("status").equals("success")) {
                JSONArray homeInfo = jObject.getJSONObject("data").getJSONArray("hierarchy");

                for(int g = 0; g<  homeInfo.length(); g++){
                    JSONObject detObj = homeInfo.getJSONObject(g);
                    String table_id = detObj.getString("id");
                    // id, h_order and parent_id are read as strings; the INTEGER column affinity
                    // stores numeric text as integers, so the ORDER BY intOrder in onCreate sorts
                    // numerically.
                    String order = detObj.getString("h_order");
                    String display = detObj.getString("name");
                    String tableName = detObj.getString("table_name");

                    ContentValues contentvalues = new ContentValues();
                    contentvalues.put("id", table_id);
                    contentvalues.put("intOrder", order);
                    contentvalues.put("strLabel", display);
                    contentvalues.put("strTableName", tableName);
                    SQLITEDATABASE.insert("hierarchy_master", null, contentvalues);
                    try {
                        // Each level's table is dropped and recreated, so options from earlier
                        // launches never mix with new ones.
                        SQLITEDATABASE.execSQL("drop table if exists " + quoteIdentifier(tableName));
                    }catch( Exception o){
                        System.out.println("ERROR:"+o.getMessage());
                    }
                    SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS "+quoteIdentifier(tableName)+"(id INTEGER, strLabel VARCHAR, intParentId INTEGER)");
                    String display_1 = display.toLowerCase();
                    // The options of a level sit in data under the level name in lower case, e.g.
                    // a level named "Block" reads data.block. If that array is missing, the
                    // exception stops the loop. Later levels are then not stored, while this
                    // level's hierarchy_master row and empty table remain.
                    JSONArray h = jObject.getJSONObject("data").getJSONArray(display_1);
                    for(int y = 0; y < h.length(); y++){
                        JSONObject detObj1 = h.getJSONObject(y);
                        String table_id_2 = detObj1.getString("id");
                        String display_2 = detObj1.getString("name");
                        String parent_id = detObj1.getString("parent_id");

                        ContentValues contentvalues2 = new ContentValues();
                        contentvalues2.put("id", table_id_2);
                        contentvalues2.put("intParentId", parent_id);
                        contentvalues2.put("strLabel", display_2);
                        SQLITEDATABASE.insert(quoteIdentifier(tableName), null, contentvalues2);
                    }

                }
            }

        }
        catch(Exception e){
            Log.e("Fail 3", e.toString());
        }
    }
    //////////////////////////JSON code Ends///////////////////////////////




    //////////////////////////////////HELPER CLASS FUNCTIONS///////////////////////////////////////

    private static String quoteIdentifier(String name) {
        // Wraps a table name in double quotes and doubles any quote inside, so server-supplied
        // names with spaces or quotes form one SQL identifier, e.g. my"tbl becomes "my""tbl".
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Returns true when the field's text is empty or only whitespace.
     */
    private boolean isEmpty(EditText etText) {
        if (etText.getText().toString().trim().length() > 0)
            return false;

        return true;
    }

    /**
     * Queries phone contacts for id, display name and number, sorted by display name. A non-empty
     * filter keeps names starting with it through LIKE with filter + "%". The cursor is moved to
     * its first row; on an exception the error is printed and null may be returned.
     */
    public static Cursor getContactCursor(ContentResolver cr, String filter) {

        String[] projection = new String[] {
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER };

        Cursor cursor = null;
        try {
            if (filter!=null && !filter.equals("")){
                String selection = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " like ?";
                cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection, new String[]{filter + "%"}, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            }
            else{
                cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            }
            cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }


    /**
     * Runs the same child-option query as ui does for a non-zero group and returns {id, option}
     * objects in label order. No matching rows gives an empty array.
     */
    public JSONArray getOptions(String tableName, int groupId){
        JSONArray options = new JSONArray();
        String query = "SELECT * FROM " + quoteIdentifier(tableName) + " WHERE intParentId = " + groupId + " ORDER BY strLabel ASC;";
        Cursor cursor1 = SQLITEDATABASE.rawQuery(query, null);
        int Count = cursor1.getCount();
        System.out.println("Options Loading: " + Count);
        String display = "";
        cursor1.moveToFirst();
        try {
            do {
                JSONObject obj = new JSONObject();
                display = cursor1.getString(cursor1.getColumnIndex("strLabel"));
                String table_id = cursor1.getString(cursor1.getColumnIndex("id"));
                System.out.println("Display: "+display);
                obj.put("id", table_id);
                obj.put("option", display);
                options.put(obj);
            }while(cursor1.moveToNext());
        }catch( Exception o){
            o.printStackTrace();
        }
        return options;
    }
}
