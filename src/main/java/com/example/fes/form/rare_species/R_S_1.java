package com.example.fes.form.rare_species;

import android.content.Intent;

import com.example.fes.form.GetDateTime;
import com.example.fes.form.PreferenceForm;
import com.example.fes.form.R;

/**
 * The rare species form: one field for each RareSpecies preference that Save_RS stores. Next
 * keeps the answers, saves them as a temp_ draft and opens Save_RS.
 */
public class R_S_1 extends PreferenceForm {

    public R_S_1() {
        super("RareSpecies", R.string.rare_species, "name", "name_other", "phonenumber", "designation",
                "state", "circle", "division", "range", "beat", "collector_location", "rare_species_name",
                "rare_species_othername", "species_availability", "area", "treesperha", "forest_type");
    }

    @Override
    protected void onNext() {
        // The draft parks the pending child rows under '999'; Save_RS claims them and deletes
        // every temp_ row.
        new set_save_record().addnewRecord("temp_" + new GetDateTime().datetime(), this);
        startActivity(new Intent(this, Save_RS.class));
    }
}
