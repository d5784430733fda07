/*
 * Lets the user pick which blank survey form to fill and opens that form's first screen.
 * attachBaseContext applies the language saved in the "myloginapp" preferences before any layout
 * or string is loaded. onCreate reads the "form_category" extra and shows only the radio buttons,
 * and for one category the info buttons, that belong to it. onRadioButtonClickedform records the
 * clicked choice in checked4 and answer4, and the Get button's listener switches on answer4 to
 * start the matching activity. The info methods show help dialogs through Config.showDialog.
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
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.fes.form.Ecosystem.cultural.Activity_cul_1;
import com.example.fes.form.HouseHold.hh_1;
import com.example.fes.form.Hydrological.Activity_hydro_1;
import com.example.fes.form.Provisioning.Activity_provision_1;
import com.example.fes.form.plot_a.plot_approach_1;
import com.example.fes.form.plot_d.plot_description1;
import com.example.fes.form.plot_e.PlotEnumration;
import com.example.fes.form.rare_species.R_S_1;
import com.example.fes.form.utils.ContextUtils;
import com.example.fes.form.village_Level_info.village_level_info_1;

import java.util.Locale;

public class getBlankForm extends AppCompatActivity {


    /**
     * Label of the last chosen form; it must equal a case label in the Get button's switch
     * exactly, and it stays null until a radio button click sets it.
     */
    private String answer4;
    RadioButton radioButton;
    /**
     * Whether the last clicked radio button ended up checked; it alone decides between launching a
     * form and showing the "Nothing Selected" toast.
     */
    boolean checked4;
    RadioButton plota;
    RadioButton plotd;
    RadioButton villageinformation;
    RadioButton plotenum;
    RadioButton rarespecies;
    RadioButton cultural;
    RadioButton hydrological;
    RadioButton provision;
    /**
     * The five info buttons; onCreate makes them visible only for the NWPC Forms category and
     * hides them for every other.
     */
    ImageButton pa_info_button;
    ImageButton pd_info_button;
    ImageButton hh_info_button;
    ImageButton pe_info_button;
    ImageButton v_info_button;
    RadioButton household;
    RadioGroup rb;
    Button b;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in onCreate; it is handled as a back press and
        // consumed, and every other item goes to the default handling.
        int id= item.getItemId();
        if(id==android.R.id.home){

            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Reads from newBase because this activity has no base context of its own until
        // super.attachBaseContext runs at the end.
        SharedPreferences getshare =newBase.getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        String locale = getshare.getString("lang", "en");

        // A stored empty string is treated like a missing key, so the default "en" applies either
        // way.
        if(locale.equals("")){
            locale="en";
        }
        System.out.println("locale=="+locale);
        Locale locale1=new Locale(locale);
        System.out.println("locale"+locale1.toString());
        // Passing the locale-updated context to super makes getResources, layouts and the dialog
        // strings below resolve in the chosen language.
        super.attachBaseContext(ContextUtils.updateLocale(newBase, locale1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getblank);

        Bundle bundle = getIntent().getExtras();
        // Precondition: the starting intent must carry extras with a form_category string; without
        // extras bundle is null, and a null category makes the String switch below throw
        // NullPointerException.
        String formCategory= bundle.getString("form_category");

        pa_info_button=findViewById(R.id.pa_info_button);
        pd_info_button=findViewById(R.id.pd_info_button);
        hh_info_button=findViewById(R.id.hh_info_button);
        pe_info_button=findViewById(R.id.pe_info_button);
        v_info_button=findViewById(R.id.v_info_button);
        plota= findViewById(R.id.plotapproach);
        plotd=findViewById(R.id.plot2);
        household=findViewById(R.id.household);
        villageinformation=findViewById(R.id.plotvillage);
        plotenum=findViewById(R.id.plotenum);
        rarespecies= findViewById(R.id.rarespecies);
        cultural= findViewById(R.id.cultural);
        hydrological= findViewById(R.id.hydrological);
        provision= findViewById(R.id.provision);



        // Example: "Hydrological Services" leaves only the hydrological radio button visible,
        // while "NWPC Forms" shows the five NWPC radio buttons and all five info buttons and hides
        // the four service buttons.
        switch (formCategory) {
            case "NWPC Forms":
                plota.setVisibility(View.VISIBLE);
                plotd.setVisibility(View.VISIBLE);
                household.setVisibility(View.VISIBLE);
                plotenum.setVisibility(View.VISIBLE);
                villageinformation.setVisibility(View.VISIBLE);
                pa_info_button.setVisibility(View.VISIBLE);
                pd_info_button.setVisibility(View.VISIBLE);
                hh_info_button.setVisibility(View.VISIBLE);
                pe_info_button.setVisibility(View.VISIBLE);
                v_info_button.setVisibility(View.VISIBLE);
                rarespecies.setVisibility(View.GONE);
                cultural.setVisibility(View.GONE);
                hydrological.setVisibility(View.GONE);
                provision.setVisibility(View.GONE);

                break;
            case "Biodiversity Services":
                plota.setVisibility(View.GONE);
                plotd.setVisibility(View.GONE);
                household.setVisibility(View.GONE);
                plotenum.setVisibility(View.GONE);
                villageinformation.setVisibility(View.GONE);
                pa_info_button.setVisibility(View.GONE);
                pd_info_button.setVisibility(View.GONE);
                hh_info_button.setVisibility(View.GONE);
                pe_info_button.setVisibility(View.GONE);
                v_info_button.setVisibility(View.GONE);
                rarespecies.setVisibility(View.VISIBLE);
                cultural.setVisibility(View.GONE);
                hydrological.setVisibility(View.GONE);
                provision.setVisibility(View.GONE);

                break;
            case "Cultural Tourism Services":
                plota.setVisibility(View.GONE);
                plotd.setVisibility(View.GONE);
                household.setVisibility(View.GONE);
                plotenum.setVisibility(View.GONE);
                villageinformation.setVisibility(View.GONE);
                pa_info_button.setVisibility(View.GONE);
                pd_info_button.setVisibility(View.GONE);
                hh_info_button.setVisibility(View.GONE);
                pe_info_button.setVisibility(View.GONE);
                v_info_button.setVisibility(View.GONE);
                rarespecies.setVisibility(View.GONE);
                cultural.setVisibility(View.VISIBLE);
                hydrological.setVisibility(View.GONE);
                provision.setVisibility(View.GONE);

                break;
            case "Hydrological Services":
                plota.setVisibility(View.GONE);
                plotd.setVisibility(View.GONE);
                household.setVisibility(View.GONE);
                plotenum.setVisibility(View.GONE);
                villageinformation.setVisibility(View.GONE);
                pa_info_button.setVisibility(View.GONE);
                pd_info_button.setVisibility(View.GONE);
                hh_info_button.setVisibility(View.GONE);
                pe_info_button.setVisibility(View.GONE);
                v_info_button.setVisibility(View.GONE);
                rarespecies.setVisibility(View.GONE);
                cultural.setVisibility(View.GONE);
                hydrological.setVisibility(View.VISIBLE);
                provision.setVisibility(View.GONE);

                break;
            case "Provisioning Services":
                plota.setVisibility(View.GONE);
                plotd.setVisibility(View.GONE);
                household.setVisibility(View.GONE);
                plotenum.setVisibility(View.GONE);
                villageinformation.setVisibility(View.GONE);
                pa_info_button.setVisibility(View.GONE);
                pd_info_button.setVisibility(View.GONE);
                hh_info_button.setVisibility(View.GONE);
                pe_info_button.setVisibility(View.GONE);
                v_info_button.setVisibility(View.GONE);
                rarespecies.setVisibility(View.GONE);
                cultural.setVisibility(View.GONE);
                hydrological.setVisibility(View.GONE);
                provision.setVisibility(View.VISIBLE);

                break;





            // For any other category every button set here is hidden, but hydrological and
            // provision are not touched and keep whatever visibility the layout gives them.
            default:
                plota.setVisibility(View.GONE);
                plotd.setVisibility(View.GONE);
                household.setVisibility(View.GONE);
                plotenum.setVisibility(View.GONE);
                villageinformation.setVisibility(View.GONE);
                pa_info_button.setVisibility(View.GONE);
                pd_info_button.setVisibility(View.GONE);
                hh_info_button.setVisibility(View.GONE);
                pe_info_button.setVisibility(View.GONE);
                v_info_button.setVisibility(View.GONE);
                rarespecies.setVisibility(View.GONE);
                cultural.setVisibility(View.GONE);
        }






        // Enabling does not change visibility, so buttons hidden by the switch stay hidden
        // whatever the category.
        plota.setEnabled(true);
        plotd.setEnabled(true);
        villageinformation.setEnabled(true);
        household.setEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rb = super.findViewById(R.id.radioblank);
        b = findViewById(R.id.get);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // checked4 guards the switch: each handled radio case that leaves checked4 true
                // also assigns answer4 in the same call, so a click never brings the String switch
                // a null label.
                if (checked4) {
                    // Labels are matched literally, including the spelling "Rare Speies
                    // Information"; a label with no case starts nothing and shows no toast.
                    switch (answer4) {
                        case "Plot Approach":
                            // Each case starts the form's first activity without extras; this
                            // screen is not finished, so going back returns here.
                            Intent i = new Intent(getBlankForm.this, plot_approach_1.class);
                            startActivity(i);
                            break;
                        case "Plot Description":
                            Intent j = new Intent(getBlankForm.this, plot_description1.class);
                            startActivity(j);
                            break;
                        case "Village Information":
                            Intent k = new Intent(getBlankForm.this, village_level_info_1.class);
                            startActivity(k);
                            break;
                        case "Plot Enumeration":
                            Intent pm = new Intent(getBlankForm.this,PlotEnumration.class);
                            startActivity(pm);
                            break;
                        case "Household Information":
                            Intent pn = new Intent(getBlankForm.this,hh_1.class);
                            startActivity(pn);
                            break;

                        case "Rare Speies Information":
                            Intent pt = new Intent(getBlankForm.this,R_S_1.class);
                            startActivity(pt);
                            break;
                        case "Cultural/Tourism Services":
                            Intent pu = new Intent(getBlankForm.this,Activity_cul_1.class);
                            startActivity(pu);
                            break;
                        case "Hydrological Services":
                            Intent pv = new Intent(getBlankForm.this,Activity_hydro_1.class);
                            startActivity(pv);
                            break;
                        case "Provisioning Services":
                            Intent pw = new Intent(getBlankForm.this,Activity_provision_1.class);
                            startActivity(pw);
                            break;



                    }


                } else {
                    // Shown when no radio button has been clicked yet or the last click left its
                    // button unchecked.
                    Toast.makeText(getApplicationContext(), "Nothing Selected", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Called with the clicked view, which must be a RadioButton because of the cast. It keeps the
     * five NWPC buttons mutually exclusive by hand, since each one's click unchecks the other
     * four. Example: clicking plot2 while plotapproach is checked unchecks plotapproach and sets
     * answer4 to "Plot Description".
     */
    public void onRadioButtonClickedform(View view) {
        // Is the button now checked?
        checked4 = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            // Only the first uncheck depends on checked4; the other three buttons are cleared
            // whether or not this button ended up checked, and answer4 is set in both cases.
            case R.id.plotapproach:
                if (checked4) {
                    plotd.setChecked(false);

                }
                household.setChecked(false);
                villageinformation.setChecked(false);
                plotenum.setChecked(false);

                answer4 = "Plot Approach";
                break;
            case R.id.plot2:
                if (checked4) {
                    plota.setChecked(false);

                }
                household.setChecked(false);
                villageinformation.setChecked(false);
                plotenum.setChecked(false);

                answer4 = "Plot Description";
                break;
            case R.id.plotvillage:
                if (checked4) {
                    plota.setChecked(false);

                }
                plotd.setChecked(false);
                household.setChecked(false);
                plotenum.setChecked(false);

                answer4 = "Village Information";
                break;
            case R.id.household:
                if (checked4) {
                    plota.setChecked(false);

                }
                plotd.setChecked(false);
                villageinformation.setChecked(false);
                plotenum.setChecked(false);

                answer4 = "Household Information";

                break;
            case R.id.plotenum:
                if (checked4) {
                    plota.setChecked(false);

                }
                plotd.setChecked(false);
                household.setChecked(false);
                villageinformation.setChecked(false);

                answer4 = "Plot Enumeration";
                break;
            // The four service buttons neither clear other buttons nor are cleared here; in each
            // named category onCreate makes at most one of them visible, and answer4 changes only
            // when the button is checked.
            case R.id.rarespecies:
                if (checked4) {
                    answer4 = "Rare Speies Information";


                }
                break;
            case R.id.cultural:
                if (checked4) {
                    answer4 = "Cultural/Tourism Services";


                }
                break;
            case R.id.hydrological:
                if (checked4) {
                    answer4 = "Hydrological Services";

                }
                break;
            case R.id.provision:
                if (checked4) {
                    answer4 = "Provisioning Services";

                }
                break;





        }
    }

    /**
     * Shows the household help dialog; its title and text come from string resources, so they
     * follow the locale applied in attachBaseContext.
     */
    public void hh_info(View v) {
        Config.showDialog(getBlankForm.this,getResources().getString(R.string.h_i),getResources().getString(R.string.hh_info));
    }


    public void v_info(View v) {
      Config.showDialog(getBlankForm.this,getResources().getString(R.string.v_i),getResources().getString(R.string.v_info));
    }

    public void pe_info(View v) {
       Config.showDialog(getBlankForm.this,getResources().getString(R.string.p_e),getResources().getString(R.string.pe_info));
    }

    public void pd_info(View v) {
        Config.showDialog(getBlankForm.this,getResources().getString(R.string.p_d),getResources().getString(R.string.pd_info));
    }

    public void pa_info(View v) {
        Config.showDialog(getBlankForm.this,getResources().getString(R.string.p_a),getResources().getString(R.string.pa_info));
    }
}
