package com.example.fes.form.plot_e;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.fes.form.R;

/**
 * The plot enumeration form: one field for each PlotEnumeration preference that saveEnumeration
 * stores. Next keeps the answers and opens saveEnumeration.
 */
public class PlotEnumration extends AppCompatActivity {

    static final String[] FIELDS = {"name", "phonenumber", "designation", "district", "state",
            "latitude", "longitude", "altitude", "accuracy", "circle", "division", "range", "block",
            "beat", "village", "compartment", "grid", "plot"};

    LinearLayout fields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_fields);
        setTitle(R.string.p_e);

        // Each field is tagged with its preference key and starts from the value kept last time.
        final SharedPreferences prefs = getSharedPreferences("PlotEnumeration", MODE_PRIVATE);
        fields = (LinearLayout) findViewById(R.id.fields);
        for (String field : FIELDS) {
            EditText editText = new EditText(this);
            editText.setTag(field);
            editText.setHint(field);
            editText.setText(prefs.getString(field, ""));
            fields.addView(editText);
        }

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();
                for (String field : FIELDS) {
                    editor.putString(field, ((EditText) fields.findViewWithTag(field)).getText().toString());
                }
                editor.commit();
                startActivity(new Intent(PlotEnumration.this, saveEnumeration.class));
            }
        });
    }
}
