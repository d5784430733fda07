package com.example.fes.form.rare_species;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.fes.form.GetDateTime;
import com.example.fes.form.R;

/**
 * The rare species form: one field for each RareSpecies preference that Save_RS stores. Next
 * keeps the answers, saves them as a temp_ draft and opens Save_RS.
 */
public class R_S_1 extends AppCompatActivity {

    static final String[] FIELDS = {"name", "name_other", "phonenumber", "designation", "state",
            "circle", "division", "range", "beat", "collector_location", "rare_species_name",
            "rare_species_othername", "species_availability", "area", "treesperha", "forest_type"};

    LinearLayout fields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_fields);
        setTitle(R.string.rare_species);

        // Each field is tagged with its preference key and starts from the value kept last time.
        final SharedPreferences prefs = getSharedPreferences("RareSpecies", MODE_PRIVATE);
        fields = (LinearLayout) findViewById(R.id.fields);
        for (String field : FIELDS) {
            EditText editText = new EditText(this);
            editText.setTag(field);
            editText.setHint(field.replace("_", " "));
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
                // The draft parks the pending child rows under '999'; Save_RS claims them and
                // deletes every temp_ row.
                new set_save_record().addnewRecord("temp_" + new GetDateTime().datetime(), R_S_1.this);
                startActivity(new Intent(R_S_1.this, Save_RS.class));
            }
        });
    }
}
