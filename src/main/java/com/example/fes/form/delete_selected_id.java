/*
 * Reads every row of the demoTable table in the DemoForm database and shows each row's id value in
 * a list through SQLiteListAdapter. onCreate must find the ListView and build the helper before
 * ShowSQLiteDBdata runs, because that method uses both.
 */
package com.example.fes.form;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public class delete_selected_id extends AppCompatActivity {


    Cursor cursor;
    String DeleteQuery, Convert1;
    ListView list;
    int UserID;
    ArrayList<String> ID_ArrayList = new ArrayList<>();
    ArrayAdapter<String> adapter;
    SqLiteHelper SQLITEHELPER;
    SQLiteDatabase SQLITEDATABASE;
    SQLiteListAdapter ListAdapter;
    Button deleteSelectedId;
    ArrayList<Integer> checkedPositions = new ArrayList<Integer>();
    ArrayList<Integer> checks;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listviewdelete);
        list = findViewById(R.id.list);

        SQLITEHELPER = new SqLiteHelper(this);

        ShowSQLiteDBdata();

    }



    private void ShowSQLiteDBdata() {

        SQLITEDATABASE = SQLITEHELPER.getWritableDatabase();
        // The query below runs on this handle, opened by database name, so the field no longer
        // refers to the handle the helper returned on the line above.
        SQLITEDATABASE = openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * FROM demoTable", null);
        // Cleared first so a second call rebuilds the list instead of appending duplicates; on an
        // empty table moveToFirst returns false and the adapter receives an empty list.
        ID_ArrayList.clear();
        if (cursor.moveToFirst()) {
            do {

                ID_ArrayList.add(cursor.getString(cursor.getColumnIndex("id")));
            }
            while (cursor.moveToNext());
        }
        cursor.close();


       ListAdapter = new SQLiteListAdapter(this, ID_ArrayList);
       list.setAdapter(ListAdapter);


    }


}
