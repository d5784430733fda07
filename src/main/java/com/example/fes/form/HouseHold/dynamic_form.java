/*
 * Builds a survey form at run time from rows of a local SQLite table and keeps the answers in
 * memory. onCreate drops and recreates the dynamic_ui table, seeds it, reads the rows by position
 * and passes each to ui. ui appends one block per row to viewProductLayout, using the row id as
 * the block id. Listeners from ui write to the shared answers map and show or hide blocks named in
 * each row's dependency text; getFields, run by Next and by the condition helpers, copies visible
 * inputs into the same map. select12 can fill the table from an HTTP reply, and other members
 * handle location, contacts and camera or gallery requests.
 */
package com.example.fes.form.HouseHold;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.Validation;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity doubles as the button listener for the location-provider dialog built in the
 * location block; its onClick tells the buttons apart by the constant each one reports.
 */
public class dynamic_form extends AppCompatActivity implements DialogInterface.OnClickListener {
    Cursor cursor, cursor1;
    LinearLayout viewSection;
    LayoutInflater inflater;
    Button next;
    int counter;
    LinearLayout questionLayout;
    boolean Radioret,editret,spinnerret;
    ArrayList panchayat=new ArrayList();
    ArrayList village=new ArrayList();
    /**
     * Answers keyed by question id as a string, such as "101". Listeners write here as the user
     * acts, and getFields overwrites entries for visible inputs; nothing removes an entry, so
     * blocks hidden later keep theirs.
     */
    HashMap<String ,String> answers=new HashMap<String, String>();
    /**
     * Each spinner built by the spinner case, keyed by its question id, including the child blocks
     * added on selection.
     */
    HashMap<Integer,Spinner>h_order=new HashMap<Integer, Spinner>();
    boolean selected=false;
    JSONObject jsonobject;
    private String id;
    /**
     * Condition text per row id, filled in onCreate; rows with an empty condition are stored as
     * the literal string "null", which findFromHashMap skips.
     */
    HashMap<String ,String> conditionmap=new HashMap<String, String>();
    final Context context= this;
    ArrayList beat = new ArrayList();
    ArrayList circle = new ArrayList();
    ArrayList division = new ArrayList();
    ArrayList compartment = new ArrayList();
    ArrayList taluka = new ArrayList();
    private String habitationname;
    private String villagename;
    private String talukaname;
    private String districtname;
    private String statename;
    private String description;
    /**
     * Label of the most recent spinner selection. ui passes its current value to MyViewController
     * when a spinner is built, so a child spinner is built with whatever was picked just before it
     * was created; listeners set it to null first, so it stays null when no item is returned.
     */
    private String variant_name = "";
    ArrayAdapter adapter5;
    Set<String> uniqueValues = new HashSet<String>();
    /**
     * Replaced with a new controller every time a spinner block is built.
     */
    MyViewController myViewController;
    /**
     * The form container. ui adds only LinearLayout blocks to it, which validateFields and
     * getFields rely on when they cast each child.
     */
    LinearLayout viewProductLayout;
    private String uiresult = "";
    String result=null;
    String line=null;
    ArrayList names = new ArrayList();
    ArrayList parentIds = new ArrayList();
    ArrayList type1 = new ArrayList();
    ArrayList val = new ArrayList();
    /**
     * Label and id lists of the spinner built most recently; each spinner listener uses its own
     * captured list instead.
     */
    ArrayList spin_val;
    ArrayList spin_id;
    /**
     * Shared between the stages of select12: first the response stream, then the full reply text.
     */
    InputStream inputStream=null;
    String result1;
    boolean flag;

