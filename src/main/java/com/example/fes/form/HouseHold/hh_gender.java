/*
 * Collects five survey answers on one screen (a multi-choice list shown in a dialog, two spinners
 * and two free-text fields), stores them in the "hh_info" preferences and opens hh_31. The dialog
 * writes its comma-joined choices into a TextView, and Next later reads them back from that view,
 * so the view's text carries the answer between the two handlers. Lock disables every input and
 * Next and hides the Up button; Unlock reverses this. The public methods taking a View each open a
 * help dialog for one question.
 */
package com.example.fes.form.HouseHold;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.fes.form.Config;
import com.example.fes.form.NothingSelectedSpinnerAdapter;
import com.example.fes.form.R;
import com.example.fes.form.utils.ContextUtils;

import java.util.Locale;

public class hh_gender extends AppCompatActivity {


    TextView women_spendtime_type;
    FloatingActionButton lock, unlock;
    EditText laborious_work_text, consulting_comunity_text;
    boolean disableEvent;
    Spinner select_hours_woman, distance_travel_sp;
    Button next, update;

    protected void attachBaseContext(Context newBase) {

        // The UI language comes from the "lang" entry of "myloginapp", defaulting to "en"; a
        // stored empty value also falls back to "en" so a Locale is never built from an empty
        // code.
        SharedPreferences settings = newBase.getSharedPreferences("myloginapp", MODE_PRIVATE);
        String languageToLoad = settings.getString("lang", "en");
        if (languageToLoad.equals("")) {
            languageToLoad = "en";
        }

        System.out.println("locale==" + languageToLoad);
        Locale locale = new Locale(languageToLoad);
        System.out.println("locale" + locale.toString());
        // The locale is applied here, before the activity's resources are created, so every string
        // loaded in onCreate already uses it.
        super.attachBaseContext(ContextUtils.updateLocale(newBase, locale));

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_gender);

        women_spendtime_type=findViewById(R.id.selectedmonth);
        select_hours_woman=findViewById(R.id.select_hours_woman);
        distance_travel_sp=findViewById(R.id.distance_travel_sp);
        laborious_work_text=findViewById(R.id.laborious_work_text);
        consulting_comunity_text=findViewById(R.id.consulting_comunity_text);

        next = findViewById(R.id.next1);
        update=findViewById(R.id.update1);
        update.setVisibility(View.GONE);
        lock = findViewById(R.id.lock);
        unlock = findViewById(R.id.unlock);
        unlock.setVisibility(View.GONE);

        //spinner
        ArrayAdapter<CharSequence> channelsarray = ArrayAdapter.createFromResource(this,
                R.array.spend_in_hours, R.layout.dropdown);
        // Both spinners are wrapped in NothingSelectedSpinnerAdapter with the nothing_selected
        // layout, so each can show a "nothing chosen" state that is separate from the real
        // entries.
        channelsarray.setDropDownViewResource(
                R.layout.dropdown);
        select_hours_woman.setAdapter(
                new NothingSelectedSpinnerAdapter(channelsarray,
                        R.layout.nothing_selected, this));

        ArrayAdapter<CharSequence> channelsarray2 = ArrayAdapter.createFromResource(this,
                R.array.distance_in_km, R.layout.dropdown);
        channelsarray2.setDropDownViewResource(
                R.layout.dropdown);
        distance_travel_sp.setAdapter(
                new NothingSelectedSpinnerAdapter(channelsarray2,
                        R.layout.nothing_selected, this));

        //end

        //woman_spend_area...
        getResources().getStringArray(R.array.months);
        // Declared final so the anonymous click listener below can capture it; it supplies the
        // labels of the multi-choice dialog.
        final String[] finalArray = getResources().getStringArray(R.array.woman_spend_area);
        View validation_data =findViewById(R.id.selectedmonth);
        // Starts false and is set true only when OK is pressed with at least one item checked.
        selectedtype=false;
        validation_data.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
             AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(hh_gender.this);
             dialogBuilder.setTitle("Select type of collection");

