package com.example.fes.form;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows the ids that delete_selected_id reads from demoTable, one per row.
 */
public class SQLiteListAdapter extends ArrayAdapter<String> {

    public SQLiteListAdapter(Context context, List<String> ids) {
        super(context, R.layout.dropdown, ids);
    }
}
