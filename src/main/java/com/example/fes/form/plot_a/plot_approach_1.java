package com.example.fes.form.plot_a;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.fes.form.R;

/**
 * First screen of the plot approach form. Its questions are not part of this app yet, so it shows
 * only the form's title.
 */
public class plot_approach_1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.p_a);
    }
}
