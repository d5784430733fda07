/*
 * Robolectric tests of the blank-form flow: the category screen opened from the start screen, the
 * forms each category lists, the info dialogs and the saved language. Each test drives screens by
 * clicking their views and checks the result through Robolectric shadows: the latest toast, the
 * next started activity or the latest alert dialog. The language test writes "lang" into the
 * "myloginapp" preferences before opening a screen, so it expects the screen to read that key when
 * it is created.
 */
package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.fes.form.Ecosystem.cultural.Activity_cul_1;
import com.example.fes.form.HouseHold.hh_1;
import com.example.fes.form.Hydrological.Activity_hydro_1;
import com.example.fes.form.Provisioning.Activity_provision_1;
import com.example.fes.form.plot_a.plot_approach_1;
import com.example.fes.form.plot_d.plot_description1;
import com.example.fes.form.plot_e.PlotEnumration;
import com.example.fes.form.rare_species.R_S_1;
import com.example.fes.form.village_Level_info.village_level_info_1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BlankFormTest {

    @Test
    public void getWithNothingPickedToasts() {
        getBlank_category_selection categories = Screens.open(R.id.blank_forms, getBlank_category_selection.class);
        // Pressing Get with no category chosen must only toast; the null next activity proves that
        // no screen was started.
        categories.findViewById(R.id.get).performClick();
        assertEquals("Nothing Selected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(categories).getNextStartedActivity());

        // The forms screen has its own Get button and keeps the same rule for an empty choice.
        getBlankForm forms = Screens.forms(R.id.ntfp);
        forms.findViewById(R.id.get).performClick();
        assertEquals("Nothing Selected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachCategoryShowsItsFormsAndEachFormOpensItsScreen() {
        int[] categories = {R.id.ntfp, R.id.bio, R.id.eco, R.id.hydro, R.id.pro};
        // forms[c] and screens[c] line up by index, so the f-th button of category c must open
        // screens[c][f]; for example eco (c = 2) has one form, cultural, which opens
        // Activity_cul_1.
        int[][] forms = {
                {R.id.plotapproach, R.id.plot2, R.id.household, R.id.plotenum, R.id.plotvillage},
                {R.id.rarespecies}, {R.id.cultural}, {R.id.hydrological}, {R.id.provision}};
        Class<?>[][] screens = {
                {plot_approach_1.class, plot_description1.class, hh_1.class, PlotEnumration.class, village_level_info_1.class},
                {R_S_1.class}, {Activity_cul_1.class}, {Activity_hydro_1.class}, {Activity_provision_1.class}};
        // all holds every form button of every category, so counting the visible ones proves a
        // category hides the other categories' forms; for ntfp, 5 of the 9 are visible.
        int[] all = {R.id.plotapproach, R.id.plot2, R.id.household, R.id.plotenum, R.id.plotvillage,
                R.id.rarespecies, R.id.cultural, R.id.hydrological, R.id.provision};
        for (int c = 0; c < categories.length; c++) {
            getBlankForm screen = Screens.forms(categories[c]);
            int visible = 0;
            for (int form : all) {
                visible += screen.findViewById(form).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            assertEquals(forms[c].length, visible);
            for (int f = 0; f < forms[c].length; f++) {
                screen.findViewById(forms[c][f]).performClick();
                screen.findViewById(R.id.get).performClick();
                // getNextStartedActivity takes the intent off the queue, so each pass of the loop
                // checks only the screen its own click started.
                Intent intent = shadowOf(screen).getNextStartedActivity();
                assertEquals(screens[c][f].getName(), intent.getComponent().getClassName());
            }
        }
    }

    @Test
    public void eachInfoButtonShowsItsOwnText() {
        getBlankForm screen = Screens.forms(R.id.ntfp);
        int[] buttons = {R.id.pa_info_button, R.id.pd_info_button, R.id.hh_info_button, R.id.pe_info_button, R.id.v_info_button};
        int[] titles = {R.string.p_a, R.string.p_d, R.string.h_i, R.string.p_e, R.string.v_i};
        int[] texts = {R.string.pa_info, R.string.pd_info, R.string.hh_info, R.string.pe_info, R.string.v_info};
        // buttons, titles and texts line up by index; each click replaces the latest dialog, so
        // the checks read the one just shown.
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(screen.getString(titles[i]), shadowOf(dialog).getTitle().toString());
            assertEquals(screen.getString(texts[i]), shadowOf(dialog).getMessage().toString());
        }
    }

    @Test
    public void screensLoadInTheSavedLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("myloginapp", Context.MODE_PRIVATE).edit().putString("lang", "hi").commit();
        getBlankForm hindi = Screens.forms(R.id.ntfp);
        assertEquals("hi", hindi.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // An empty language must fall back to English, the same rule as
        // MainActivity.attachBaseContext.
        app.getSharedPreferences("myloginapp", Context.MODE_PRIVATE).edit().putString("lang", "").commit();
        getBlankForm empty = Screens.forms(R.id.ntfp);
        assertEquals("en", empty.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
