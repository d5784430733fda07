package com.example.fes.form.HouseHold;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.fes.form.R;

/**
 * First screen of the household form. It asks nothing yet: Next goes on to hh_gender.
 */
public class hh_1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_fields);
        setTitle(R.string.h_i);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(hh_1.this, hh_gender.class));
            }
        });
    }
}
