package com.example.fes.form;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.fes.form.HouseHold.DynamicForm;
import com.example.fes.form.HouseHold.dynamic_form;
import com.example.fes.form.HouseHold.range_activity;
import com.example.fes.form.utils.ContextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * The start screen: a button for each screen that no other screen opens. The saved-forms button
 * shows how many forms getcount() finds.
 */
public class MainActivity extends getBadgecount {

    Button savedForms;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Same rule as the form screens: "lang" from "myloginapp", empty or missing means "en".
        String locale = newBase.getSharedPreferences("myloginapp", Context.MODE_PRIVATE).getString("lang", "en");
        if (locale.equals("")) {
            locale = "en";
        }
        super.attachBaseContext(ContextUtils.updateLocale(newBase, new Locale(locale)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadMasters();

        savedForms = findViewById(R.id.saved_forms);
        open(R.id.blank_forms, getBlank_category_selection.class);
        open(R.id.saved_forms, ListItemActivity.class);
        open(R.id.send_section1, sec_1data.class);
        open(R.id.send_plot_description, plot_description_data2.class);
        open(R.id.forest_hierarchy, range_activity.class);
        open(R.id.dynamic_hierarchy, DynamicForm.class);
        open(R.id.dynamic_survey, dynamic_form.class);
        open(R.id.image_by_id, imageList.class);
        open(R.id.id_list, delete_selected_id.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getcount() also creates the saved-forms tables, so every later screen finds them.
        getcount();
        savedForms.setText(getString(R.string.saved_forms, ID_ArrayList.size()));
    }

    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    /**
     * Loads the forest hierarchy and its master tables into the IFMT database from res/raw/ifmt
     * when the hierarchy table is absent. In that file a line "table: column,column" starts a
     * table and each line after it holds one row's values in that order.
     */
    void loadMasters() {
        SQLiteDatabase ifmt = openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor present = ifmt.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name='hierarchy'", null);
        boolean loaded = present.getCount() > 0;
        present.close();
        if (loaded) {
            return;
        }
        ifmt.beginTransaction();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.ifmt), "UTF-8"));
            String table = null;
            String[] columns = null;
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.trim().length() == 0) {
                    continue;
                }
                if (line.contains(":")) {
                    table = line.substring(0, line.indexOf(':')).trim();
                    columns = line.substring(line.indexOf(':') + 1).trim().split(",");
                    ifmt.execSQL("CREATE TABLE " + table + "(" + String.join(" VARCHAR,", columns) + " VARCHAR)");
                } else {
                    String[] fields = line.split(",");
                    ContentValues values = new ContentValues();
                    for (int i = 0; i < columns.length; i++) {
                        values.put(columns[i], fields[i].trim());
                    }
                    ifmt.insert(table, null, values);
                }
            }
            reader.close();
            ifmt.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ifmt.endTransaction();
        }
    }
}
