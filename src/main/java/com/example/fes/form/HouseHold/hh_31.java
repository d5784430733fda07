package com.example.fes.form.HouseHold;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.fes.form.R;

/**
 * The household screen after hh_gender. Its questions are not part of this app yet, so it shows
 * only the form's title.
 */
public class hh_31 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.h_i);
    }
}
