package com.example.fes.form.village_Level_info;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.fes.form.R;

/**
 * First screen of the village information form. Its questions are not part of this app yet, so it
 * shows only the form's title.
 */
public class village_level_info_1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.v_i);
    }
}
