package com.example.fes.form.rare_species;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one saved form back out of its database as JSON, the shape view_forms shows and the
 * saved file holds.
 */
public class GetValueFromDatabase {

    /**
     * Returns one key per table of dbname that holds the form: the header table's rows whose
     * formname is the form's, and the rows of every other table whose formid is the form's id.
     * Each key holds an array of row objects with every column and a "table" entry naming the
     * table. Tables without such rows are left out.
     */
    public JSONObject getValues(Context context, String formid, String formname, String dbname) {
        JSONObject form = new JSONObject();
        SQLiteDatabase db = context.openOrCreateDatabase(dbname, Context.MODE_PRIVATE, null);
        List<String> tables = new ArrayList<>();
        Cursor tableCursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence')", null);
        while (tableCursor.moveToNext()) {
            tables.add(tableCursor.getString(0));
        }
        tableCursor.close();

        for (String table : tables) {
            Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
            List<String> columns = Arrays.asList(cursor.getColumnNames());
            cursor.close();
            if (columns.contains("formname")) {
                cursor = db.rawQuery("SELECT * FROM \"" + table + "\" WHERE formname=?", new String[]{formname});
            } else if (columns.contains("formid")) {
                cursor = db.rawQuery("SELECT * FROM \"" + table + "\" WHERE formid=?", new String[]{formid});
            } else {
                continue;
            }
            try {
                JSONArray rows = new JSONArray();
                while (cursor.moveToNext()) {
                    JSONObject row = new JSONObject();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        row.put(cursor.getColumnName(i), cursor.isNull(i) ? JSONObject.NULL : cursor.getString(i));
                    }
                    row.put("table", table);
                    rows.put(row);
                }
                if (rows.length() > 0) {
                    form.put(table, rows);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            cursor.close();
        }
        return form;
    }
}
