/*
 * Lets the user pick one of five form categories with radio buttons and then opens getBlankForm
 * for that category. The radio click handler onRadioButtonClickedform stores the clicked button's
 * checked state and category label in two fields. The form button's listener reads both later, so
 * until a radio button has been clicked that button only shows a toast. The language stored in
 * shared preferences is applied in attachBaseContext, before the layout is built.
 */
package com.example.fes.form;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.fes.form.utils.ContextUtils;

import java.util.Locale;

public class getBlank_category_selection extends AppCompatActivity {
    RadioButton ntfp,bio,cultural,hydro,pro;
    Button formButton;
    RadioGroup radioGroup;
    RadioButton radioButton;
    /**
     * Starts false, so pressing the form button before any radio click shows "Nothing Selected";
     * after that it holds the checked state of the last clicked button.
     */
    boolean checked4;
    /**
     * Label of the last checked category; it is both the switch key in the form button listener
     * and the form_category extra, so the strings in both methods must match exactly.
     */
    private String answer4;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up arrow enabled in onCreate arrives here as android.R.id.home; returning
                // true marks the event handled, and any other item goes to the superclass.
                onBackPressed();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Wraps the incoming context with the stored language before the superclass attaches it, so
     * resources resolve in that language; "lang" defaults to "en" when unset, and a stored "fr"
     * yields new Locale("fr").
     */
    protected void attachBaseContext(Context context) {
        SharedPreferences pref = context.getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        String locale = pref.getString("lang", "en");
        // A stored but empty "lang" would give an empty Locale, so it is treated as English too.
        if (locale.equals("")) {
            locale = "en";
        }
        System.out.println("locale==" + locale);
        Locale locale1 = new Locale(locale);
        System.out.println("locale" + locale1.toString());
        super.attachBaseContext(ContextUtils.updateLocale(context, locale1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getblank_category_selection);
        ntfp = findViewById(R.id.ntfp);
        bio = findViewById(R.id.bio);
        // This button has id eco, which onRadioButtonClickedform maps to "Cultural Tourism
        // Services".
        cultural = findViewById(R.id.eco);
        hydro = findViewById(R.id.hydro);
        pro = findViewById(R.id.pro);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        radioGroup = findViewById(R.id.radioblank);
        formButton = findViewById(R.id.get);
        formButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checked4) {
                    // Each case passes exactly the label it matched, so getBlankForm receives
                    // answer4 itself; a label with no case starts nothing.
                    switch (answer4) {
                        case "NWPC Forms":
                            Intent form1 = new Intent(getBlank_category_selection.this, getBlankForm.class);
                            form1.putExtra("form_category", "NWPC Forms");
                            startActivity(form1);
                            break;
                        case "Biodiversity Services":
                            Intent form2 = new Intent(getBlank_category_selection.this, getBlankForm.class);
                            form2.putExtra("form_category", "Biodiversity Services");
                            startActivity(form2);
                            break;
                        case "Cultural Tourism Services":
                            Intent form3 = new Intent(getBlank_category_selection.this, getBlankForm.class);
                            form3.putExtra("form_category", "Cultural Tourism Services");
                            startActivity(form3);
                            break;
                        case "Hydrological Services":
                            Intent form4 = new Intent(getBlank_category_selection.this, getBlankForm.class);
                            form4.putExtra("form_category", "Hydrological Services");
                            startActivity(form4);
                            break;
                        case "Provisioning Services":
                            Intent form5 = new Intent(getBlank_category_selection.this, getBlankForm.class);
                            form5.putExtra("form_category", "Provisioning Services");
                            startActivity(form5);
                            break;

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Nothing Selected", Toast.LENGTH_SHORT).show();
                }
            }


        });
    }

    /**
     * Casts the clicked view to RadioButton and maps its id to a category label only when it is
     * now checked; tapping the hydro button sets checked4 true and answer4 "Hydrological
     * Services", so a later press opens getBlankForm with that extra.
     */
    public void onRadioButtonClickedform(View view) {
        // Is the button now checked?
        checked4 = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {

            case R.id.ntfp:
                if (checked4)
                    answer4 = "NWPC Forms";

                break;
            case R.id.bio:
                if (checked4)
                    answer4 = "Biodiversity Services";

                break;
            case R.id.eco:
                if (checked4)
                    answer4 = "Cultural Tourism Services";

                break;
            case R.id.hydro:
                if (checked4)
                    answer4 = "Hydrological Services";

                break;
            case R.id.pro:
                if (checked4)
                    answer4 = "Provisioning Services";

                break;




        }
    }
}
