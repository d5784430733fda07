/*
 * Lists the levels of a location hierarchy, one RecyclerView row per level, with each row holding
 * a spinner filled from that level's own table. onCreate reads the hierarchy table of the "IFMT"
 * database in h_order order. It builds parallel lists of level names, table names and orders from
 * it and hands them to range_adapter. Any failure while reading hides the list and shows a toast
 * instead.
 */
package com.example.fes.form.HouseHold;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.example.fes.form.R;

import java.util.ArrayList;
import java.util.List;

public class range_activity extends AppCompatActivity {

    SQLiteDatabase SQLITEDATABASE;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;

    Button add_new_record;
    FrameLayout fm;

    private String link_id,editable,addable, activity, flag,dataset_name,activitytitle,habitation1,dataset1;

    BottomNavigationView navigation;
    private ActionBar toolbar;








    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action-bar home arrow, enabled in onCreate, behaves like the Back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    Cursor cursor;

    private int h_count;

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


            // The habitation_id extra is read here but only printed; it plays no part in the
            // query.
            habitation1 = getIntent().getStringExtra("habitation_id");
            System.out.println("hab_id"+habitation1);

            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(activitytitle);

            setContentView(R.layout.activity_range);


            recyclerView = findViewById(R.id.my_recycler_view);
            recyclerView.setHasFixedSize(true);

            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            List<String> levelNames = new ArrayList<String>();
            List<String> tableNames = new ArrayList<String>();
            List<String> displayNames = new ArrayList<String>();
            List<String> orders = new ArrayList<String>();
            List<String> editables=new ArrayList<String>();
            List<String> addables=new ArrayList<String>();
            List<String> categories=new ArrayList<String>();
            List<String> activities=new ArrayList<String>();
            List<String> select_tables=new ArrayList<String>();
            List<String> block_ids=new ArrayList<String>();
            List<String> cl_ids=new ArrayList<String>();
            List<String> datasetnames=new ArrayList<String>();
            List<String> mapables=new ArrayList<String>();

            SQLITEDATABASE = openOrCreateDatabase("listof_panchayat_village_habitation", Context.MODE_PRIVATE, null);
            try {

                System.out.println("activity " + activity);
                SQLITEDATABASE = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);

                System.out.println(habitation1+"habitation 1"+dataset1);

                // Sorting by h_order makes the list position follow the level order, and
                // range_adapter binds each row by that position.
                cursor = SQLITEDATABASE.rawQuery("SELECT * FROM hierarchy ORDER BY h_order ASC ;", null);

                //count that is used to no of level=records selected from hierarchy table
                h_count= cursor.getCount() ;

                // an empty hierarchy table fails here and falls through to the catch below
                cursor.moveToFirst();
                // A do-while is used because moveToFirst has already placed the cursor on the
                // first row, so that row is read before moveToNext is ever called.
                do {


                    // h_order is kept as a string; range_adapter parses it with Integer.parseInt
                    // when it binds the row.
                    String c_order = cursor.getString(cursor.getColumnIndex("h_order"));


                    String c_name = cursor.getString(cursor.getColumnIndex("name"));
                    displayNames.add(c_name);

                    System.out.println("name"+c_name);

                    // table_name names the table that range_adapter queries with SELECT * FROM to
                    // fill this level's spinner.
                    String c_table = cursor.getString(cursor.getColumnIndex("table_name"));
                    displayNames.add(c_name);

                    // levelNames, tableNames and orders each gain exactly one entry per row, so
                    // index i refers to the same hierarchy row in all three, and the adapter's
                    // item count is the size of levelNames.
                    levelNames.add(c_name);
                    tableNames.add(c_table);

                    System.out.println("order" + c_order);

                    orders.add(c_order);


                } while (cursor.moveToNext());

                cursor.close();

                mAdapter = new range_adapter(range_activity.this,getApplicationContext(), levelNames, tableNames, displayNames,orders,h_count);
                recyclerView.setAdapter(mAdapter);
            }

            catch (Exception e) {
                // The cursor field is still null if the query itself threw, hence the check before
                // closing it.
                if (cursor != null) cursor.close();
                recyclerView.setVisibility(View.GONE);

                Toast.makeText(getApplicationContext(), "No Contacts Available" + " " + "of Selected Habitation", Toast.LENGTH_SHORT).show();
            }


        }
    }
