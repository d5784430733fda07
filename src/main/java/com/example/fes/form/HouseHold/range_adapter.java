package com.example.fes.form.HouseHold;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.fes.form.R;

import java.util.ArrayList;
import java.util.List;

public class range_adapter extends RecyclerView.Adapter<range_adapter.ViewHolder> {

    private List<String> ROW_ID;
    Activity activity;
    ArrayList names=new ArrayList<String>();
    ArrayList ids=new ArrayList<String>();
    private Context mcon;
    private List<String> tableNames;
    private List<String> levelNames;
    private List<String> displayNames;
    private List<String> spareValues5;
    private List<String> spareValues6;
    private List<String> spareValues7;
    private List<String> spareValues8;
    private List<String> spareValues9;
    private List<String> spareValues10;
    private List<String> orders;
    private int h_count;

    /**
     * Keeps the caller's lists rather than copies. levelNames, tableNames and orders are read by
     * the same position, one entry per hierarchy row.
     */
    public range_adapter(Activity activity, Context context, List<String> levelNames, List<String> tableNames, List<String> displayNames, List<String> orders,int h_count) {
        this.mcon = context;
        this.activity=activity;
        this.levelNames = levelNames;
        this.tableNames = tableNames;
        this.displayNames = displayNames;
        this.orders = orders;
        this.h_count=h_count;

    }

    /**
     * Only levelNames changes here, and getItemCount follows its size.
     */
    public void add(int position, String item) {
        levelNames.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        levelNames.remove(position);
        tableNames.remove(position);
        orders.remove(position);
        notifyItemRemoved(position);
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtfirst;

        public LinearLayout ll1;
        public View layout;
        public Spinner spinner;
        public ViewHolder(View v) {
            super(v);
            layout = v;
            // Both views come from row_layout. Each row shows the level name in forestcircle and
            // that level's table names in the spinner.
            txtfirst = v.findViewById(R.id.forestcircle);
            spinner=v.findViewById(R.id.spinner_forest_circle);


        }
    }







    // Create new views (invoked by the layout manager)
    @Override
    public range_adapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                 int viewType) {
        // create a new view

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final String lName= levelNames.get(position);
        final String tName=tableNames.get(position);
        holder.txtfirst.setText(lName);

        // h_order must parse as a decimal integer. This call is outside the try, so a bad value
        // throws out of onBindViewHolder.
        int i=Integer.parseInt(orders.get(position));

        System.out.println("index is equalto"+i);
        try {
            // Each bind reads this row's own table, whatever its h_order.
            ArrayList spinnerArray = setarray(tName);
            ArrayAdapter<CharSequence> districtspinner = new ArrayAdapter(activity, R.layout.dropdown, spinnerArray);

            districtspinner.setDropDownViewResource(
                    R.layout.dropdown);
            holder.spinner.setAdapter(districtspinner);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }



    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return levelNames.size();
    }


    /**
     * tablename goes into the SQL as-is, so it must name a table in IFMT that has a name column.
     * Names come back in the table's stored row order.
     */
    private ArrayList setarray(String tablename) {

        SQLiteDatabase sqLiteDatabase = activity.openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null);
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + tablename, null);
        try {
            names.clear();
            ids.clear();

            // An empty table yields an empty list, which gives a spinner with no entries.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    // If the name column is missing, this read throws, and the empty catch returns
                    // whatever names were read before the failure.
                    names.add(cursor.getString(cursor.getColumnIndex("name")));
                        System.out.println("name"+cursor.getString(cursor.getColumnIndex("name")));


                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
        }
        cursor.close();
        sqLiteDatabase.close();
        // each spinner gets its own copy, since names is reused for every table
        return new ArrayList(names);
    }

}
