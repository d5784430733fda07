/*
 * Shows one saved form record as a RecyclerView list of section headings and field rows, and lets
 * the user edit marked fields in place. Six parallel lists, indexed by position, give each row its
 * name, value, section marker, edit descriptor, record id and table. Tapping an editable value
 * opens a dialog chosen by field type: a text box checked by Validation, a spinner filled from the
 * possible_values or species table, or a multi-choice picker filled from a table. Saving writes
 * the new value into the SQLite column named by the row, for the record's id, then updates the
 * row's text and its entry in the value list. The spinner and multiselect flows pass data through
 * instance fields (the option lists and value_return), so a dialog's setup must fill them before
 * its save button reads them.
 */
package com.example.fes.form.FormView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class ViewData_adapter extends RecyclerView.Adapter<ViewData_adapter.ViewHolder> {
    /**
     * The six lists are parallel: field name, shown value, section marker, edit descriptor, record
     * id and table name. getItemCount reads only values, while onBindViewHolder reads every list
     * at the same index, so all six must stay the same length; add and remove change them together
     * for that reason.
     */
    private List<String> values,values2,values3,values4,ids,tables;
    private String editable, addable;
    /**
     * Spinner option labels, with slope_array_id holding each label's row id at the same index;
     * gettablevaluespinner refills both, and the spinner save reads them at the selected position
     * minus one.
     */
    ArrayList slope_array = new ArrayList();
    ArrayList slope_array_id = new ArrayList();
    /**
     * Multiselect option names and their ids, aligned by index; get_array refills both, and the
     * picker built by dialog maps each checked row i to multi_id.get(i).
     */
    ArrayList multi_array = new ArrayList();
    ArrayList multi_id = new ArrayList();
    /**
     * value_return holds the pending multiselect answer: show seeds it with the stored value, and
     * the picker's OK-labelled button replaces it with ids + "delimit" + names, or with an empty
     * string when nothing is checked.
     */
    private String activitytitle,activitytype,habitation1,dataset_name,dataset1,value_return;
    private Context mcon;
    Activity activity;
    /**
     * Reassigned on every query and save, each of which opens its database by name just before
     * use.
     */
    SQLiteDatabase SQLITEDATABASE;
    private String val_mul,formId;
    private List<String> ROW_ID;


    /**
     * Keeps the caller's list objects themselves, so add, remove and the saves' values2.set calls
     * change the caller's lists too.
     */
    public ViewData_adapter(Activity activity, Context context, List<String> values,List<String> values2,List<String> values3,List<String> values4,List<String> ids, List<String> tables,String formId) {
        mcon = context;
        this.activity=activity;
        this.values = values;
        this.values2=values2;
        this.values3=values3;
        this.values4=values4;
        this.ids=ids;
        this.tables=tables;
        this.formId=formId;


    }

    /**
     * Adds a plain field row named item, with no value, at position in all six lists.
     */
    public void add(int position, String item) {
        values.add(position, item);
        values2.add(position, "");
        values3.add(position, "");
        values4.add(position, "");
        ids.add(position, "");
        tables.add(position, "");
        // Tells the RecyclerView about the one new row so only that position is laid out, not the
        // whole list.
        notifyItemInserted(position);
    }

    /**
     * Only section, sub_section, firstLine and secondLine are looked up; onBindViewHolder shows
     * whichever of them fits the row kind.
     */
    public   static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bpl;
        ImageView disability;
        ImageView edit;
        ExpandableListView expandableListView;
        ImageView gender;
        ImageView ll;
        ImageView migration;
        ImageView oldage;
        ImageView widow;
        public View layout;
        public TextView txtfirst,txtsecond;
        public LinearLayout ll1;
        public TextView section,sub_section;
        public ViewHolder(View v) {
            super(v);
            layout = v;
            section=v.findViewById(R.id.section);
            sub_section=v.findViewById(R.id.sub_section);
            txtfirst=v.findViewById(R.id.firstLine);
            txtsecond=v.findViewById(R.id.secondLine);

        }
    }

    /**
     * Removes the index from all six lists so they stay aligned, then tells the RecyclerView which
     * row went away.
     */
    public void remove(int position) {
        values.remove(position);
        values2.remove(position);
        values3.remove(position);
        values4.remove(position);
        ids.remove(position);
        tables.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ViewData_adapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                     int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed so the layout's params resolve against it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout_view, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }
    @Override
    public void onBindViewHolder(final ViewData_adapter.ViewHolder holder, int position) {
        // values4 is the edit descriptor: when it contains "##" the row is editable, and its
        // "^"-separated parts say how to edit and where to save.
        final String editable=values4.get(position);

        // values3 picks the row kind: empty means a field row, "1" a sub-section heading, and any
        // other text is shown as a section heading.
        String table1=values3.get(position);
        final String id=ids.get(position);
        final String table=tables.get(position);
        // Label for display only, e.g. "tree_count" becomes "TREE COUNT"; the column name used for
        // saving is built separately below.
        final String finalName1=values.get(position).replace("_"," ").toUpperCase();

        final String value=values2.get(position);

        if(!table1.equals(""))
        {
            switch (table1)
            {

                // Sub-section rows show only the sub_section view; its text is not set here, so it
                // keeps whatever the layout holds.
                case "1":
                {
                    holder.section.setVisibility(View.GONE);
                    holder.sub_section.setVisibility(View.VISIBLE);
                    holder.txtfirst.setVisibility(View.GONE);
                    holder.txtsecond.setVisibility(View.GONE);
                }break;

                // Any non-empty marker other than "1" becomes the heading text itself.
                default:
                {
                    holder.section.setText(table1);
                    holder.section.setVisibility(View.VISIBLE);
                    holder.sub_section.setVisibility(View.GONE);
                    holder.txtfirst.setVisibility(View.GONE);
                    holder.txtsecond.setVisibility(View.GONE);
                }

            }
        }
        else
        {
            holder.section.setVisibility(View.GONE);
            holder.sub_section.setVisibility(View.GONE);
            holder.txtfirst.setVisibility(View.VISIBLE);
            holder.txtsecond.setVisibility(View.VISIBLE);
            holder.txtfirst.setText(finalName1);
            holder.txtsecond.setText(value);
            // Editable fields are bold blue; the else branch resets colour and style because a
            // recycled holder may still carry a previous row's styling.
            if (editable.contains("##"))
            {
                holder.txtfirst.setTextColor(Color.BLUE);
                holder.txtsecond.setTextColor(Color.BLUE);
                holder.txtsecond.setTypeface(holder.txtsecond.getTypeface(), Typeface.BOLD);
            }

           else
            {
                holder.txtfirst.setTextColor(Color.BLACK);
                holder.txtsecond.setTextColor(Color.BLACK);
                holder.txtsecond.setTypeface(holder.txtsecond.getTypeface(), Typeface.NORMAL);
            }




        }

         // Column name for the update and the dialog title: the raw field name with colons
         // removed, e.g. "plot_no:" gives "plot_no".
         final String finalName = values.get(position).replace(":", "");
        final String expected_value=values2.get(position);


        // Attached on every bind, heading rows included, but the click does nothing unless the
        // descriptor contains "##".
        holder.txtsecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editable.contains("##")) {
                    String field_value = holder.txtsecond.getText().toString();
                    // Checked in this order, so a descriptor containing both "text" and "spinner"
                    // is handled as a text field.
                    if (editable.contains("text") || editable.contains("mobile") || editable.contains("number")) {
                        System.out.println("editable is " + editable);
                        // Text-like descriptors need at least four parts: for "A^number^D^T",
                        // res[1] is "number", res[2] the database D and res[3] the table T; fewer
                        // parts throw ArrayIndexOutOfBoundsException.
                        String res[] = editable.split(Pattern.quote("^"));
                        String field_type = res[1];
                        String database_name = res[2];
                        String table_name = res[3];
                        show(activity, finalName, field_value, id, database_name, table_name, "", "", "", field_type, holder);
                    } else if (editable.contains("spinner") || editable.contains("multiselect")) {
                        // Choice descriptors need seven parts: res[1] type, res[2] attribute id,
                        // res[3] and res[4] the option database and table, res[5] and res[6] the
                        // database and table to save into.
                        String res[] = editable.split(Pattern.quote("^"));
                        String field_type = res[1];
                        String attr_id = res[2];
                        String option_database = res[3];
                        String option_table = res[4];
                        String database_name = res[5];
                        String table_name = res[6];
                        show(activity, finalName, field_value, id, database_name, table_name, attr_id, option_database, option_table, field_type, holder);


                    }

                }
            }



        });



    }

    @Override
    public int getItemCount() {
        return values.size();

    }
    /**
     * Builds the edit dialog for one field. The field type decides which control stays visible and
     * how the save button writes back; for spinner and multiselect the option lists are loaded
     * here, before the dialog is shown.
     */
    public void show(Activity activity, final String finalName1, final String value, final String id, final String database_name, final String table_name, final String attr_id, final String option_database, final String option_table, final String field_type, final ViewHolder holder) {
        final Dialog info = new Dialog(activity);
        info.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through a save branch that calls dismiss.
        info.setCancelable(false);

        info.setContentView(R.layout.dialog_box_edit);
        ImageView img = info.findViewById(R.id.a);
        img.setImageResource(R.drawable.ic_update);



        TextView txt = info.findViewById(R.id.text_dialog);
        final EditText et = info.findViewById(R.id.et_dialog);
        final Spinner sp = info.findViewById(R.id.spinner);
        RelativeLayout ms=info.findViewById(R.id.multi);
        final TextView m_select=info.findViewById(R.id.chkmul);
        txt.setText(finalName1);

        switch (field_type) {
            case "text":
            case "mobile":
            case "number": {
                et.setText(value);
                sp.setVisibility(View.GONE);
                ms.setVisibility(View.GONE);
                break;
            }
            case "spinner":
            {
                // Fills slope_array and slope_array_id and preselects the stored value in the
                // spinner.
                gettablevaluespinner(activity,option_database,option_table,attr_id,sp,value);
                et.setVisibility(View.GONE);
                ms.setVisibility(View.GONE);
                m_select.setVisibility(View.GONE);
                break;
            }
           case "multiselect":
            {
                // attr_id lands in get_array's value parameter, which is the habit filter of its
                // query.
                get_array(activity,option_database,option_table,attr_id,value);

                m_select.setText(value);
                et.setVisibility(View.GONE);
                sp.setVisibility(View.GONE);
                // Seeding with the stored value makes a save without opening the picker count as
                // no change.
                value_return=value;
                // Wires the multi layout to open the picker; what comes back is value_return as it
                // is now, the stored value.
                val_mul = dialog(activity, multi_array,multi_id,m_select,ms,attr_id);
                break;
            }

        }




    Button yes = info.findViewById(R.id.btn_dialog);
    yes.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Read for every type, though only the text-like branch uses it; the EditText is
            // hidden for choice types.
            String new_value = et.getText().toString();
            switch (field_type) {
                case "text":
                case "mobile":
                case "number": {
                    sp.setVisibility(View.GONE);

                   // On failed validation nothing is written and the dialog stays open for another
                   // try.
                   if(allFieldValidation(field_type,et))
                   {
                       ContentValues newValues = new ContentValues();
                       newValues.put(finalName1, new_value);
                       // Opened by name through mcon, and created if it does not exist yet.
                       SQLITEDATABASE = mcon.openOrCreateDatabase(database_name, Context.MODE_PRIVATE, null);
                       // The where clause is the record id pasted in, so every row whose id column
                       // equals it gets the new value in the column finalName1.
                       SQLITEDATABASE.update(table_name, newValues, "id=" +id, null);
                       System.out.println(finalName1 + "updated id=" + id + " and table name is " + table_name);
                       holder.txtsecond.setText(new_value);
                       // The row's value in the list too, so a rebind shows the edit.
                       values2.set(holder.getLayoutPosition(), new_value);
                       Toast.makeText(activity, "Record updated", Toast.LENGTH_LONG).show();
                       info.dismiss();
                   }
                   else
                   {
                       Toast.makeText(activity,"Value required",Toast.LENGTH_LONG).show();
                   }
                    break;
                }

                case "spinner": {
                    int position = sp.getSelectedItemPosition();
                    // position 0 is the "nothing selected" placeholder row
                    if (position < 1) {
                        Toast.makeText(activity, "Please select the value", Toast.LENGTH_LONG).show();
                        break;
                    }
                    // Spinner position p maps to list index p-1: picking the first real option
                    // (position 1) reads slope_array.get(0).
                    System.out.println("slope "+slope_array.get(position-1));
                    // Stored as id + "delimit" + label, e.g. id "4" and label "Steep" give
                    // "4delimitSteep"; after the split only the label is shown in the row.
                    String selectedItem = String.valueOf(String.valueOf(slope_array_id.get(position-1)+"delimit"+slope_array.get(position-1)));
                    System.out.println("selected val is="+selectedItem);
                    ContentValues newValues = new ContentValues();
                    newValues.put(finalName1, selectedItem);
                    SQLITEDATABASE = mcon.openOrCreateDatabase(database_name, Context.MODE_PRIVATE, null);
                    SQLITEDATABASE.update(table_name, newValues, "id=" + id, null);
                    System.out.println(finalName1 + "updated id=" + id + " and table name is " + table_name);
                    String val[] = selectedItem.split("delimit");
                    String selected=val[1];
                    holder.txtsecond.setText(selected);
                    values2.set(holder.getLayoutPosition(), selected);
                    Toast.makeText(activity, "Record updated", Toast.LENGTH_LONG).show();
                    info.dismiss();
                    break;
                }
                case "multiselect": {

                    // Empty or "Select Answer" counts as no selection, unless it equals the stored
                    // value, which the next branch treats as unchanged.
                    if((value_return.equals("")||value_return.equals("Select Answer"))&&!value_return.equals(value))
                    {
                        Toast.makeText(activity, "Please select the value", Toast.LENGTH_LONG).show();
                    }
                    else if(value_return.equals(value))
                    {
                        Toast.makeText(activity, "Record updated", Toast.LENGTH_LONG).show();
                        info.dismiss();
                    }
                    else
                    {

                        System.out.println("val"+value_return);
                        ContentValues newValues = new ContentValues();
                        newValues.put(finalName1, value_return);
                        SQLITEDATABASE = mcon.openOrCreateDatabase(database_name, Context.MODE_PRIVATE, null);
                        SQLITEDATABASE.update(table_name, newValues, "id=" +id, null);
                        System.out.println(finalName1 + "updated id=" + id + " and table name is " + table_name);
                        // Keeps only the names for display, e.g. "5,7delimitA,C" shows "A,C";
                        // value_return itself is overwritten with those names.
                        String[] parts = value_return.split("delimit");
                        value_return = parts[1];
                        holder.txtsecond.setText(value_return);
                        values2.set(holder.getLayoutPosition(), value_return);
                        Toast.makeText(activity, "Record updated", Toast.LENGTH_LONG).show();
                        info.dismiss();
                    }

                    break;
                }
            }






        }
    });
    info.show();

}
    /**
     * Loads multiselect options: each row of table whose habit column equals the value argument
     * adds its name to multi_array and its id to multi_id at the same index. Both lists are
     * cleared after the query runs, so options don't pile up across dialogs; any exception is only
     * printed.
     */
    public void get_array(Activity activity, final String database_name, String table, String value, String field_name) {
        try{
            SQLITEDATABASE = activity.openOrCreateDatabase(database_name, Context.MODE_PRIVATE, null);
            Cursor cc = SQLITEDATABASE.rawQuery("SELECT * FROM " + table + " WHERE habit = ? ", new String[]{value});
            multi_array.clear();
            multi_id.clear();
            if(cc.getCount()>0)
            {

                if (cc.moveToFirst()) {
                    do {
                        // Both locale branches read the name column, so the device language does
                        // not change these options.
                        if (getLocaleBoolean()) {
                            multi_array.add(cc.getString(cc.getColumnIndex("name")));
                            multi_id.add(cc.getString(cc.getColumnIndex("id")));

                        } else {

                            multi_array.add(cc.getString(cc.getColumnIndex("name")));
                            multi_id.add(cc.getString(cc.getColumnIndex("id")));
                        }

                    } while (cc.moveToNext());
                }

            }

            cc.close();

        }catch (Exception e) {
            e.printStackTrace();

        }

    }
    /**
     * Fills the spinner options from possible_values (filtered by attr_id) or species (filtered by
     * habit), clearing both lists first; only these two table names refill them. It then wraps the
     * labels for the spinner and selects the entry matching check_value.
     */
    public void gettablevaluespinner(Activity activity, String database_name, String table,String value,Spinner spinner,String check_value)
    {

        if(table.equals("possible_values")) {
            SQLITEDATABASE = activity.openOrCreateDatabase(database_name, Context.MODE_PRIVATE, null);
            Cursor cc = SQLITEDATABASE.rawQuery("SELECT * FROM " + table + " WHERE attr_id = ? ", new String[]{value});
            try{
            slope_array.clear();
           slope_array_id.clear();
            if (cc.getCount() > 0) {
                if (cc.moveToFirst()) {
                  do {
                      // English locales read the value column and others read regional_value, so
                      // labels follow the device language while the ids stay the same.
                      if (getLocaleBoolean()) {
                          System.out.println(cc.getString(cc.getColumnIndex("value")));
                          slope_array.add(cc.getString(cc.getColumnIndex("value")));
                          slope_array_id.add(cc.getString(cc.getColumnIndex("id")));

                      } else {

                          slope_array.add(cc.getString(cc.getColumnIndex("regional_value")));
                          slope_array_id.add(cc.getString(cc.getColumnIndex("id")));
                      }

                   } while (cc.moveToNext());
                 }

            }

                cc.close();


          }catch(Exception e){}
        }

        else if(table.equals("species")) {
            try {
                SQLITEDATABASE = activity.openOrCreateDatabase(database_name, Context.MODE_PRIVATE, null);
                Cursor cc = SQLITEDATABASE.rawQuery("SELECT * FROM " + table + " WHERE habit = ? ", new String[]{value});
                slope_array.clear();
                slope_array_id.clear();
                if (cc.getCount() > 0) {

                    if (cc.moveToFirst()) {
                      do {
                          if(getLocaleBoolean())
                          {
                              slope_array.add(cc.getString(cc.getColumnIndex("name")));
                              slope_array_id.add(cc.getString(cc.getColumnIndex("id")));
                          }
                          else
                          {
                              slope_array.add(cc.getString(cc.getColumnIndex("name")));
                              slope_array_id.add(cc.getString(cc.getColumnIndex("id")));
                          }
                      }while (cc.moveToNext());
                    }
                }
                cc.close();
            }catch (Exception e) {
                e.printStackTrace();
              }
        }



        ArrayAdapter<String> slope_list=new ArrayAdapter<String>(activity.getApplicationContext(),R.layout.dropdown,slope_array);
        slope_list.setDropDownViewResource(R.layout.dropdown);



        // Position 0 is treated as the "nothing selected" row of this wrapper, so every spinner
        // position is one more than its list index.
        spinner.setAdapter(new NothingSelectedSpinnerAdapter(slope_list,R.layout.nothing_selected,activity));
        System.out.println("comparevalue is"+check_value);
        if(!check_value.equals(null))
        {
            // getPosition gives -1 when check_value is not among the labels, so the selection
            // becomes 0, the placeholder; a match at list index 2 selects spinner position 3.
            int spinnerPosition = slope_list.getPosition(check_value);
            spinner.setSelection(spinnerPosition+1);
        }



    }
    /**
     * Edit dialog for text-like fields that always saves into the database "plotapproachForm" and
     * the given table. For the spinner type the text box is left empty and a save click only hides
     * it, writing nothing.
     */
    public void showeDialog(Activity activity, String finalName1, String value, String id, String table, ViewHolder holder,final String field_type,String field_name,String field_id) {
        final Dialog info = new Dialog(activity);
        info.requestWindowFeature(Window.FEATURE_NO_TITLE);
        info.setCancelable(false);
        info.setContentView(R.layout.dialog_box_edit);

        ImageView img = info.findViewById(R.id.a);
        img.setImageResource(R.drawable.ic_update);
        TextView txt = info.findViewById(R.id.text_dialog);
        final EditText et = info.findViewById(R.id.et_dialog);
        final Spinner sp = info.findViewById(R.id.spinner);
        txt.setText(finalName1);
        if(!field_type.equals("spinner"))
        {
            et.setText(value);
        }

        Button yes = info.findViewById(R.id.btn_dialog);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = et.getText().toString();

                if (!field_type.equals("spinner")) {
                    sp.setVisibility(View.GONE);

                    if(allFieldValidation(field_type,et))
                    {
                        ContentValues newValues = new ContentValues();
                        newValues.put(finalName1, temp);
                        SQLITEDATABASE = mcon.openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null);
                        SQLITEDATABASE.update(table, newValues, "id=" + id, null);
                        System.out.println(finalName1 + "updated id=" + id + " and table name is " + table);
                        Toast.makeText(activity, "Record updated", Toast.LENGTH_LONG).show();
                        holder.txtsecond.setText(temp);
                        values2.set(holder.getLayoutPosition(), temp);
                        info.dismiss();
                    }
                    else
                    {
                        Toast.makeText(activity,"Value required",Toast.LENGTH_LONG).show();
                    }

                } else {
                    et.setVisibility(View.GONE);
                }



                }
            });
            info.show();

    }


    /**
     * Delegates to Validation by type, passing true as the second argument; any type other than
     * text, number or mobile passes.
     */
    private boolean allFieldValidation(final String field_type, final EditText field_is) {
        boolean val=true;
        switch (field_type)
        {
            case "text":
                if(Validation.istext(field_is,true))
                    val= true;
                else
                    val= false;
                return val;

            case "number":
                if(Validation.isnumber(field_is,true))
                    val= true;
                else
                    val= false;
                return val;
            case "mobile":
                if(Validation.isPhoneNumber(field_is,true))
                    val= true;
                else
                    val= false;
                return val;
        }
        return val;
    }
    /**
     * True when the configuration locale's string form is one of the listed English forms, e.g.
     * "en_GB"; "fr_FR" or "hi_IN" give false. Callers use it to choose between the value and
     * regional_value columns.
     */
    public boolean getLocaleBoolean() {
        boolean b=false;
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale Loc=configuration.locale;
        System.out.println("selected language is"+Loc);
        switch (String.valueOf(Loc)) {
            case "en":
            case "English (United Kingdom)":
            case "en_US":
            case "en_GB": {
                b = true;
                break;
            }
            default:
            {b=false;break;}
        }


        return b;

    }
    /**
     * Makes launcher open a multi-choice list over the names in multi_array; the chosen answer
     * reaches show only through value_return and the text of set_textvalue.
     */
    private String dialog(Activity activity, ArrayList multi_array, final ArrayList multi_id, final TextView set_textvalue, View launcher, final String data) {

                ArrayAdapter<String> list = new ArrayAdapter<String>(activity.getApplicationContext(),
                        R.layout.dropdown, multi_array);

                // Snapshot of the names taken now; later refills of multi_array don't change what
                // this listener lists.
                final String[] array = (String[]) multi_array.toArray(new String[multi_array.size()]);

                launcher.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.select);

                        // A fresh all-false array on each click, so the picker opens with nothing
                        // checked, whatever was chosen before.
                        final boolean[] checked = new boolean[array.length];


                        // The per-item callback does nothing; checked state is read from the
                        // ListView when the OK-labelled button is pressed.
                        builder.setMultiChoiceItems(array, checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            }
                        });

                        // The button labelled R.string.ok is the negative button; it joins checked
                        // names and ids with commas, e.g. checking rows 0 and 2 of names A,B,C
                        // with ids 5,6,7 gives text "A,C" and value_return "5,7delimitA,C".
                        builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AlertDialog alertDialog = (AlertDialog) dialog;
                                ListView listView = alertDialog.getListView();

                                StringBuilder stringBuilder = new StringBuilder();
                                StringBuilder stringBuilder2 = new StringBuilder();
                                for (int i = 0; i < listView.getCount(); i++)
                                    if (listView.isItemChecked(i)) {
                                        if (stringBuilder.length() > 0)
                                            stringBuilder.append(",");
                                        if (stringBuilder2.length() > 0)
                                            stringBuilder2.append(",");
                                        stringBuilder.append(listView.getItemAtPosition(i));
                                        stringBuilder2.append(multi_id.get(i));

                                    }

                                // With nothing checked the text goes back to "Select Answer" and
                                // value_return is cleared, which show's save branch then rejects.
                                if ((stringBuilder.toString().trim()).equals("")) {
                                    set_textvalue.setText("Select Answer");
                                    stringBuilder.setLength(0);
                                    stringBuilder2.setLength(0);
                                    value_return = "";
                                } else {
                                    set_textvalue.setText(stringBuilder);
                                    value_return = String.valueOf(stringBuilder2) + "delimit" + stringBuilder;
                                 System.out.println("value of mammals" + value_return);
                                }
                            }
                        });
                        // The cancel-labelled button only resets the shown text; value_return
                        // keeps its last value.
                        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                set_textvalue.setText("Select Answer");
                            }
                        });
                        builder.create().show();
                    }
                });

        // Returned when the listener is attached, before any user choice; later choices reach
        // show's save branch only through the field.
        return value_return;
    }
}