    /**
     * The Up arrow enabled in onCreate arrives as android.R.id.home and is handled like the back
     * key; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getIntent();

        setContentView(R.layout.habitaiton_survey1);

        // Created before any row is built because the location case attaches this one shared view;
        // a view can have only one parent, so the form can hold at most one location block.
        editTextShowLocation=new EditText(this);
        this.setTitle("dynamic_form");
            // Dropping the table first means the seed rows from Create_Commonland appear once per
            // launch instead of piling up, since the table has no unique key; on a first run there
            // is no table, the drop throws and the catch ignores it.
            SQLITEDATABASE1 = openOrCreateDatabase("dynamic_ui", SQLiteDatabase.OPEN_READWRITE, null);
        try {
            SQLITEDATABASE1.execSQL("drop table dynamic_ui");
        }
        catch (Exception e)
        {

        }
        Create_Commonland();
        inflater  = LayoutInflater.from(this);

        // Lifts the thread policy so disk and network work on the main thread is not flagged; the
        // database reads here and the blocking HTTP call in select12 run on whichever thread calls
        // them.
        if (android.os.Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        next=findViewById(R.id.next);
        Radioret =true;
        editret =true;
        spinnerret =true;
        viewProductLayout = findViewById(R.id.seachll);
        // Margins for each question block inside viewProductLayout; ui uses its own params for the
        // inputs within a block.
        LinearLayout.LayoutParams  params1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins(10,10,10,10);
        // SQLITEDATABASE was pointed at dynamic_ui by Create_Commonland and insert; from here on
        // it refers to habitation_data, while SQLITEDATABASE1 holds dynamic_ui.
        SQLITEDATABASE=openOrCreateDatabase("habitation_data", SQLiteDatabase.OPEN_READWRITE, null);
        SQLITEDATABASE1 = openOrCreateDatabase("dynamic_ui", SQLiteDatabase.OPEN_READWRITE, null);
        // position is a VARCHAR column, so rows sort as text: "101" comes before "102", but "99"
        // would come after "105".
        cursor=SQLITEDATABASE1.rawQuery("SELECT * FROM dynamic_ui ORDER BY position ASC ;", null);
        int val1 = cursor.getCount();
        System.out.println(val1);
        names.clear();
        val.clear();
        type1.clear();
        // On an empty table moveToFirst returns false and the first getString throws; the catch
        // below swallows it and the form stays empty.
        cursor.moveToFirst();
        try {
            do {

                String question = cursor.getString(cursor.getColumnIndex("question"));

                String type = cursor.getString(cursor.getColumnIndex("type"));
                String value = cursor.getString(cursor.getColumnIndex("value"));
                String value_required = cursor.getString(cursor.getColumnIndex("value_required"));
                String condition = cursor.getString(cursor.getColumnIndex("condition_123"));
                final String dependency_flag = cursor.getString(cursor.getColumnIndex("dependency_flag"));
                System.out.println(question);

                String finalValue = cursor.getString(cursor.getColumnIndex("value"));

                final String dependency = cursor.getString(cursor.getColumnIndex("dependency"));
                // The block id comes from the id column; position only sets the order through the
                // query.
                final String que_id = cursor.getString(cursor.getColumnIndex("position"));
                String que_id1 = cursor.getString(cursor.getColumnIndex("id"));
                String required = cursor.getString(cursor.getColumnIndex("value_required"));
                // A null condition column would throw here and, through the catch, end the loop
                // with the remaining rows unbuilt.
                if(condition.equals(""))
                {
                    conditionmap.put(que_id1,"null");
                }
                else {
                    conditionmap.put(que_id1,condition);
                }

                // ui appends the block to viewProductLayout before the visibility check below,
                // which looks it up by the same id.
                ui(type, finalValue, question, que_id1, dependency, viewProductLayout, params1, dependency_flag, condition);
                // questions flagged "1" stay hidden until an answer they depend on reveals them
                if (dependency_flag.equals("1")) {

                    // If ui added no block, as for a type it does not match, findViewById returns
                    // null, the call throws and the catch stops the loop, so later rows are not
                    // built.
                    viewProductLayout.findViewById(Integer.parseInt(que_id1)).setVisibility(View.GONE);
                }

            }
            while (cursor.moveToNext());

        }

        catch(Exception e)
        {
        }
        cursor.close();


        // Next only refreshes answers from the visible inputs through getFields.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getFields();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // A locate that got no fix before the screen went would keep its updates running.
        if (locManager != null) locManager.removeUpdates(locListener);
        super.onDestroy();
    }




    /**
     * Builds one question block for a row: a vertical LinearLayout whose id is que_id, holding a
     * label and an input chosen by type. The block is appended to viewProductLayout, and listeners
     * are attached that record answers and show or hide the blocks named in dependency; a type not
     * matched by the switch adds nothing. The questionLayout field is overwritten on each call, so
     * listeners reach their views through captured locals. The spinner case calls this method
     * again to add a child block.
     */
    public void ui(String type, final String finalValue, final String question, final String que_id, final String dependency, LinearLayout viewProductLayout, LinearLayout.LayoutParams params1, String dependency_flag, final String condition)
    {
        questionLayout = new LinearLayout(this);
        questionLayout.setOrientation(LinearLayout.VERTICAL);

        // The label and input in each block get the same id as the block. That is why lookups read
        // viewProductLayout.findViewById(id).findViewById(id): the first call finds the block,
        // which is checked before its children, and the second returns the block itself, so
        // visibility is set on the whole block.
        questionLayout.setId(Integer.parseInt(que_id));

        LinearLayout.LayoutParams  params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,10,0,10);
        switch (type) {

            // Plain input with no watcher and no border; its value reaches answers only when
            // getFields reads it.
            case "text":
                questionLayout.setId(Integer.parseInt(que_id));
                TextView tv1 = new TextView(this);
                tv1.setTextSize(25);
                tv1.setId(Integer.parseInt(que_id));
                tv1.setBackgroundColor(Color.WHITE);
                tv1.setText(question);
                questionLayout.addView(tv1);
                final EditText et1 = new EditText(this);
                et1.setTextSize(25);
                et1.setId(Integer.parseInt(que_id));
                et1.setInputType(InputType.TYPE_CLASS_TEXT);
                questionLayout.addView(et1);
                viewProductLayout.addView(questionLayout,params1);
                break;

            case "edittext":

                questionLayout.setId(Integer.parseInt(que_id));
                TextView tv = new TextView(this);
                tv.setTextSize(25);
                tv.setId(Integer.parseInt(que_id));
                tv.setBackgroundColor(Color.WHITE);
                tv.setText(question);
                questionLayout.setBackgroundResource(R.drawable.border);
                questionLayout.addView(tv);
                final EditText et = new EditText(this);
                et.setTextSize(25);
                et.setId(Integer.parseInt(que_id));
                // finalValue picks the keyboard, "number" or "text"; any other value keeps the
                // EditText's default input type.
                switch(finalValue) {
                    case "number":
                        et.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case "text":
                        et.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                }
                questionLayout.addView(et,params);
                viewProductLayout.addView(questionLayout,params1);
                et.addTextChangedListener(new TextWatcher() {


                    boolean ret=true;
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        // Validation.isnumber or istext runs before and after each change, and a
                        // failure only sets ret to false.
                        switch(finalValue) {
                            case "number":
                                if (!Validation.isnumber(et,true)) {
                                    ret=false;
                                }
                                break;
                            case "text":
                                if (!Validation.istext(et,true)) {
                                    ret=false;
                                }
                                break;
                        }
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        switch(finalValue) {
                            case "number":
                                if (!Validation.isnumber(et,true)) {
                                    ret=false;
                                }
                                break;
                            case "text":
                                if (!Validation.istext(et,true)) {
                                    ret=false;
                                }
                                break;
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit stores the full text under que_id and reveals every block
                        // listed in dependency; for example "103delimit104" splits into "103" and
                        // "104" and shows both. Nothing here hides them again, even when the text
                        // is cleared.
                        String ans=et.getText().toString();
                        answers.put(que_id,et.getText().toString());
                        try {
                            // dependency holds the ids of the questions to reveal, joined by "delimit"
                            ArrayList dependent=new ArrayList();
                            String delimit="delimit";
                            dependent.addAll(Arrays.asList(dependency.split(delimit)));

                            // The first id that is not a number or has no block throws; the catch
                            // prints, and the ids after it stay as they were.
                            for (int i = 0; i < dependent.size(); i++) {
                                String partvalue = String.valueOf(dependent.get(i));
                                viewProductLayout.findViewById(Integer.parseInt(partvalue)).findViewById(Integer.parseInt(partvalue)).setVisibility(View.VISIBLE);


                            }
                        }
                        catch (Exception e)
                        {
                            System.out.println("cannot forward");
                            e.printStackTrace();
                        }
                    }
                });
                break;

            // No id is set on this spinner here; its listener stores the chosen label under
            // que_id.
            case "spinner_head":
                questionLayout.setId(Integer.parseInt(que_id));
                TextView spin_txt = new TextView(this);
                spin_txt.setTextSize(25);
                spin_txt.setId(Integer.parseInt(que_id));
                spin_txt.setText(question);
                questionLayout.addView(spin_txt);
                myViewController=new MyViewController(this);
                final Spinner spinner_head=myViewController.getSpinner();
                // variant_name is passed as it is at build time: "" for the first spinner, or the
                // label picked most recently if a selection happened before this block was built.
                final ArrayAdapter adapter_head=myViewController.getAdapter(R.layout.spinner_row,finalValue,variant_name);
                spinner_head.setAdapter(new NothingSelectedSpinnerAdapter(adapter_head, R.layout.nothing_selected,this));

                spinner_head.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        // Cleared first so a missing selection leaves it null; the second try
                        // below then throws on variant_name.toString() and changes no visibility.
                        variant_name=null;
                        if(spinner_head!=null&&spinner_head.getSelectedItem()!=null) {
                            variant_name = spinner_head.getSelectedItem().toString();
                            answers.put(que_id,variant_name);
                            selected=true;

                        }

                        // Multi-id dependencies such as "104delimit105" are handled here; a single
                        // id has no "delimit" and is left to the next try.
                        try {
                            ArrayList dependent=new ArrayList();
                            if(dependency.contains("delimit")) {
                                String delimit = "delimit";
                                dependent.addAll(Arrays.asList(dependency.split(delimit)));

                                for (int i = 0; i < dependent.size(); i++) {
                                    String partvalue = String.valueOf(dependent.get(i));
                                    viewProductLayout.findViewById(Integer.parseInt(partvalue)).findViewById(Integer.parseInt(partvalue)).setVisibility(View.VISIBLE);


                                }
                            }
                        }
                        catch (Exception e)
                        {
                            System.out.println("cannot forward");
                            e.printStackTrace();
                        }

                        // Single-id form: with dependency "104", a non-empty label shows block 104
                        // and an empty one hides it. For a multi-id string parseInt throws, and
                        // the empty catch leaves the blocks as the first try set them.
                        try {
                            if (!variant_name.toString().equals("")) {
                                if(dependency != null) {
                                    System.out.println("dependency is spinner_head " + dependency );
                                    viewProductLayout.findViewById(Integer.parseInt(dependency)).findViewById(Integer.parseInt(dependency)).setVisibility(View.VISIBLE);
                                }
                            } else {
                                viewProductLayout.findViewById(Integer.parseInt(dependency)).findViewById(Integer.parseInt(dependency)).setVisibility(View.GONE);

                            }
                        }
                        catch (Exception e)
                        {

                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                questionLayout.addView(spinner_head);
                viewProductLayout.addView(questionLayout,params1);
                break;
            // Spinner filled from MyViewController.setarray; choosing an item records the label,
            // appends a child spinner block and reveals dependent blocks.
            case "spinner":

                questionLayout.setId(Integer.parseInt(que_id));
                TextView spin_txt1 = new TextView(this);
                spin_txt1.setTextSize(25);
                spin_txt1.setId(Integer.parseInt(que_id));
                spin_txt1.setText(question);
                questionLayout.addView(spin_txt1);
                myViewController = new MyViewController(this);
                final Spinner spinner = myViewController.getSpinner();
                // setarray returns two lists, labels at index 0 and ids at index 1. This local val
                // shadows the field of the same name and is captured by the listener, so each
                // spinner keeps its own ids even after spin_val and spin_id are replaced by later
                // spinners.
                final ArrayList val=myViewController.setarray(finalValue,variant_name);
                spin_val=(ArrayList)val.get(0);
                spin_id=(ArrayList)val.get(1);
                final ArrayAdapter adapter = new ArrayAdapter(this,R.layout.spinner_row,spin_val);
                // The spinner carries the question id, so getFields stores its selection under the
                // same key the listener uses.
                spinner.setId(Integer.parseInt(que_id));
                spinner.setAdapter(new NothingSelectedSpinnerAdapter(adapter,R.layout.nothing_selected,this));
                h_order.put(Integer.valueOf(que_id),spinner);

                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        variant_name=null;
                        if(spinner!=null&&spinner.getSelectedItem()!=null) {
                            variant_name = spinner.getSelectedItem().toString();



                            int position = spinner.getSelectedItemPosition();
                            // Example: question "101" gives child id 1011. The first selection
                            // appends a block with that id at the end of the form; later ones keep
                            // it.
                            int child=Integer.parseInt(que_id+"1");
                            // the first row is the "nothing selected" entry, so the list index is one lower
                            String value=String.valueOf(((ArrayList)val.get(1)).get(position - 1));
                            // The selected id is only printed; the child block gets variant_name,
                            // the selected label, when ui builds its options.
                            System.out.println("parent id"+value);
                            String que_id1=String.valueOf(child);
                            // The child is a full spinner block built from the same row data, so
                            // it can add its own child: 101 leads to 1011, then 10111. 1011111111
                            // is the last id whose child still fits in an int; selecting in that
                            // block makes parseInt throw NumberFormatException outside any try.
                            // Any existing view with the child id, including another row's block,
                            // also stops the block from being added.
                            if (viewProductLayout.findViewById(child) == null)
                                ui(type, finalValue, question, que_id1, dependency, viewProductLayout, params1, dependency_flag, condition);
                            answers.put(que_id,variant_name);
                            selected=true;

                        }

                        // Same reveal loop as the edittext case, run on every selection; an id
                        // with no matching block throws on the null lookup and the catch prints
                        // it.
                        try {
                            ArrayList dependent=new ArrayList();
                            String delimit="delimit";
                            dependent.addAll(Arrays.asList(dependency.split(delimit)));

                            for(int i=0; i<dependent.size(); i++)
                            {
                                String partvalue=String.valueOf(dependent.get(i));
                                viewProductLayout.findViewById(Integer.parseInt(partvalue)).findViewById(Integer.parseInt(partvalue)).setVisibility(View.VISIBLE);


                            }



                        }
                        catch (Exception e)
                        {
                            System.out.println("cannot forward");
                            e.printStackTrace();
                        }
                        // As in spinner_head: a single id is shown for a non-empty label and
                        // hidden for an empty one.
                        try
                        {
                            if (!variant_name.toString().equals("")) {
                                if(dependency != null) {
                                    System.out.println("dependency is " + dependency );
                                    viewProductLayout.findViewById(Integer.parseInt(dependency)).findViewById(Integer.parseInt(dependency)).setVisibility(View.VISIBLE);
                                }
                            } else {
                                viewProductLayout.findViewById(Integer.parseInt(dependency)).findViewById(Integer.parseInt(dependency)).setVisibility(View.GONE);

                            }
                        }
                        catch (Exception e)
                        {

                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


                questionLayout.addView(spinner);
                viewProductLayout.addView(questionLayout,params1);
                break;
            // Radio block: one button per option; on each change the chosen text drives the
            // dependency rules and is then stored.
            case "radio":

                questionLayout.setId(Integer.parseInt(que_id));
                TextView tv_radio = new TextView(this);
                tv_radio.setTextSize(25);
                tv_radio.setId(Integer.parseInt(que_id));
                tv_radio.setBackgroundColor(Color.WHITE);
                tv_radio.setText(question);
                questionLayout.addView(tv_radio);
                RadioGroup radioGroup = new RadioGroup(this);
                radioGroup.setId(Integer.parseInt(que_id));
                // With an empty value the group gets no buttons and no listener, so the question
                // cannot be answered.
                if (!finalValue.toString().equals("")) {

                    System.out.println(finalValue);
                    // Options are separated by "#": "Yes#No" gives two buttons.
                    List radio = Arrays.asList(finalValue.split("#"));
                    ArrayList values = new ArrayList();
                    values.addAll(radio);
                    for (int i = 0; i < values.size(); i++) {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setText((CharSequence) values.get(i));
                        radioButton.setTextSize(25);
                        radioGroup.addView(radioButton, params);

                    }
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group1, int checkedId) {
                            // The checked id finds the chosen button, and its text is what gets
                            // matched against the answers named in dependency.
                            RadioButton selectedRadioButton = group1.findViewById(group1.getCheckedRadioButtonId());
                            String selectedtext = selectedRadioButton.getText().toString();
                            System.out.println(selectedtext + "1111111");
                            try {
                                // dependency entries pair an answer with the question ids it reveals
                                if (dependency.contains("delimit")) {

                                    // Entries are separated by "/", and each is "answer,ids",
                                    // where ids is one id or several joined by "delimit". Example:
                                    // "Yes,103delimit104/No,105" with Yes checked shows 103 and
                                    // 104 and hides 105.
                                    ArrayList dependent = new ArrayList();
                                    dependent.addAll(Arrays.asList(dependency.split("/")));

                                    for (int i = 0; i < dependent.size(); i++) {
                                        String radio_line = (String) dependent.get(i);
                                        String[] delimits = radio_line.split(",");
                                        String value1 = delimits[0];
                                        ArrayList radio_value = new ArrayList();

                                        // An entry with several ids is split on "delimit"; a
                                        // single id is used as it is.
                                        if (delimits[1].contains("delimit")) {
                                            radio_value.addAll(Arrays.asList(delimits[1].split("delimit")));
                                            // Each entry shows its ids when the checked text
                                            // matches and hides them otherwise, so if two entries
                                            // name the same id, the later entry decides.
                                            if (selectedtext.equals(value1)) {

                                                for (int j = 0; j < radio_value.size(); j++) {
                                                    String partvalue = (String) radio_value.get(j);
                                                    System.out.println(value1 + "check if else partvalue" + partvalue);
                                                    viewProductLayout.findViewById(Integer.parseInt(partvalue)).findViewById(Integer.parseInt(partvalue)).setVisibility(View.VISIBLE);

                                                }
                                            } else {

                                                for (int j = 0; j < radio_value.size(); j++) {
                                                    String partvalue = (String) radio_value.get(j);
                                                    System.out.println(value1 + "check else part else value" + partvalue);
                                                    viewProductLayout.findViewById(Integer.parseInt(partvalue)).findViewById(Integer.parseInt(partvalue)).setVisibility(View.GONE);



                                                }
                                            }
                                        } else {
                                            String partvalue = delimits[1];
                                            if (selectedtext.equals(value1)) {

                                                System.out.println(value1 + "check if else partvalue" + partvalue);
                                                viewProductLayout.findViewById(Integer.parseInt(partvalue)).findViewById(Integer.parseInt(partvalue)).setVisibility(View.VISIBLE);


                                            } else {

                                                System.out.println(value1 + "check else part else value" + partvalue);
                                                viewProductLayout.findViewById(Integer.parseInt(partvalue)).findViewById(Integer.parseInt(partvalue)).setVisibility(View.GONE);


                                            }
                                        }
                                    }


                                } else {

                                    // Without "delimit" the separators swap: entries are split on
                                    // "," and each is "answer/id", as in "Yes/103,No/104".
                                    ArrayList dependent = new ArrayList();
                                    String delimits = ",";
                                    dependent.addAll(Arrays.asList(dependency.split(delimits)));

                                    for (int i = 0; i < dependent.size(); i++) {
                                        List delimit = Arrays.asList(((String) dependent.get(i)).split("/"));
                                        ArrayList delmit_values = new ArrayList();
                                        delmit_values.addAll(delimit);
                                        // An entry without "/" throws here; the empty catch then
                                        // skips the remaining entries.
                                        String delvalue1 = (String) delmit_values.get(0);
                                        String delvalue2 = (String) delmit_values.get(1);
                                        // Same rule per entry: the matching answer's block is
                                        // shown and every other entry's block is hidden.
                                        if (selectedtext.equals(delvalue1)) {

                                            System.out.println("check if else partvalue" + delvalue2);
                                            viewProductLayout.findViewById(Integer.parseInt(delvalue2)).findViewById(Integer.parseInt(delvalue2)).setVisibility(View.VISIBLE);


                                        } else {
                                            System.out.println("check else part else value" + delvalue2);
                                            viewProductLayout.findViewById(Integer.parseInt(delvalue2)).findViewById(Integer.parseInt(delvalue2)).setVisibility(View.GONE);

                                        }

                                    }
                                }
                            }
                            catch (Exception e)
                            {

                            }

                            // Stored after the try, so the answer is kept even when the dependency
                            // text fails to parse partway.
                            answers.put(que_id,selectedtext);
                        }
                    });
                }
                questionLayout.addView(radioGroup, params);
                viewProductLayout.addView(questionLayout,params1);
                break;
            // Checkbox block: one CheckBox per "#"-separated option, with no border. The block id
            // was set at the top of ui; the boxes themselves get no id and no listener.
            case "checkbox":

