package com.example.fes.form;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.fes.form.FormView.view_forms;

/**
 * Lists the saved forms by the labels getcount() builds. Choosing one opens view_forms on it.
 */
public class ListItemActivity extends getBadgecount {

    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listviewdelete);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getcount();

        listView = findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.dropdown, ID_ArrayList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The labels follow getcount()'s tables in order, so the position is walked
                // through each table's rows to find the database and the row it names.
                Cursor[] cursors = {cursor, cursor1, cursor2, cursor3};
                String[] databases = {"plotapproachForm", "PlotDescriptionForm", "treeForm", "villagelevelinfo"};
                int table = 0;
                while (position >= cursors[table].getCount()) {
                    position -= cursors[table].getCount();
                    table++;
                }
                Cursor row = cursors[table];
                row.moveToPosition(position);
                Intent intent = new Intent(ListItemActivity.this, view_forms.class);
                intent.putExtra("formid", row.getString(row.getColumnIndex("id")));
                intent.putExtra("formname", row.getString(row.getColumnIndex("formname")));
                intent.putExtra("dbname", databases[table]);
                startActivity(intent);
            }
        });
    }
}