             // A fresh all-false array is built on every click, so the dialog always opens with
             // nothing checked and any earlier choice is not restored.
             boolean[] checkItems = new boolean[finalArray.length];
             // Ticks are not tracked here; the OK handler reads the checked state straight from
             // the dialog's ListView instead.
             dialogBuilder.setMultiChoiceItems(finalArray, checkItems, new DialogInterface.OnMultiChoiceClickListener() {
                 public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                 }
             });

             //Set the OK button for the alert dialog.
             dialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                 // The "OK" label is attached to the negative button slot; this handler is the one
                 // that builds and stores the answer.
                 public void onClick(DialogInterface dialog, int which) {
                     //Retrieve the list of checked items from the alert dialog.
                     ListView checkedItemsList = ((AlertDialog) dialog).getListView();

                     StringBuilder selectedItems = new StringBuilder();
                     // A comma goes in only between items: with entries A, B and C and only A and
                     // C ticked, the text becomes "A,C".
                     for (int i = 0; i < checkedItemsList.getCount(); i++) {
                         if (checkedItemsList.isItemChecked(i)) {
                             if (selectedItems.length() > 0) {
                                 selectedItems.append(",");
                             }
                             selectedItems.append(checkedItemsList.getItemAtPosition(i));

                         }
                     }
                     // When nothing is ticked, the view falls back to the "Select Answer"
                     // placeholder, which Next later turns into an empty answer.
                     if (selectedItems.toString().trim().equals("")) {

                         TextView session_text = findViewById(R.id.selectedmonth);
                         session_text.setText("Select Answer");
                         selectedtype = false;
                         selectedItems.setLength(0);
                     } else {
                         TextView session_text = findViewById(R.id.selectedmonth);
                         session_text.setText(selectedItems);
                         selectedtype = true;
                     }
                 }
             });

             // Cancel also resets the view to the placeholder, so it erases a selection made on an
             // earlier opening of the dialog.
             dialogBuilder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int which) {
                     TextView session_text = findViewById(R.id.selectedmonth);
                     session_text.setText("Select Answer");
                     selectedtype = false;

                 }

             });
             AlertDialog dialog = dialogBuilder.create();
             dialog.show();
         }
     });
        //end


        lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                women_spendtime_type=findViewById(R.id.selectedmonth);
                select_hours_woman=findViewById(R.id.select_hours_woman);
                distance_travel_sp=findViewById(R.id.distance_travel_sp);
                laborious_work_text=findViewById(R.id.laborious_work_text);
                consulting_comunity_text=findViewById(R.id.consulting_comunity_text);

                // While locked, every input and Next are disabled, so the answers can be neither
                // edited nor submitted.
                women_spendtime_type.setEnabled(false);
                select_hours_woman.setEnabled(false);
                distance_travel_sp.setEnabled(false);
                laborious_work_text.setEnabled(false);
                consulting_comunity_text.setEnabled(false);
                next.setEnabled(false);

                // Only one of Lock and Unlock is visible at a time; the two handlers swap them.
                lock.setVisibility(View.GONE);
                unlock.setVisibility(View.VISIBLE);

                /*Disable the Up Button*/
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                // The Up button is turned off as well, so the locked screen cannot be left through
                // the action bar.
                getSupportActionBar().setHomeButtonEnabled(false);
                // disableEvent is false while the form is locked and true after Unlock.
                disableEvent = false;
            }
        });

        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlock re-enables exactly the views that Lock disabled and restores the Up
                // button.
                women_spendtime_type.setEnabled(true);
                select_hours_woman.setEnabled(true);
                distance_travel_sp.setEnabled(true);
                laborious_work_text.setEnabled(true);
                consulting_comunity_text.setEnabled(true);
                next.setEnabled(true);

                lock.setVisibility(View.VISIBLE);
                unlock.setVisibility(View.GONE);

                /*Enable the Up Button*/
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeButtonEnabled(true);
                disableEvent = true;
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each answer defaults to "", so a read that throws is still stored as an empty
                // string and never as null.
                String women_collection_of = "";
                String  timestamp = "";
                String distance_travel = "";
                String laborious = "";
                String forest_cpmmunity = "";


                try {
                     women_collection_of = women_spendtime_type.getText().toString();
                    // The placeholder text that the dialog handlers set is mapped back to "", so
                    // an unanswered question is saved as empty.
                    if(women_collection_of.equals("Select Answer")) {
                        women_collection_of = "";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                     // If the adapter returns null here for the nothing-selected state, toString
                     // throws, and the catch leaves the value as "".
                     timestamp = select_hours_woman.getSelectedItem().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                     distance_travel = distance_travel_sp.getSelectedItem().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                     laborious = laborious_work_text.getText().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                     forest_cpmmunity = consulting_comunity_text.getText().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }




                // All five answers are written under fixed keys in the "hh_info" file. commit
                // writes synchronously, so the values are on disk before hh_31 starts.
                SharedPreferences crops = getSharedPreferences("hh_info", Context.MODE_PRIVATE);
                SharedPreferences.Editor house_hold_info = crops.edit();
                house_hold_info.putString("women_spend_time_in_collection_of", women_collection_of);
                house_hold_info.putString("women_spend_time_in_collection", timestamp);
                house_hold_info.putString("women_distance_travel_for_collection", distance_travel);
                house_hold_info.putString("hardwork_be_reduced_in_collection",  laborious);
                house_hold_info.putString("forest_department_consulting_community", forest_cpmmunity);
                house_hold_info.commit();

                 // This activity is not finished, so Back from hh_31 returns to these answers.
                 Intent forest = new Intent(hh_gender.this, hh_31.class);
                startActivity(forest);
            }
        });

    }
    boolean selectedtype;



        /**
         * Each of these help handlers takes a View so it can serve as a click callback. Each one
         * passes a title string and an explanation string to Config.showDialog.
         */
        public void hh_women_collection_of(View view) {
        Config.showDialog
                (this, getResources().getString(R.string.woman_spend), getResources().getString(R.string.hh_women_collection_of));
    }

    public void hh_women_timestamp(View view) {
        Config.showDialog
                (this, getResources().getString(R.string.select_hours), getResources().getString(R.string.hh_women_timestamp));
    }

    public void hh_women_distance(View view) {
        Config.showDialog
                (this, getResources().getString(R.string.distance_travel_woman), getResources().getString(R.string.hh_women_distance));
    }

    public void hh_laborious(View view) {
        Config.showDialog
                (this, getResources().getString(R.string.laborious_work),getResources().getString(R.string.hh_laborious));
    }

    public void hh_forest_deparment_consulting(View view) {
        Config.showDialog
                (this, getResources().getString(R.string.consulting_community), getResources().getString(R.string.hh_forest_deparment_consulting));
    }
}
