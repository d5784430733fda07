/*
 * Tests saving the rare species form and how its child rows in congregation, diverse and
 * photo_description get tied to a form. Before each test, every child table gets one row for each
 * formid '0', '1', '999' and '7', with a note naming its table and formid, so each row can be
 * found afterwards. One test fills the form from the main screen and saves it. The other moves a
 * draft and a save step by step, with the child rows' formids set by hand in between. It ends with
 * a rare_species_info table too bare to take the row.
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

import com.example.fes.form.rare_species.R_S_1;
import com.example.fes.form.rare_species.Save_RS;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RareSpeciesTest {

    private SQLiteDatabase db;

    @Before
    public void pendingChildRows() {
        // The "rare_species" database is opened on the Robolectric application and written to
        // directly by the test.
        db = RuntimeEnvironment.getApplication().openOrCreateDatabase("rare_species", Context.MODE_PRIVATE, null);
        for (String table : new String[]{"congregation", "diverse", "photo_description"}) {
            db.execSQL("CREATE TABLE " + table + "(id INTEGER PRIMARY KEY AUTOINCREMENT, formid VARCHAR, note VARCHAR)");
            for (String formid : new String[]{"0", "1", "999", "7"}) {
                // The note is the table name plus the formid, so "congregation999" finds the
                // congregation row first stored under '999'.
                db.execSQL("INSERT INTO " + table + "(formid, note) VALUES (?, ?)", new Object[]{formid, table + formid});
            }
        }
    }

    /**
     * Returns the formid of the first row whose note matches.
     */
    private String formidOf(String table, String note) {
        Cursor c = db.rawQuery("SELECT formid FROM " + table + " WHERE note=?", new String[]{note});
        c.moveToFirst();
        String formid = c.getString(0);
        c.close();
        return formid;
    }

    @Test
    public void filledFormIsSavedWithItsChildRowsAndFile() throws Exception {
        R_S_1 form = Screens.blankForm(R.id.bio, R.id.rarespecies, R_S_1.class);
        Screens.type(form, "name", "Asha Rawat");
        Screens.type(form, "beat", "Ridge Beat");
        Screens.type(form, "rare_species_name", "Taxus wallichiana");
        Screens.type(form, "forest_type", "Temperate");
        form.findViewById(R.id.next).performClick();

        Save_RS save = Screens.next(form, Save_RS.class);
        String formname = ((TextView) save.findViewById(R.id.textView1)).getText().toString();
        save.findViewById(R.id.save1).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());

        Cursor row = db.rawQuery("SELECT * FROM rare_species_info", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        String id = row.getString(row.getColumnIndex("id"));
        assertEquals("Asha Rawat", row.getString(row.getColumnIndex("name")));
        // The typed beat is stored in the block column.
        assertEquals("Ridge Beat", row.getString(row.getColumnIndex("block")));
        assertEquals("Taxus wallichiana", row.getString(row.getColumnIndex("rare_species_name")));
        assertEquals("Temperate", row.getString(row.getColumnIndex("forest_type")));
        assertEquals(formname, row.getString(row.getColumnIndex("formname")));
        row.close();
        // The draft parked every pending row under '999', and the saved form claimed them all.
        for (String table : new String[]{"congregation", "diverse", "photo_description"}) {
            for (String pending : new String[]{"0", "1", "999"}) {
                assertEquals(id, formidOf(table, table + pending));
            }
            assertEquals("7", formidOf(table, table + "7"));
        }

        File file = new File(new File(Environment.getExternalStorageDirectory(), "VANapp"), formname);
        JSONObject saved = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals("Asha Rawat", saved.getJSONArray("rare_species_info").getJSONObject(0).getString("name"));
        // Three congregation rows belong to the form, those first stored under '0', '1' and '999',
        // and each JSON object carries its table name under "table".
        assertEquals(3, saved.getJSONArray("congregation").length());
        assertEquals("congregation", saved.getJSONArray("congregation").getJSONObject(0).getString("table"));
    }

    @Test
    public void draftParksPendingRowsAndSaveClaimsOnlyItsOwn() {
        // The form is built directly, not through the main screen, and next is pressed with every
        // field empty.
        R_S_1 form = Robolectric.buildActivity(R_S_1.class).setup().get();
        form.findViewById(R.id.next).performClick();
        // The draft: a temp_ row, and the '0' and '1' rows parked under '999'.
        Cursor draft = db.rawQuery("SELECT formname FROM rare_species_info", null);
        draft.moveToFirst();
        assertTrue(draft.getString(0).startsWith("temp_"));
        draft.close();
        assertEquals("999", formidOf("congregation", "congregation0"));
        assertEquals("999", formidOf("photo_description", "photo_description1"));
        // Rows under '7' are left alone by the draft.
        assertEquals("7", formidOf("diverse", "diverse7"));

        // Without a draft, Save_RS claims congregation and diverse rows of '1', photo rows of '0',
        // and every '999' row; the rest keep their formid.
        db.execSQL("UPDATE congregation SET formid='0' WHERE note='congregation0'");
        db.execSQL("UPDATE photo_description SET formid='1' WHERE note='photo_description1'");
        db.execSQL("UPDATE diverse SET formid='1' WHERE note='diverse1'");
        db.execSQL("UPDATE photo_description SET formid='0' WHERE note='photo_description0'");
        // Save_RS is built with no intent and saves straight away.
        Save_RS save = Robolectric.buildActivity(Save_RS.class).setup().get();
        save.findViewById(R.id.save1).performClick();
        Cursor saved = db.rawQuery("SELECT id FROM rare_species_info", null);
        // After the save there is still exactly one rare_species_info row.
        assertEquals(1, saved.getCount());
        saved.moveToFirst();
        String id = saved.getString(0);
        saved.close();
        // The checks show that a '0' or '1' row is claimed only in the table that the save claims
        // that formid for: congregation0 and photo_description1 keep their formids.
        assertEquals("0", formidOf("congregation", "congregation0"));
        assertEquals(id, formidOf("diverse", "diverse1"));
        assertEquals(id, formidOf("photo_description", "photo_description0"));
        assertEquals("1", formidOf("photo_description", "photo_description1"));
        assertEquals(id, formidOf("congregation", "congregation999"));
        assertEquals("7", formidOf("diverse", "diverse7"));

        // A table that cannot take the row: the save fails and claims nothing.
        db.execSQL("DROP TABLE rare_species_info");
        // The new table has only id and formname, so the insert of the form's fields cannot
        // succeed.
        db.execSQL("CREATE TABLE rare_species_info(id INTEGER PRIMARY KEY AUTOINCREMENT, formname VARCHAR)");
        // A new row under '1' would be claimed by a save that succeeded, so it staying '1' shows
        // that nothing was claimed.
        db.execSQL("INSERT INTO congregation(formid, note) VALUES ('1', 'late')");
        save.findViewById(R.id.save1).performClick();
        assertEquals("1", formidOf("congregation", "late"));
    }
}
