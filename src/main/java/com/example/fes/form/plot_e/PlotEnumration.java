package com.example.fes.form.plot_e;

import android.content.Intent;

import com.example.fes.form.PreferenceForm;
import com.example.fes.form.R;

/**
 * The plot enumeration form: one field for each PlotEnumeration preference that saveEnumeration
 * stores. Next keeps the answers and opens saveEnumeration.
 */
public class PlotEnumration extends PreferenceForm {

    public PlotEnumration() {
        super("PlotEnumeration", R.string.p_e, "name", "phonenumber", "designation", "district", "state",
                "latitude", "longitude", "altitude", "accuracy", "circle", "division", "range", "block",
                "beat", "village", "compartment", "grid", "plot");
    }

    @Override
    protected void onNext() {
        startActivity(new Intent(this, saveEnumeration.class));
    }
}
