/*
 * Tests the forest hierarchy screen, the dynamic survey form and the id-to-name lookups of
 * GetValueFromID. The hierarchy tests bind the recycler's adapter by hand to check each level's
 * label and spinner, and they empty the "IFMT" hierarchy table to reach the toast case. The
 * dynamic-form test picks spinner values, watches the extra block a pick adds, presses next to
 * collect the answers by question id, and then builds a multiselect question through ui. The last
 * test reads master names and creates a household table in "Household_new" to check a lookup that
 * hits and one that misses.
 */
package com.example.fes.form.HouseHold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.example.fes.form.GET.GetValueFromID;
import com.example.fes.form.MainActivity;
import com.example.fes.form.R;
import com.example.fes.form.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HierarchyTest {

    @Test
    public void hierarchyScreenShowsEachLevelWithItsNames() {
        range_activity screen = Screens.open(R.id.forest_hierarchy, range_activity.class);
        RecyclerView recycler = (RecyclerView) screen.findViewById(R.id.my_recycler_view);
        // The adapter is cast so that the test can call remove and bind view holders itself.
        range_adapter adapter = (range_adapter) recycler.getAdapter();
        // These three arrays run in parallel, one entry per level: the label, the first name in
        // the level's spinner and how many entries that spinner holds.
        String[] levels = {"Circle", "Division", "Range", "Beat", "Compartment"};
        String[] firstNames = {"Northern Circle", "Hill Division", "Pine Range", "Ridge Beat", "Compartment 1"};
        int[] counts = {2, 3, 4, 5, 6};
        assertEquals(levels.length, adapter.getItemCount());
        for (int i = 0; i < levels.length; i++) {
            // Creating and binding a holder for each position checks every level no matter which
            // rows the recycler has laid out.
            range_adapter.ViewHolder holder = adapter.onCreateViewHolder(recycler, 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(levels[i], holder.txtfirst.getText().toString());
            assertEquals(counts[i], holder.spinner.getCount());
            assertEquals(firstNames[i], holder.spinner.getItemAtPosition(0));
        }

        // Removing position 0 shifts every level down by one, so position 0 must now bind the
        // Division level and its names.
        adapter.remove(0);
        range_adapter.ViewHolder holder = adapter.onCreateViewHolder(recycler, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Division", holder.txtfirst.getText().toString());
        assertEquals("Hill Division", holder.spinner.getItemAtPosition(0));
    }

    @Test
    public void emptyHierarchyShowsTheToast() {
        MainActivity main = Screens.main();
        // Clearing the hierarchy table before the button is pressed makes the opened screen find
        // no rows, show the toast and hide the recycler.
        main.openOrCreateDatabase("IFMT", Context.MODE_PRIVATE, null).execSQL("DELETE FROM hierarchy");
        main.findViewById(R.id.forest_hierarchy).performClick();
        range_activity screen = Screens.next(main, range_activity.class);
        assertEquals("No Contacts Available of Selected Habitation", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.my_recycler_view).getVisibility());
    }

    @Test
    public void dynamicFormShowsTheMastersAndGathersThePicks() {
        dynamic_form form = Screens.open(R.id.dynamic_survey, dynamic_form.class);
        LinearLayout questions = (LinearLayout) form.findViewById(R.id.seachll);
        String[] firstNames = {"Northern Circle", "Hill Division", "Pine Range", "Ridge Beat", "Compartment 1"};
        // There is one question block per hierarchy level.
        assertEquals(firstNames.length, questions.getChildCount());
        for (int i = 0; i < firstNames.length; i++) {
            // Child 1 of each block is its spinner, and the first name sits at position 1, not 0.
            Spinner spinner = (Spinner) ((LinearLayout) questions.getChildAt(i)).getChildAt(1);
            assertEquals(firstNames[i], spinner.getItemAtPosition(1));
        }

        // A second pick keeps the one block the first added.
        ((Spinner) ((LinearLayout) questions.getChildAt(0)).getChildAt(1)).setSelection(1, false);
        // Spinner selections reach their listeners only once the main looper has run.
        ShadowLooper.idleMainLooper();
        ((Spinner) ((LinearLayout) questions.getChildAt(0)).getChildAt(1)).setSelection(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals(firstNames.length + 1, questions.getChildCount());
        // The block that the picks added is appended after the level blocks, with the id the form
        // gives it.
        assertEquals(1011, questions.getChildAt(firstNames.length).getId());
        ((Spinner) ((LinearLayout) questions.getChildAt(2)).getChildAt(1)).setSelection(4, false);
        ShadowLooper.idleMainLooper();

        // Pressing next gathers the picks into answers, keyed by question id: "101" holds the
        // first level's pick (position 2), "103" the third level's (position 4).
        form.findViewById(R.id.next).performClick();
        assertEquals("Southern Circle", form.answers.get("101"));
        assertEquals("Teak Range", form.answers.get("103"));

        // ui builds a multiselect question with id 301 and adds it to the questions layout; child
        // 1 of that block opens the choices dialog.
        form.ui("multiselect", "Fuelwood/Fodder/Water", "Forest produce", "301", "", questions, new LinearLayout.LayoutParams(-1, -2), "", "");
        ((LinearLayout) questions.findViewById(301)).getChildAt(1).performClick();
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        choices.getListView().setItemChecked(0, true);
        choices.getListView().setItemChecked(2, true);
        // The negative button confirms the checked rows, and the answer is their labels joined by
        // commas with no spaces.
        choices.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Fuelwood,Water", form.answers.get("301"));
    }

    @Test
    public void lookUpsReturnTheNamesOfTheirIds() {
        MainActivity main = Screens.main();
        // A lookup of a master table returns the name for the given arguments.
        assertEquals("River Division", new GetValueFromID("", "").valueforMasters(main, "division_master", "1", "2"));

        SQLiteDatabase household = main.openOrCreateDatabase("Household_new", Context.MODE_PRIVATE, null);
        // The household table is created by the test, so valueforTable reads from whatever table
        // and column it is given.
        household.execSQL("CREATE TABLE household(id INTEGER PRIMARY KEY, head_name VARCHAR, formname VARCHAR)");
        household.execSQL("INSERT INTO household VALUES (4, 'Kamla Devi', 'HH_1'), (5, 'Suresh Rana', 'HH_2')");
        assertEquals("Suresh Rana", new GetValueFromID("", "").valueforTable(main, "household", "head_name", "5"));
        // An id with no row gives null, not an empty string.
        assertNull(new GetValueFromID("", "").valueforTable(main, "household", "head_name", "9"));
    }
}
