package com.example.fes.form;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A form screen with one text field for each of its preference keys. Each field is tagged with
 * its key and starts from the value kept last time; Next keeps every answer in the screen's
 * shared preferences, then takes the screen's own next step.
 */
public abstract class PreferenceForm extends AppCompatActivity {

    private final String preferences;
    private final int title;
    private final String[] keys;

    protected PreferenceForm(String preferences, int title, String... keys) {
        this.preferences = preferences;
        this.title = title;
        this.keys = keys;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_fields);
        setTitle(title);

        final SharedPreferences prefs = getSharedPreferences(preferences, MODE_PRIVATE);
        final LinearLayout fields = findViewById(R.id.fields);
        for (String key : keys) {
            EditText field = new EditText(this);
            field.setTag(key);
            field.setHint(key.replace("_", " "));
            field.setText(prefs.getString(key, ""));
            fields.addView(field);
        }

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();
                for (String key : keys) {
                    editor.putString(key, ((EditText) fields.findViewWithTag(key)).getText().toString());
                }
                editor.commit();
                onNext();
            }
        });
    }

    /** The step after the answers are kept. */
    protected abstract void onNext();
}
