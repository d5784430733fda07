package com.example.fes.form.HouseHold;

import android.content.Intent;

import com.example.fes.form.PreferenceForm;
import com.example.fes.form.R;

/**
 * First screen of the household form. It asks nothing yet: Next goes on to hh_gender.
 */
public class hh_1 extends PreferenceForm {

    public hh_1() {
        super("hh_info", R.string.h_i);
    }

    @Override
    protected void onNext() {
        startActivity(new Intent(this, hh_gender.class));
    }
}