                TextView tv_checkbox = new TextView(this);
                tv_checkbox.setTextSize(25);
                tv_checkbox.setId(Integer.parseInt(que_id));
                tv_checkbox.setBackgroundColor(Color.WHITE);
                tv_checkbox.setText(question);

                questionLayout.addView(tv_checkbox);
                System.out.println(finalValue);
                List options = new ArrayList();
                options.clear();
                options=Arrays.asList(finalValue.split("#"));
                for (int i = 0; i < options.size(); i++) {
                    CheckBox checkBox = new CheckBox(this);
                    checkBox.setText((CharSequence) options.get(i));
                    checkBox.setTextSize(25);
                    questionLayout.addView(checkBox);
                }
                viewProductLayout.addView(questionLayout,params1);
                break;
            // Multi-select block: a TextView inside a RelativeLayout opens a dialog of checkable
            // options, and the joined choice is shown in that TextView and stored under que_id.
            case "multiselect":
                questionLayout.setId(Integer.parseInt(que_id));
                TextView multi_tv = new TextView(this);
                multi_tv.setTextSize(25);
                multi_tv.setId(Integer.parseInt(que_id));
                multi_tv.setBackgroundColor(Color.WHITE);
                multi_tv.setText(question);
                questionLayout.setBackgroundResource(R.drawable.border);
                questionLayout.addView(multi_tv);
                final RelativeLayout customLayout = new RelativeLayout(this);
                final TextView my_textView=new TextView(this);
                my_textView.setBackgroundResource(R.drawable.multispinner);
                my_textView.setTop(10);
                my_textView.setText("Select Answer");
                my_textView.setTextSize(25);
                customLayout.addView(my_textView,params);

