/*
 * Robolectric tests that run the app's upload, hierarchy and form-definition screens against a
 * StubServer on a free local port. Before each test a fresh server starts, both server settings in
 * the "myloginapp" preferences point at it, and a writable handle opens on the app's database so a
 * test can seed rows and count what is left. Tests press buttons, call Screens.settle to wait for
 * the app's threads and run their main-thread work, then check what the server kept, which rows
 * stayed, and the latest toast. server.slow delays replies so a test can check that the screen
 * returns before the server answers.
 */
package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.example.fes.form.HouseHold.DynamicForm;
import com.example.fes.form.HouseHold.dynamic_form;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    private StubServer server;
    /**
     * Opened through the app's own SqLiteHelper, so rows inserted here are the rows the screens
     * read and delete.
     */
    private SQLiteDatabase demo;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks any free port; the data directory is resolved against the working directory
        // the tests run in.
        server = new StubServer(0, new File("stubs/data"));
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so both URLs are stored before any screen opens and reads
        // them.
        app.getSharedPreferences("myloginapp", Context.MODE_PRIVATE).edit()
                .putString("server", server.url()).putString("hierarchy_server", server.url()).commit();
        demo = new SqLiteHelper(app).getWritableDatabase();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Counts by reading every row; the cursor is closed before returning so repeated counts in one
     * test don't leak cursors.
     */
    private int count(String table) {
        Cursor c = demo.rawQuery("SELECT * FROM " + table, null);
        int count = c.getCount();
        c.close();
        return count;
    }

    @Test
    public void section1RowsAreSentAndTheTableEmptied() throws Exception {
        demo.execSQL("INSERT INTO final_7(name, village, image) VALUES ('Asha', 'Kalsi', 'a.jpg'), ('Ravi', 'Lakhwar', 'b.jpg')");
        demo.execSQL("INSERT INTO final_plot2(crop, formname) VALUES ('Sal', 'PLOT_1')");
        sec_1data screen = Screens.open(R.id.send_section1, sec_1data.class);
        // Runs work the screen posted to the main thread before count is read; 3 is the two
        // final_7 rows plus the one final_plot2 row.
        ShadowLooper.idleMainLooper();
        assertEquals(3, screen.count);

        // Each reply now waits 500 ms, so the check right after the click sees nothing kept yet.
        server.slow(500);
        screen.findViewById(R.id.button4).performClick();
        // The screen is free while the server takes its time.
        assertEquals(0, server.rows("/form4.php").size());
        Screens.settle();
        // Rows come back in arrival order, so index 0 is the first row sent and index 1 the
        // second.
        List<Map<String, String>> rows = server.rows("/form4.php");
        assertEquals(2, rows.size());
        assertEquals("Asha", rows.get(0).get("name"));
        assertEquals("Lakhwar", rows.get(1).get("village"));
        assertEquals(0, count("final_7"));
        assertEquals("Table Send Successfully", ShadowToast.getTextOfLatestToast());

        // The view menu item must start ListItemActivity; only the started intent is checked, not
        // the screen itself.
        shadowOf(screen).clickMenuItem(R.id.action_view);
        assertEquals(ListItemActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedRowKeepsTheTable() throws Exception {
        demo.execSQL("INSERT INTO final_7(id, name) VALUES (5, 'Asha')");
        sec_1data screen = Screens.open(R.id.send_section1, sec_1data.class);
        screen.findViewById(R.id.button4).performClick();
        Screens.settle();
        // The server keeps row 5 already, so a second row 5 is refused: row 4 went, 5 and 6 stay.
        demo.execSQL("INSERT INTO final_7(id, name) VALUES (4, 'Meena'), (5, 'Ravi'), (6, 'Kamal')");
        screen.findViewById(R.id.button4).performClick();
        Screens.settle();
        assertEquals("Sorry, Try Again", ShadowToast.getTextOfLatestToast());
        // Two rows stay (5 and 6) and the server holds two (the earlier 5 and the new 4): the
        // upload stops at the first refused row.
        assertEquals(2, count("final_7"));
        assertEquals(2, server.rows("/form4.php").size());

        // With the server gone, the last reply (row 6 taken) is not taken for row 7's.
        demo.execSQL("DELETE FROM final_7 WHERE id=5");
        // Only row 6 is left, and the server accepts it, so the table is empty before the server
        // goes down.
        screen.findViewById(R.id.button4).performClick();
        Screens.settle();
        server.stop();
        demo.execSQL("INSERT INTO final_7(id, name) VALUES (7, 'Devi')");
        screen.findViewById(R.id.button4).performClick();
        Screens.settle();
        // Row 7 stays because no reply came, so the app deleted nothing.
        assertEquals(1, count("final_7"));
    }

    @Test
    public void plotDescriptionRowsAreSentAndTheTableEmptied() throws Exception {
        demo.execSQL("INSERT INTO final_plot2(crop, grazing, formname) VALUES ('Sal', 'Heavy', 'PLOT_1'), ('Teak', 'None', 'PLOT_2')");
        plot_description_data2 screen = Screens.open(R.id.send_plot_description, plot_description_data2.class);
        server.slow(500);
        screen.findViewById(R.id.button41).performClick();
        // The 500 ms delay set above means nothing has arrived yet right after the click.
        assertEquals(0, server.rows("/plotdescription2.php").size());
        Screens.settle();
        List<Map<String, String>> rows = server.rows("/plotdescription2.php");
        assertEquals(2, rows.size());
        assertEquals("Heavy", rows.get(0).get("grazing"));
        assertEquals("PLOT_2", rows.get(1).get("formname"));
        assertEquals(0, count("final_plot2"));

        // Row 2 is kept already, so it is refused and stays with the rows after it.
        demo.execSQL("INSERT INTO final_plot2(id, crop) VALUES (2, 'Teak'), (3, 'Bamboo')");
        screen.findViewById(R.id.button41).performClick();
        Screens.settle();
        // Two rows remain: the refused id 2 and id 3 after it.
        assertEquals(2, count("final_plot2"));
    }

    /**
     * Each child of the levels layout is a row whose second child is that level's Spinner.
     */
    private Spinner level(LinearLayout levels, int index) {
        return (Spinner) ((LinearLayout) levels.getChildAt(index)).getChildAt(1);
    }

    @Test
    public void dynamicHierarchyCascadesFromTheServer() throws Exception {
        server.slow(500);
        DynamicForm screen = Screens.open(R.id.dynamic_hierarchy, DynamicForm.class);
        LinearLayout levels = (LinearLayout) screen.findViewById(R.id.seachll);
        // The screen opens at once and shows the levels when the server has answered.
        assertEquals(0, levels.getChildCount());
        Screens.settle();
        // Three levels appear; the first holds three entries and the others one each until a
        // parent is chosen.
        assertEquals(3, levels.getChildCount());
        assertEquals(3, level(levels, 0).getCount());
        assertEquals(1, level(levels, 1).getCount());

        // Options come sorted by name: Odisha, then Uttarakhand.
        level(levels, 0).setSelection(2, false);
        // Running the main looper delivers the selection to the listener, which fills the next
        // level; false skips the animation.
        ShadowLooper.idleMainLooper();
        assertEquals(3, level(levels, 1).getCount());
        // Only positions 1 and 2 are checked, as the sorted names; position 0 is left unasserted.
        assertEquals("Dehradun", level(levels, 1).getItemAtPosition(1));
        assertEquals("Nainital", level(levels, 1).getItemAtPosition(2));

        level(levels, 1).setSelection(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals(2, level(levels, 2).getCount());
        assertEquals("Haldwani", level(levels, 2).getItemAtPosition(1));
    }

    @Test
    public void dynamicHierarchyLogsInWithTheAccountSetting() throws Exception {
        // The stub checks email and password against users.txt, so a wrong password gets a failure
        // reply and no levels are built.
        RuntimeEnvironment.getApplication().getSharedPreferences("myloginapp", Context.MODE_PRIVATE).edit()
                .putString("hierarchy_password", "wrong").commit();
        DynamicForm screen = Screens.open(R.id.dynamic_hierarchy, DynamicForm.class);
        Screens.settle();
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.seachll)).getChildCount());
    }

    @Test
    public void dynamicHierarchyWithTheServerDownShowsTheToast() throws Exception {
        // Stopped before the screen opens, so the hierarchy request cannot connect at all.
        server.stop();
        DynamicForm screen = Screens.open(R.id.dynamic_hierarchy, DynamicForm.class);
        Screens.settle();
        assertEquals("Invalid IP Address", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.seachll)).getChildCount());
    }

    @Test
    public void formDefinitionFillsDynamicUi() {
        dynamic_form form = Screens.open(R.id.dynamic_survey, dynamic_form.class);
        // No settle follows, so the test relies on select12 having stored the fetched rows by the
        // time it returns.
        form.select12(server.url() + "/form_definition.php");
        SQLiteDatabase ui = form.openOrCreateDatabase("dynamic_ui", Context.MODE_PRIVATE, null);
        Cursor rows = ui.rawQuery("SELECT id FROM dynamic_ui", null);
        // Nine rows in all are expected in the dynamic_ui table after the fetch.
        assertEquals(5 + 4, rows.getCount());
        rows.close();
        rows = ui.rawQuery("SELECT question, type, value FROM dynamic_ui WHERE id=202", null);
        rows.moveToFirst();
        assertEquals("Number of households", rows.getString(0));
        assertEquals("edittext", rows.getString(1));
        assertEquals("number", rows.getString(2));
        rows.close();
    }
}
