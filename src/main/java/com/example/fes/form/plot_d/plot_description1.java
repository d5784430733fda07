package com.example.fes.form.plot_d;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.fes.form.R;

/**
 * First screen of the plot description form. Its questions are not part of this app yet, so it
 * shows only the form's title.
 */
public class plot_description1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.p_d);
    }
}
