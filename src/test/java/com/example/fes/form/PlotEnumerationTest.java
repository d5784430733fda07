/*
 * Tests saving the plot enumeration form. It fills the form from the main screen, saves it, and
 * checks the fulldata row, the detail rows in tree1 and deadwood, and the JSON file in the VANapp
 * folder of external storage. Detail rows inserted with formid '0' stand for rows not yet tied to
 * a form, and a save must give them the id of the new fulldata row. saveForm is static so that
 * SavedFormsTest can reuse it.
 */
package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.TextView;

import com.example.fes.form.plot_e.PlotEnumration;
import com.example.fes.form.plot_e.saveEnumeration;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlotEnumerationTest {

    /**
     * A handle to the "treeForm" database, opened again before each test.
     */
    private SQLiteDatabase db;

    @Before
    public void detailTables() {
        // The detail tables are created before any screen opens, each with a formid column that
        // the save fills in.
        db = RuntimeEnvironment.getApplication().openOrCreateDatabase("treeForm", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE tree1(id INTEGER PRIMARY KEY AUTOINCREMENT, formid VARCHAR, species VARCHAR)");
        db.execSQL("CREATE TABLE deadwood(id INTEGER PRIMARY KEY AUTOINCREMENT, formid VARCHAR, volume VARCHAR)");
    }

    /** Fills the plot enumeration form from the main screen and saves it; returns the form name. */
    static String saveForm(String surveyor, String beat) {
        PlotEnumration form = Screens.blankForm(R.id.ntfp, R.id.plotenum, PlotEnumration.class);
        // Screens.type fills a field by its name.
        Screens.type(form, "name", surveyor);
        Screens.type(form, "beat", beat);
        Screens.type(form, "circle", "Northern Circle");
        Screens.type(form, "village", "Kalsi");
        form.findViewById(R.id.next).performClick();
        saveEnumeration save = Screens.next(form, saveEnumeration.class);
        // The form name is read before saving, because it names both the fulldata row and the
        // file.
        String formname = ((TextView) save.findViewById(R.id.textview1)).getText().toString();
        save.findViewById(R.id.save1).performClick();
        // A successful save returns to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
        return formname;
    }

    private String formidOf(String table, String column, String value) {
        // The value is bound as an argument, but table and column are joined into the SQL text, so
        // only the fixed names used in these tests are passed. The first matching row's formid is
        // returned.
        Cursor c = db.rawQuery("SELECT formid FROM " + table + " WHERE " + column + "=?", new String[]{value});
        c.moveToFirst();
        String formid = c.getString(0);
        c.close();
        return formid;
    }

    @Test
    public void filledFormIsSavedWithItsDetailRowsAndFile() throws Exception {
        // Rows with formid '0' are pending, and the save must give them the new form's id.
        db.execSQL("INSERT INTO tree1(formid, species) VALUES ('0', 'Shorea robusta')");
        db.execSQL("INSERT INTO deadwood(formid, volume) VALUES ('0', '2.5')");
        String formname = saveForm("Ravi Negi", "Ridge Beat");

        Cursor row = db.rawQuery("SELECT * FROM fulldata", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        String id = row.getString(row.getColumnIndex("id"));
        assertEquals("Ravi Negi", row.getString(row.getColumnIndex("surveyor")));
        assertEquals("Ridge Beat", row.getString(row.getColumnIndex("beat")));
        assertEquals("Northern Circle", row.getString(row.getColumnIndex("circle")));
        assertEquals("Kalsi", row.getString(row.getColumnIndex("village")));
        assertEquals(formname, row.getString(row.getColumnIndex("formname")));
        row.close();
        assertEquals(id, formidOf("tree1", "species", "Shorea robusta"));
        assertEquals(id, formidOf("deadwood", "volume", "2.5"));

        // The file sits in VANapp under the form name and holds one JSON array per table, keyed by
        // table name.
        File file = new File(new File(Environment.getExternalStorageDirectory(), "VANapp"), formname);
        JSONObject saved = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals("Ravi Negi", saved.getJSONArray("fulldata").getJSONObject(0).getString("surveyor"));
        assertEquals("Shorea robusta", saved.getJSONArray("tree1").getJSONObject(0).getString("species"));
    }

    @Test
    public void aDateWithSlashesStillNamesTheFile() {
        Locale before = Locale.getDefault();
        // Japanese is a locale whose default dates are written with slashes, and the saved form
        // must still produce a readable file. The finally block puts the old locale back so that
        // other tests keep their own.
        Locale.setDefault(Locale.JAPAN);
        try {
            String formname = saveForm("Ravi Negi", "Ridge Beat");
            assertTrue(new File(new File(Environment.getExternalStorageDirectory(), "VANapp"), formname).isFile());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void secondSaveLeavesTheFirstFormsRowsAlone() {
        // Each pending '0' row is inserted just before its own save, so the test shows that the
        // second save claims only the row still pending and leaves the first form's row alone.
        db.execSQL("INSERT INTO tree1(formid, species) VALUES ('0', 'Shorea robusta')");
        saveForm("Ravi Negi", "Ridge Beat");
        db.execSQL("INSERT INTO tree1(formid, species) VALUES ('0', 'Tectona grandis')");
        saveForm("Meena Bisht", "Valley Beat");

        Cursor ids = db.rawQuery("SELECT id FROM fulldata ORDER BY id", null);
        assertEquals(2, ids.getCount());
        ids.moveToFirst();
        String first = ids.getString(0);
        ids.moveToNext();
        String second = ids.getString(0);
        ids.close();
        // The fulldata ids come back in ascending order, so the first id belongs to the first
        // save.
        assertEquals(first, formidOf("tree1", "species", "Shorea robusta"));
        assertEquals(second, formidOf("tree1", "species", "Tectona grandis"));
    }
}