                // Options are separated by "/", so an option containing "/" becomes two items.
                final String[]array =finalValue.split("/");

                customLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(dynamic_form.this);
                        builder.setTitle(question);
                        // A fresh array on each open means the dialog always starts with nothing
                        // checked. Earlier picks are shown in the label and kept in answers.
                        final boolean[] isSelected = new boolean[array.length];

                        // The item listener does nothing; the checked state is read from the
                        // dialog's ListView when OK is pressed.
                        builder.setMultiChoiceItems(array, isSelected, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            }
                        });

                        // The button labelled OK is registered as the negative button and Cancel
                        // as the positive one, so the button constants are swapped relative to the
                        // labels.
                        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ListView list = ((AlertDialog)dialog).getListView();
                                // Checked items are joined with ",": with options "A/B/C" and A
                                // and C checked, the result is "A,C".
                                StringBuilder commaSepValueBuilder = new StringBuilder();
                                //Look for checked items in list
                                for ( int i = 0; i < list.getCount(); i++ ) {

                                    if ( list.isItemChecked(i)){

                                        if ( commaSepValueBuilder.length() > 0 )
                                            commaSepValueBuilder.append( "," );
                                        //Building string
                                        commaSepValueBuilder.append( list.getItemAtPosition(i) );
                                    }
                                }

                                // With no item checked, the label goes back to its prompt and an
                                // empty answer is stored; blocks revealed earlier stay visible.
                                if (  commaSepValueBuilder.toString().trim().equals("")) {

                                    my_textView.setText("Select Answer");
                                    answers.put(que_id, "");

                                    commaSepValueBuilder.setLength(0);

                                }

                                else
                                {
                                    my_textView.setText(commaSepValueBuilder);
                                    String str=String.valueOf(commaSepValueBuilder);
                                    answers.put(que_id, str);
                                    List phoneNumbers=new ArrayList();
                                    try
                                        {
                                            phoneNumbers.addAll(Arrays.asList(str.split(",")));
                                            List depending_values=new ArrayList();
                                            // Any non-empty choice reveals every id in dependency,
                                            // split on "delimit", whatever was picked; the first
                                            // failing id ends the loop silently.
                                            depending_values.addAll(Arrays.asList(dependency.split("delimit")));
                                            for(int i=0; i<depending_values.size(); i++) {
                                                String input_value=String.valueOf(depending_values.get(i));
                                                viewProductLayout.findViewById(Integer.parseInt(input_value)).findViewById(Integer.parseInt(input_value)).setVisibility(View.VISIBLE);
                                            }
                                        }
                                        catch (Exception e)
                                        {

                                        }


                                    }
                            }
                        });

                        // Cancel resets only the label; the entry in answers keeps the last value
                        // stored by OK.
                        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                my_textView.setText("Select Answer");


                            }



                        });



                        AlertDialog dialog = builder.create();
                        dialog.show();}});

                questionLayout.addView(customLayout, params);
                viewProductLayout.addView(questionLayout,params1);
                break;
            // Location block: a button requests updates from the enabled providers, and the first
            // fix is written into the shared editTextShowLocation.
            case "location":
                questionLayout.setId(Integer.parseInt(que_id));
                Button btnLocateMe=new Button(this);
                btnLocateMe.setTextSize(25);
                btnLocateMe.setId(Integer.parseInt(que_id));
                btnLocateMe.setBackgroundColor(Color.WHITE);
                btnLocateMe.setText(question);
                // The shared view takes this question's id, so getFields stores the location text
                // under it.
                editTextShowLocation.setId(Integer.parseInt(que_id));
                questionLayout.addView(btnLocateMe);





                btnLocateMe.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        try {
                            // Each provider check is wrapped on its own; if one throws, its flag
                            // keeps its previous value, false at first.
                            gps_enabled = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        } catch (Exception ex) {
                        }

                        try {
                            network_enabled = locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                        } catch (Exception ex) {
                        }

                        // With neither provider on, the dialog's OK and Cancel go to the
                        // activity's onClick: OK opens location settings and Cancel writes a
                        // message into the location field. No updates are requested in that case.
                        if (!gps_enabled && !network_enabled) {
                            // notify user
                            android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(dynamic_form.this);
                            dialog.setTitle("Attention!");
                            dialog.setMessage("Sorry, location is not determined. Please enable location providers");
                            dialog.setPositiveButton("OK", dynamic_form.this);
                            dialog.setNeutralButton("Cancel", dynamic_form.this);
                            dialog.create().show();
                        }
                        // Both providers may be asked for updates with no minimum time or
                        // distance; they share locListener, so the first fix from either one stops
                        // both.
                        if (gps_enabled) {
                            locManager.requestLocationUpdates((LocationManager.GPS_PROVIDER), 0, 0, locListener);
                        }
                        if (network_enabled) {
                            locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
                        }
                    }

                });
                // Looked up while the block is built; the click listener reads locManager only
                // later, after this assignment.
                locManager=(LocationManager)getSystemService(Context.LOCATION_SERVICE);
                questionLayout.addView(editTextShowLocation);
                viewProductLayout.addView(questionLayout,params1);
                break;
            // Phone-number block; unlike the edittext case, its watcher stores nothing, so the
            // value reaches answers through getFields.
            case "mobile":
                questionLayout.setId(Integer.parseInt(que_id));
                TextView tv_phone = new TextView(this);
                tv_phone.setTextSize(25);
                tv_phone.setId(Integer.parseInt(que_id));
                tv_phone.setBackgroundColor(Color.WHITE);
                tv_phone.setText(question);
                questionLayout.setBackgroundResource(R.drawable.border);
                questionLayout.addView(tv_phone);

                final EditText et_mobile = new EditText(this);
                et_mobile.setTextSize(25);
                et_mobile.setId(Integer.parseInt(que_id));
                et_mobile.setInputType(InputType.TYPE_CLASS_PHONE);
                questionLayout.addView(et_mobile,params);
                viewProductLayout.addView(questionLayout,params1);

                et_mobile.addTextChangedListener(new TextWatcher() {



                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The number must be ten digits with the first from 2 to 9: "9876543210"
                        // passes, while "1234567890" and "98765" fail. While the text is invalid,
                        // every edit shows the error and requests focus.
                        if (!et_mobile.getText().toString().matches("^[2-9]{1}[0-9]{1}[0-9]{8}$")) {
                            et_mobile.setError("Enter Valid Number");
                            et_mobile.requestFocus();
                        }
                    }
                });



                break;

            // Section heading only; it has no input, so getFields adds nothing for it.
            case "section":
                questionLayout.setId(Integer.parseInt(que_id));
                TextView tv_section = new TextView(this);
                tv_section.setTextSize(25);
                tv_section.setId(Integer.parseInt(que_id));
                tv_section.setTextColor(Color.WHITE);
                tv_section.setBackgroundColor(Color.parseColor("#899191"));
                tv_section.setGravity(4);
                tv_section.setText(question);
                questionLayout.addView(tv_section);
                viewProductLayout.addView(questionLayout,params1);
                break;


        }
    }

    /**
     * Receives fixes for the location block; the provider status callbacks are left empty.
     */
    class MyLocationListener implements LocationListener
    {
        public void onLocationChanged(Location loc)
        {
            // Updates are removed on the first non-null fix, so the field shows one reading:
            // longitude, latitude, altitude and accuracy, each on its own line.
            if (loc != null) {
                locManager.removeUpdates(locListener);
                String Text = "Longitude: " +  loc.getLongitude();
                String lat="Latitude: " + loc.getLatitude();
                System.out.println("LAtitude"+lat);

                String altitude="Altitiude: " + loc.getAltitude();
                String accuracy="Accuracy: "+loc.getAccuracy();
                String time="Time: "+loc.getTime();
                System.out.println("longitude"+Text);
                editTextShowLocation.setText(Text + "\n" + lat+"\n"+altitude+"\n"+accuracy+"\n");
            }
        }

        public void onProviderDisabled(String provider) { }
        public void onProviderEnabled(String provider) { }
        public void onStatusChanged(String provider, int status, Bundle extras) { }

    }
    /**
     * Posts two form fields to url, reads the reply as ISO-8859-1 text and inserts each object of
     * the JSON array as a row of dynamic_ui. The three stages run one after another on the calling
     * thread, each in its own try that only logs on failure.
     */
    public void select12(String url)
    {
        List list=new ArrayList();
        list.add(new BasicNameValuePair("key","YOUR_API_KEY"));
        list.add(new BasicNameValuePair("form_id","61"));
        // Drop any reply left over from an earlier call.
        inputStream = null;
        result1 = null;
        try{
            HttpClient httpclient= new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);
            httppost.setEntity(new UrlEncodedFormEntity(list));
            // execute blocks until the server replies, which the StrictMode policy set in onCreate
            // allows on the main thread.
            HttpResponse response=httpclient.execute(httppost);
            HttpEntity entity=response.getEntity();
            inputStream=entity.getContent();
            Log.e("pass 1","connection success ");
        }
        catch(Exception e)
        {
            Log.e("Fail 1", e.toString());
            Toast.makeText(getApplicationContext(),"Invalid IP Address",Toast.LENGTH_LONG).show();
        }
        // If the request failed, inputStream is null. Reading throws, and the parse below then
        // fails on a null result1, so nothing is inserted and each stage only logs.
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,"iso-8859-1"),8);
            StringBuilder sb=new StringBuilder();
            while ((line=reader.readLine())!=null)
            {
                sb.append(line+"\n");
            }
            inputStream.close();
            result1=sb.toString();
            System.out.println(result1);
            Log.e("pass 2", "connection success ");
        }
        catch(Exception e)
        {
            Log.e("Fail 2", e.toString());
        }
        try
        {
            // Each object must carry all nine keys; getString throws on a missing one, which ends
            // the loop but keeps the rows already inserted, since no transaction wraps them.
            // que_id goes into the id column, and key1 and question_regional are left unset.
            JSONArray jArray = new JSONArray(result1);
            for(int i=0;i<jArray.length();i++) {
                JSONObject json_data = jArray.getJSONObject(i);
                String id = json_data.getString("que_id");
                String position=json_data.getString("position");
                String que = json_data.getString("question");
                String type = json_data.getString("type");
                String value = json_data.getString("value");
                String dependency = json_data.getString("dependency");
                String value_required = json_data.getString("value_required");
                String dependency_flag=json_data.getString("dependency_flag");
                String condition=json_data.getString("condition_123");
                ContentValues insertvalues = new ContentValues();
                insertvalues.put("id", id);
                insertvalues.put("position", position);
                insertvalues.put("question", que);
                insertvalues.put("type", type);
                insertvalues.put("value", value);
                insertvalues.put("dependency", dependency);
                insertvalues.put("value_required", value_required);
                insertvalues.put("dependency_flag", dependency_flag);
                insertvalues.put("condition_123", condition);

                // insert reports a failed row by returning -1 instead of throwing, so such a row
                // is skipped without a log entry.
                SQLITEDATABASE1.insert("dynamic_ui", null, insertvalues);
                System.out.println(que);
            }
                Log.d("typerie",result1);
        }
        catch(Exception e){
            Log.e("Fail 3", e.toString());
        }
    }
    /**
     * Walks the visible blocks and marks problems: an empty EditText gets a "Value Required"
     * error, and other text views have their text shown as a toast. It returns nothing and does
     * not stop at the first problem.
     */
    public void validateFields()
    {
        flag = true;

        for(int i = 0; i < viewProductLayout.getChildCount(); i++)
        {
            int size=viewProductLayout.getChildCount();
            System.out.println(size);
            // Every child is cast to LinearLayout, which holds because ui adds nothing else to
            // viewProductLayout.
            questionLayout = (LinearLayout) viewProductLayout.getChildAt(i);
            int counts=questionLayout.getChildCount();
            System.out.println(counts);

            for(int j = 0; j < questionLayout.getChildCount(); j++)
            {
                View view = questionLayout.getChildAt(j);

                // Hidden blocks are skipped; the check is made on the block, not on the child
                // view.
                if(viewProductLayout.getChildAt(i).getVisibility() == View.VISIBLE)
                {
                    // EditText extends TextView, so it must be tested first or it would fall into
                    // the last branch.
                    if (view instanceof EditText)
                    {
                        EditText Answer1 = (EditText) view;

                        if(Answer1.getText().toString().equals("")) {
                            Answer1.setError("Value Required");

                        }

                    } else if (view instanceof RadioGroup)
                    {
                        final RadioGroup group = (RadioGroup) view;
                        // get selected radio button from radioGroup
                        final RadioButton selectedId = group.findViewById(group.getCheckedRadioButtonId());
                        try {
                            String Answer1 = selectedId.getText().toString();
                            System.out.println("selected" + Answer1);
                        }catch (Exception e)
                        {
                            Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }else if (view instanceof TextView) {
                        String Value = ((TextView) view).getText().toString();
                        Toast.makeText(getApplicationContext(),Value,Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }}
    /**
     * Copies the current values of visible EditText, RadioGroup and Spinner children into answers,
     * keyed by the view's id, which ui sets to the question id. Other children, such as labels,
     * checkboxes and the multi-select layout, are not read; hidden blocks are skipped and their
     * earlier entries stay in answers.
     */
    public void getFields()
    {
        flag = true;

        for(int i = 0; i < viewProductLayout.getChildCount(); i++)
        {
            int size=viewProductLayout.getChildCount();
            questionLayout = (LinearLayout) viewProductLayout.getChildAt(i);
            int counts=questionLayout.getChildCount();

            for(int j = 0; j < questionLayout.getChildCount(); j++)
            {
                View view = questionLayout.getChildAt(j);

                if(viewProductLayout.getChildAt(i).getVisibility() == View.VISIBLE)
                {
                    if (view instanceof EditText)
                    {
                        EditText ed = (EditText) view;
                        int id=ed.getId();

                        String Answer=ed.getText().toString();

                        // Overwrites whatever a TextWatcher stored for this id with the same
                        // current text.
                        answers.put(String.valueOf(ed.getId()),Answer);
                        System.out.println("get fields"+ed.getId()+" "+Answer);

                    } else if (view instanceof RadioGroup)
                    {
                        final RadioGroup group = (RadioGroup) view;
                        // get selected radio button from radioGroup
                        final RadioButton selectedId = group.findViewById(group.getCheckedRadioButtonId());
                        try {
                            String Answer = selectedId.getText().toString();
                            System.out.println("get fields"+group.getId());
                            answers.put(String.valueOf(group.getId()),Answer);
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }else if (view instanceof Spinner)
                    {
                        Spinner spinner=(Spinner)view;
                        int id=spinner.getId();
                        try {
                            // A null selected item throws, and the empty catch keeps the previous
                            // answer.
                            String Answer=spinner.getSelectedItem().toString();
                            answers.put(String.valueOf(spinner.getId()),Answer);
                            System.out.println("get fields"+spinner.getId()+" "+Answer);
                        }catch(Exception e)
                        {

                        }

                    }
                }
            }
        }}

    /**
     * Whitespace-only text counts as empty: "   " trims to length 0.
     */
    private boolean isEmpty(EditText field)
    {
        return field.getText().toString().trim().length() <= 0;
    }

    /**
     * Queries phone contacts for id, name and number, sorted by name. A null or empty value
     * returns every contact; otherwise only names starting with value match, so "Ra" matches any
     * name beginning with those letters, and "%" or "_" in value act as wildcards. The cursor is
     * moved to its first row and returned for the caller to close; if the query throws or returns
     * null, the exception is printed and null is returned.
     */
    public static Cursor getContactCursor(ContentResolver cr,String value){


        String[] projection = {ContactsContract.CommonDataKinds.Phone._ID,ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,ContactsContract.CommonDataKinds.Phone.NUMBER};

        Cursor cursor = null;
        try {
            if (value == null || value.equals("")){

                cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

                cursor.moveToFirst();

            }
            else {

                cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,projection, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME +" like ?", new String[]{value + "%"}, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

                cursor.moveToFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;

    }

    /**
     * Checks a two-part condition such as "101/Yes,102/No": if answers holds "Yes" for 101 and
     * "No" for 102, block que_id1 is shown; otherwise it is hidden. getFields runs first so
     * answers reflects the visible inputs.
     */
    public void checkcondition(final String conditions, String que_id1)
    {

        System.out.println(conditions+"cond");
        // conditions has the form "question/value,question/value"
        String conditionarray[]=conditions.split(",");
        // Only the first two entries are read; fewer than two, or an entry without "/", throws
        // ArrayIndexOutOfBoundsException to the caller.
        String check1[]=conditionarray[0].split("/");
        String check2[]=conditionarray[1].split("/");
        String que1=check1[0];
        String value1=check1[1];
        getFields();
        String check_value1=answers.get(que1);
        System.out.println("check value123456"+check_value1);
        boolean flag1=false;
        // A question with no stored answer gives null here, and equals then throws
        // NullPointerException to the caller.
        if(check_value1.equals(value1))
        {
            flag1=true;
        }
        else{
            flag1=false;
        }

        String que2=check2[0];
        String value2=check2[1];
        String check_value2=answers.get(que2);
        System.out.println("check value23456"+check_value2);
        boolean flag2=false;
        if(check_value2.equals(value2))
        {
            flag2=true;
        }

        else{
            flag2=false;
        }


        if(flag1 && flag2)
        {
            try {
                viewProductLayout.findViewById(Integer.parseInt(que_id1)).findViewById(Integer.parseInt(que_id1)).setVisibility(View.VISIBLE);


            } catch (Exception e) {

            }


        }
        else if(check_value1.equals(check_value1))
        {

            // Reached whenever the first answer is non-null and the two answers did not both
            // match; unlike the show path, this lookup is not wrapped, so a missing block throws.
            viewProductLayout.findViewById(Integer.parseInt(que_id1)).findViewById(Integer.parseInt(que_id1)).setVisibility(View.GONE);

        }
    }
    /**
     * Walks every stored condition other than "null" and parses it the same way as checkcondition,
     * calling getFields once per condition. Its only effects are the refreshed answers and a
     * printed line when the second answer matches.
     */
    public void findFromHashMap(String que_id1,String ans)
    {
        Iterator iterator = conditionmap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry)iterator.next();

            if(!pair.getValue().equals("null")) {
                String value = String.valueOf(pair.getValue());
                System.out.println("abcd" + value);
                String conditionarray[] = value.split(",");
                String check1[] = conditionarray[0].split("/");
                String check2[] = conditionarray[1].split("/");
                String que1 = check1[0];
                String value1 = check1[1];
                getFields();
                if (que_id1.equals(que1)) {
                    if (ans.equals(value1)) {

                    }

                }

                String que2 = check2[0];
                String value2 = check2[1];
                String check_value2 = answers.get(que2);

                if (!que_id1.equals(que2)) {
                    // answers.get returns null for a question with no answer yet, and equals then
                    // throws to the caller.
                    if ((answers.get(que2)).equals(value2)) {

                        System.out.println("second condition value match");
                    }
                }
            }


        }
    }
    /**
     * Starts the camera with an output URI, so the full image is written to a new MediaStore entry
     * titled temp.jpg; the URI is kept in mCapturedImageURI.
     */
    private void activeTakePhoto()
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles the capture intent, nothing happens and no MediaStore row is
        // created.
        if (intent.resolveActivity(getPackageManager()) != null)
        {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
            mCapturedImageURI = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }
    }
    private void activeGallery()
    {
        // Opens the picker for images in external storage under request code RESULT_LOAD_IMAGE.
        startActivityForResult(new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }
    /**
     * Distinct request codes let a result callback tell a gallery pick from a camera capture.
     */
    private static final int RESULT_LOAD_IMAGE= 1;
    private static final int REQUEST_IMAGE_CAPTURE = 2;
    private boolean gps_enabled = false;
    private boolean network_enabled = false;
    private Uri mCapturedImageURI;
    /**
     * One listener instance serves both providers, so removeUpdates with it cancels every request
     * made in the location block.
     */
    private LocationListener locListener = new MyLocationListener();

    EditText editTextShowLocation;
    private LocationManager locManager;


    /**
     * Serves the location-provider dialog: Cancel, the neutral button, writes a message into the
     * location field, and OK, the positive button, opens the system location settings.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which== DialogInterface.BUTTON_NEUTRAL) {
            editTextShowLocation.setText("Sorry, location is not determined. " + "To fix this please enable location providers");
        }
        else if(which== DialogInterface.BUTTON_POSITIVE) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }
    /**
     * SQLITEDATABASE points at dynamic_ui during seeding and at habitation_data after onCreate
     * reopens it; SQLITEDATABASE1 stays on dynamic_ui and is the handle that onCreate reads and
     * select12 inserts through.
     */
    SQLiteDatabase SQLITEDATABASE,SQLITEDATABASE1;


    /**
     * Creates dynamic_ui if it is missing and then seeds it. The table has no primary key or
     * unique column, so each call to insert adds the five rows again; onCreate drops the table
     * first to avoid copies.
     */
    public void Create_Commonland() {

        SQLITEDATABASE = openOrCreateDatabase("dynamic_ui", SQLiteDatabase.OPEN_READWRITE, null);
        SQLITEDATABASE.execSQL("CREATE TABLE IF NOT EXISTS dynamic_ui(id INTEGER,position VARCHAR," +
                  "question VARCHAR,type VARCHAR,value VARCHAR,dependency VARCHAR,value_required VARCHAR,dependency_flag VARCHAR" +",condition_123 VARCHAR,key1 VARCHAR,question_regional VARCHAR);");
         insert();
    }
    /**
     * Seeds five spinner rows, ids 101 to 105, whose value is the name passed to
     * MyViewController.setarray. value_required holds the next row's id, empty for 105. dependency
     * is "0" and dependency_flag is empty, so every row is visible from the start.
     */
    void insert() {
        SQLITEDATABASE = openOrCreateDatabase("dynamic_ui", SQLiteDatabase.OPEN_READWRITE, null);
        // One ContentValues is reused; every key is set again before each insert, so no field
        // carries over from the previous row.
        ContentValues insertValues = new ContentValues();
        insertValues.put("id", "101");
        insertValues.put("position", "101");
        insertValues.put("question", "circle");
        insertValues.put("type", "spinner");
        insertValues.put("value", "circle_master");
        insertValues.put("dependency", "0");
        insertValues.put("value_required", "102");
        insertValues.put("dependency_flag", "");
        insertValues.put("condition_123", "");
        insertValues.put("key1", "");
        insertValues.put("question_regional", "");
        SQLITEDATABASE.insert("dynamic_ui", null, insertValues);
        System.out.println("cv is"+insertValues.toString());

        insertValues.put("id","102");
        insertValues.put("position", "102");
        insertValues.put("question","division");
        insertValues.put("type", "spinner");
        insertValues.put("value", "division_master");
        insertValues.put("dependency", "0");
        insertValues.put("value_required", "103");
        insertValues.put("dependency_flag", "");
        insertValues.put("condition_123", "");
        insertValues.put("key1", "");
        insertValues.put("question_regional", "");

        SQLITEDATABASE.insert("dynamic_ui", null, insertValues);
        System.out.println("cv is"+insertValues.toString());

        insertValues.put("id","103");
        insertValues.put("position", "103");
        insertValues.put("question","range");
        insertValues.put("type", "spinner");
        insertValues.put("value", "range_master");
        insertValues.put("dependency", "0");
        insertValues.put("value_required", "104");
        insertValues.put("dependency_flag", "");
        insertValues.put("condition_123", "");
        insertValues.put("key1", "");
        insertValues.put("question_regional", "");

        SQLITEDATABASE.insert("dynamic_ui", null, insertValues);
        System.out.println("cv is"+insertValues.toString());

        insertValues.put("id","104");
        insertValues.put("position", "104");
        insertValues.put("question","block");
        insertValues.put("type", "spinner");
        insertValues.put("value", "beat_master");
        insertValues.put("dependency", "0");
        insertValues.put("value_required", "105");
        insertValues.put("dependency_flag", "");
        insertValues.put("condition_123", "");
        insertValues.put("key1", "");
        insertValues.put("question_regional", "");

        SQLITEDATABASE.insert("dynamic_ui", null, insertValues);
        System.out.println("cv is"+insertValues.toString());

        insertValues.put("id","105");
        insertValues.put("position", "105");
        insertValues.put("question","compartment");
        insertValues.put("type", "spinner");
        insertValues.put("value", "compartment_master");
        insertValues.put("dependency", "0");
        insertValues.put("value_required", "");
        insertValues.put("dependency_flag", "");
        insertValues.put("condition_123", "");
        insertValues.put("key1", "");
        insertValues.put("question_regional", "");

        SQLITEDATABASE.insert("dynamic_ui", null, insertValues);
    }

    enum colors {
        red,
        gree
    }
}
