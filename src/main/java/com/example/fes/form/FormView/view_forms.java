/*
 * Shows one saved form's answers as a scrolling list. onCreate reads the form id, form name and
 * database name from the launching intent and passes them to showform. showform turns the JSON
 * returned by GetValueFromDatabase into six parallel lists of rows and gives them to
 * ViewData_adapter. Each top-level key of that JSON becomes a header row, each shown field of each
 * record under it becomes a data row, and a separator row closes each record. The two query
 * helpers at the end each read one column from the row with a fixed id in a named table.
 */
package com.example.fes.form.FormView;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.example.fes.form.R;
import com.example.fes.form.rare_species.GetValueFromDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class view_forms extends AppCompatActivity {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Set in onCreate before showform runs, and passed to ViewData_adapter along with the row
     * lists.
     */
    String formid;
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled like the
        // back button; any other item goes to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        Intent ii=getIntent();
        formid=ii.getStringExtra("formid");
       String formNamenew=ii.getStringExtra("formname");
        String db=ii.getStringExtra("dbname");
        String tbll=ii.getStringExtra("tables");


        recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        showform(formid,formNamenew,db,tbll);






    }

    /**
     * Wraps an Iterator so it can drive a for-each loop; the returned Iterable hands back the same
     * iterator every time, so it can be looped over only once.
     */
    private <T> Iterable<T> iterate(final Iterator<T> i) {
        return new Iterable<T>() {
            public Iterator<T> iterator() { return i; }
        };
    }

    void showform(String formid,String formname,String db,String tablename){
        JSONObject jsonobject= new GetValueFromDatabase().getValues(getApplicationContext(),formid,formname,db);
        System.out.println("j.tostring"+jsonobject.toString());

        try {
            // The single object is wrapped in a one-element array, so the outer loop runs exactly
            // once and builds one adapter.
            JSONArray a= new JSONArray();
            a.put(jsonobject);
            for(int i=0;i<a.length();i++){
                // One entry per displayed row in each list; every branch below adds to all six
                // together, which keeps them the same length so the adapter can read row n at
                // index n of each.
                List<String> name=new ArrayList<>();
                List<String> values=new ArrayList<>();
                List<String> concat_key=new ArrayList<>();
                List<String> isaccordian=new ArrayList<>();
                List<String> concat_pid= new ArrayList<>();
                List<String> concat_tablename= new ArrayList<>();
                JSONObject jsonobject1 =  a.getJSONObject(i);
                Iterable<String> keys = iterate( jsonobject1.keys() );
                for (String key : keys) {
                    // Header row for this key: only concat_key holds the key, and the other five
                    // lists get empty strings.
                    concat_key.add(key);
                    name.add("");
                    values.add("");
                    isaccordian.add("");
                    concat_pid.add("");
                    concat_tablename.add("");

                   String district_val= String.valueOf(jsonobject1.get(key));
                    System.out.println("key is"+district_val);

                    try {
                        // If the value is not a JSON array of objects, or a record lacks an id,
                        // the catch below ends this key. Its header and any rows already added
                        // stay.
                        JSONArray districtarray=new JSONArray(district_val);
                        JSONObject districtobj;
                        //loop to iterate the number of locations
                        for(int k=0;k<districtarray.length();k++){
                            districtobj=districtarray.getJSONObject(k);
                            String p_id=districtobj.getString("id");
                            // A record without a table field leaves this null, and null goes into
                            // concat_tablename for each of its rows.
                            String tablename_u=null;
                            try{
                                tablename_u=districtobj.getString("table");
                            }catch(Exception r){}
                            System.out.println("table is"+tablename_u);
                            // Removed so the table is not listed as one of the record's fields
                            // below.
                            districtobj.remove("table");
                          Iterator<String> keys_1=districtobj.keys();

                            while(keys_1.hasNext()) {
                                String k_1 = keys_1.next();
                                try {
                                    Object value1 = districtobj.get(k_1);
                                    // beat, sent_flag and district are not shown; every other
                                    // field, including id, becomes a data row labelled "key:".
                                    if(!k_1.equals("beat") && !k_1.equals("sent_flag") && !k_1.equals("district")) {
                                        name.add(k_1 + ":");
                                        String value_1 = value1.toString();
                                        // Only the text after the first "delimit" and before any
                                        // second one is shown, e.g. "12delimitOak" shows "Oak".
                                        if (value_1.contains("delimit")) {
                                            values.add(value_1.split("delimit")[1]);
                                        } else {
                                            values.add(value1.toString());
                                        }
                                        concat_pid.add(p_id);
                                        isaccordian.add("0");
                                        concat_key.add("");
                                        concat_tablename.add(tablename_u);
                                    }
                                } catch (JSONException e) {
                                    // Something went wrong!
                                }
                            }
                            // Separator row closing each record, marked by "1" in concat_key.
                            // Example: a key holding two records with three shown fields each
                            // yields 1 + 2 × (3 + 1) = 9 rows.
                            concat_key.add("1");
                            name.add("");
                            values.add("");
                            isaccordian.add("");
                            concat_pid.add("");
                            concat_tablename.add("");
                        }

                    } catch (Exception h) {
                        h.printStackTrace();
                    }


                    }
                    System.out.println(concat_key.size()+"==="+name.size()+"==="+values.size()+"==="+isaccordian.size()+"==="+concat_pid.size()+"==="+concat_tablename.size());
                // The adapter is set only after every key is processed, so an exception caught by
                // the outer catch leaves the list without an adapter.
                mAdapter = new ViewData_adapter(this, getApplicationContext(),name, values,concat_key,isaccordian,concat_pid,concat_tablename,formid);
                recyclerView.setAdapter(mAdapter);
                }

            }catch(Exception j){
            System.out.println("here");
                j.printStackTrace();
            }

    }


    /**
     * Returns column ISEDITABLE of the last row whose id is '9999' in TABLENAME. It returns null
     * when no row matches or when the read throws, e.g. because that column does not exist.
     */
    private String getIseditable(String DATABASENAME, String TABLENAME, String ISEDITABLE) {
        String whs_is_edit = null;
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase(DATABASENAME, Context.MODE_PRIVATE, null);

        Cursor  cursor = SQLITEDATABASE.rawQuery("SELECT * FROM " + TABLENAME + " WHERE id='9999'", null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                whs_is_edit = cursor.getString(cursor.getColumnIndex(ISEDITABLE));
                System.out.println("whs is editable value is"+whs_is_edit);

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return whs_is_edit;
    }
    /**
     * Same lookup as getIseditable, but on the row whose id is '99999'.
     */
    private String getPos(String DATABASENAME, String TABLENAME, String ISEDITABLE) {
        String whs_is_edit = null;
        SQLiteDatabase SQLITEDATABASE = openOrCreateDatabase(DATABASENAME, Context.MODE_PRIVATE, null);

        Cursor  cursor = SQLITEDATABASE.rawQuery("SELECT * FROM " + TABLENAME + " WHERE id='99999'", null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToLast();
                whs_is_edit = cursor.getString(cursor.getColumnIndex(ISEDITABLE));
                System.out.println("whs is editable value is"+whs_is_edit);

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return whs_is_edit;
    }



}
