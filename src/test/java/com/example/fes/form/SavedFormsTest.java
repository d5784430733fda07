/*
 * Tests the saved-forms list and the screen that shows one saved form. Before each test, a plot
 * enumeration form with one tree1 row is saved through PlotEnumerationTest.saveForm, so the list
 * holds that one form. Helpers open the form from the main screen, bind every adapter row into
 * text the tests can compare, and read columns back from fulldata. The tests check the listing,
 * the rows shown, what the adapter's edit dialog writes to the database and to the bound row for
 * text, spinner and multiselect fields, and that a value the dialog rejects leaves the row
 * unchanged.
 */
package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.fes.form.FormView.ViewData_adapter;
import com.example.fes.form.FormView.view_forms;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedFormsTest {

    /**
     * A handle to the "treeForm" database used by the save and the checks.
     */
    private SQLiteDatabase db;
    /**
     * The name of the form saved before each test, used to find it in the list and check the
     * opened intent.
     */
    private String formname;

    @Before
    public void savedForm() {
        db = RuntimeEnvironment.getApplication().openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        // The '0' row is pending, so the save ties it to the new form, and the view then shows a
        // tree1 section.
        db.execSQL("CREATE TABLE tree1(id INTEGER PRIMARY KEY AUTOINCREMENT, formid VARCHAR, species VARCHAR)");
        db.execSQL("INSERT INTO tree1(formid, species) VALUES ('0', 'Shorea robusta')");
        formname = PlotEnumerationTest.saveForm("Ravi Negi", "Ridge Beat");
    }

    /** The saved form as view_forms shows it, opened from the main screen's list. */
    private view_forms openSavedForm() {
        MainActivity main = Screens.main();
        // The button's count reflects the single saved form.
        assertEquals("Saved Forms (1)", ((Button) main.findViewById(R.id.saved_forms)).getText().toString());
        main.findViewById(R.id.saved_forms).performClick();
        ListItemActivity list = Screens.next(main, ListItemActivity.class);
        ListView labels = (ListView) list.findViewById(R.id.list);
        // Each label is "FormName :" followed by the form name, a newline and "Date: " with the
        // saved date.
        assertTrue(labels.getItemAtPosition(0).toString().startsWith("FormName :" + formname + "\nDate: "));
        shadowOf(labels).performItemClick(0);
        return Screens.next(list, view_forms.class);
    }

    /** Each row of the view, bound as the screen binds it: the section title or "name value". */
    private List<String> rows(view_forms view, List<ViewData_adapter.ViewHolder> holders) {
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        ViewData_adapter adapter = (ViewData_adapter) recycler.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewData_adapter.ViewHolder holder = adapter.onCreateViewHolder(recycler, 0);
            // bindViewHolder is the adapter's public entry point; it records the position and
            // calls onBindViewHolder.
            adapter.bindViewHolder(holder, i);
            holders.add(holder);
            // Visibility 0 is View.VISIBLE, so a visible section header marks a table's title row
            // and any other row is a field, shown as its label and value.
            rows.add(holder.section.getVisibility() == 0 ? holder.section.getText().toString()
                    : holder.txtfirst.getText() + " " + holder.txtsecond.getText());
        }
        return rows;
    }

    /**
     * Reads the given column from the first fulldata row; the setup saved exactly one form.
     */
    private String fulldata(String column) {
        Cursor c = db.rawQuery("SELECT " + column + " FROM fulldata", null);
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }

    @Test
    public void savedFormIsListedAndShownFieldByField() {
        view_forms view = openSavedForm();
        Intent opened = view.getIntent();
        // The list passes the database name and form name to the view as extras.
        assertEquals("treeForm", opened.getStringExtra("dbname"));
        assertEquals(formname, opened.getStringExtra("formname"));
        List<String> rows = rows(view, new ArrayList<ViewData_adapter.ViewHolder>());
        assertTrue(rows.contains("fulldata"));
        // Field rows show the column name in capitals with a colon, for example "SURVEYOR: "
        // followed by the value.
        assertTrue(rows.contains("SURVEYOR: Ravi Negi"));
        assertTrue(rows.contains("tree1"));
        assertTrue(rows.contains("SPECIES: Shorea robusta"));

        ((ViewData_adapter) ((RecyclerView) view.findViewById(R.id.my_recycler_view)).getAdapter()).remove(0);
        // After removing position 0, every row shifts up by one, so the rebound rows equal the old
        // list without its first entry.
        assertEquals(rows.subList(1, rows.size()), rows(view, new ArrayList<ViewData_adapter.ViewHolder>()));
    }

    @Test
    public void everyTableIsListedByItsFormNameAndDate() {
        Context app = RuntimeEnvironment.getApplication();
        // The main screen is opened before the inserts, which depend on it for these tables.
        Screens.main();
        app.openOrCreateDatabase("plotapproachForm", Context.MODE_PRIVATE, null)
                .execSQL("INSERT INTO plotapproach(Birds, formname, date_created) VALUES ('Owl', 'PA_1', '01-12-2026')");
        app.openOrCreateDatabase("PlotDescriptionForm", Context.MODE_PRIVATE, null)
                .execSQL("INSERT INTO plotdescription(plot, formname, date_created) VALUES ('7', 'PD_1', '02-12-2026')");
        app.openOrCreateDatabase("villagelevelinfo", Context.MODE_PRIVATE, null)
                .execSQL("INSERT INTO villageinformation(state, formname, date_created) VALUES ('Uttarakhand', 'VL_1', '03-12-2026')");
        MainActivity main = Screens.main();
        main.findViewById(R.id.saved_forms).performClick();
        ListView labels = (ListView) Screens.next(main, ListItemActivity.class).findViewById(R.id.list);
        assertEquals("FormName :PA_1\nDate: 01-12-2026", labels.getItemAtPosition(0));
        assertEquals("FormName :PD_1\nDate: 02-12-2026", labels.getItemAtPosition(1));
        // The list follows the table order asserted here, with the tree form at position 2, which
        // is left unchecked.
        assertEquals("FormName :VL_1\nDate: 03-12-2026", labels.getItemAtPosition(3));
    }

    @Test
    public void editedTextIsWrittenAndARejectedOneIsNot() {
        view_forms view = openSavedForm();
        List<ViewData_adapter.ViewHolder> holders = new ArrayList<>();
        int row = rows(view, holders).indexOf("SURVEYOR: Ravi Negi");
        ViewData_adapter adapter = (ViewData_adapter) ((RecyclerView) view.findViewById(R.id.my_recycler_view)).getAdapter();
        String id = fulldata("id");

        // show is given the column, its current value, the row id, the database, the table, three
        // empty source arguments, the field type "text" and the row's holder, so the dialog can
        // write the value back to both places.
        adapter.show(view, "surveyor", "Ravi Negi", id, "treeForm", "fulldata", "", "", "", "text", holders.get(row));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog)).setText("R4vi");
        dialog.findViewById(R.id.btn_dialog).performClick();
        assertEquals("Value required", ShadowToast.getTextOfLatestToast());
        assertEquals("Ravi Negi", fulldata("surveyor"));

        ((EditText) dialog.findViewById(R.id.et_dialog)).setText("Meena Bisht");
        dialog.findViewById(R.id.btn_dialog).performClick();
        assertEquals("Meena Bisht", fulldata("surveyor"));
        assertEquals("Meena Bisht", holders.get(row).txtsecond.getText().toString());
        // Binding the row again reads the new value from the adapter's data, not only from the
        // holder updated in place.
        adapter.bindViewHolder(holders.get(row), row);
        assertEquals("Meena Bisht", holders.get(row).txtsecond.getText().toString());
    }

    @Test
    public void choicesAreWrittenAsIdsAndLabels() {
        db.execSQL("CREATE TABLE possible_values(id VARCHAR, attr_id VARCHAR, value VARCHAR, regional_value VARCHAR)");
        // Attribute 3 has two values, and the third row belongs to another attribute and must not
        // be offered.
        db.execSQL("INSERT INTO possible_values VALUES ('7', '3', 'Gentle', 'g'), ('8', '3', 'Steep', 's'), ('9', '4', 'Flat', 'f')");
        db.execSQL("CREATE TABLE species(id VARCHAR, name VARCHAR, habit VARCHAR)");
        db.execSQL("INSERT INTO species VALUES ('1', 'Sal', 'tree'), ('2', 'Lantana', 'shrub'), ('3', 'Teak', 'tree')");
        view_forms view = openSavedForm();
        List<ViewData_adapter.ViewHolder> holders = new ArrayList<>();
        rows(view, holders);
        ViewData_adapter adapter = (ViewData_adapter) ((RecyclerView) view.findViewById(R.id.my_recycler_view)).getAdapter();
        String id = fulldata("id");

        adapter.show(view, "grid", "", id, "treeForm", "fulldata", "3", "treeForm", "possible_values", "spinner", holders.get(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);
        // The spinner holds the two values for attribute 3 plus one more entry at position 0, so
        // position 2 is "Steep".
        assertEquals(3, spinner.getCount());
        spinner.setSelection(2);
        dialog.findViewById(R.id.btn_dialog).performClick();
        // A choice is stored as its id, the word "delimit" and its label, while the row shows only
        // the label.
        assertEquals("8delimitSteep", fulldata("grid"));
        assertEquals("Steep", holders.get(0).txtsecond.getText().toString());

        // Here the source is the species table, filtered by habit "tree", so the choices are Sal
        // and Teak and Lantana is left out.
        adapter.show(view, "plot", "", id, "treeForm", "fulldata", "tree", "treeForm", "species", "multiselect", holders.get(0));
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.multi).performClick();
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        choices.getListView().setItemChecked(0, true);
        choices.getListView().setItemChecked(1, true);
        choices.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The checked labels appear in the dialog, joined by commas, before anything is written.
        assertEquals("Sal,Teak", ((TextView) dialog.findViewById(R.id.chkmul)).getText().toString());
        dialog.findViewById(R.id.btn_dialog).performClick();
        // A multiselect stores the ids joined by commas, then "delimit", then the labels joined by
        // commas.
        assertEquals("1,3delimitSal,Teak", fulldata("plot"));
    }
}
