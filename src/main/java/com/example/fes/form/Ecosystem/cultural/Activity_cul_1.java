package com.example.fes.form.Ecosystem.cultural;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.fes.form.R;

/**
 * First screen of the cultural and tourism services form. Its questions are not part of this app
 * yet, so it shows only the form's title.
 */
public class Activity_cul_1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cultural_services);
    }
}
