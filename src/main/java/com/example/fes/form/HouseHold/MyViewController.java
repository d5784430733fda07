package com.example.fes.form.HouseHold;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

/**
 * Builds the spinners of dynamic_form's questions from the IFMT master tables. dynamic_form makes
 * one controller per question, so every spinner keeps its own lists.
 */
public class MyViewController {
    Context context;
    ArrayList names = new ArrayList();
    ArrayList parentIds = new ArrayList();

    public MyViewController(Context context) {
        this.context = context;
    }

    public Spinner getSpinner() {
        return new Spinner(context);
    }

    /**
     * An adapter over the names of an IFMT table, each row drawn with the given layout.
     */
    public ArrayAdapter getAdapter(int layout, String m_column, String value) {
        return new ArrayAdapter(context, layout, (ArrayList) setarray(m_column, value).get(0));
    }

    /**
     * Reads name and parent_id from the IFMT database. m_column is used directly as the table
     * name, so it must name a table there. The returned list holds this controller's names and
     * parentIds lists themselves, so each call replaces the previous contents. An empty table
     * gives two empty lists.
     */
    public ArrayList setarray(String m_column,String value)
    {
        ArrayList array=new ArrayList();
        Cursor cur1=null;

        // The query runs outside the try, so a missing table throws to the caller.
        cur1=context.openOrCreateDatabase("IFMT", SQLiteDatabase.OPEN_READWRITE, null).rawQuery("SELECT * FROM " + m_column, null);

        try {
            names.clear();
            parentIds.clear();

            if(cur1.getCount()>0)
            {
                cur1.moveToFirst();
                do {

                    names.add(cur1.getString(cur1.getColumnIndex("name")));

                    parentIds.add(cur1.getString(cur1.getColumnIndex("parent_id")));
                    System.out.println("array"+cur1.getString(cur1.getColumnIndex("name")));


                } while (cur1.moveToNext());


            }

            cur1.close();
        }
        catch (Exception e){
        }

        array.add(0,names);
        array.add(1,parentIds);

        return array;
    }
}
