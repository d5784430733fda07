/*
 * Tests three screens reached from buttons on the main screen. The first two seed rows into the
 * database from SqLiteHelper and check that the screens read them back: a picture chosen by a
 * typed id, and a list of ids. The third opens the add-group dialog straight from a treedialog and
 * checks its labels and which listener callback a button press fires.
 */
package com.example.fes.form;

import static org.junit.Assert.assertEquals;

import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DemoFormToolsTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets this handle afresh
     * from the helper on the Robolectric application.
     */
    private final SQLiteDatabase demo = new SqLiteHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();

    @Test
    public void typedIdShowsItsStoredPicture() throws Exception {
        // The two rows hold different images, so the bitmap width checked at the end shows which
        // row was loaded. The test expects 16 for the row with id 2, which holds border.png.
        byte[] large = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_tree.png"));
        byte[] small = Files.readAllBytes(Paths.get("src/main/res/drawable/border.png"));
        demo.execSQL("INSERT INTO final_12345(id, name, image) VALUES (1, 'Asha', ?), (2, 'Ravi', ?)", new Object[]{large, small});
        imageList screen = Screens.open(R.id.image_by_id, imageList.class);
        ((EditText) screen.findViewById(R.id.edit)).setText("2");
        screen.findViewById(R.id.send_id).performClick();
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) screen.findViewById(R.id.imageView2)).getDrawable();
        assertEquals(16, shown.getBitmap().getWidth());
    }

    @Test
    public void idListShowsEveryDemoTableId() {
        // The assertions show that the list holds each id as a string, in the order the rows were
        // inserted.
        demo.execSQL("INSERT INTO demoTable(id) VALUES (3), (8), (21)");
        delete_selected_id screen = Screens.open(R.id.id_list, delete_selected_id.class);
        ListView list = (ListView) screen.findViewById(R.id.list);
        assertEquals(3, list.getCount());
        assertEquals("8", list.getItemAtPosition(1));
        assertEquals("21", list.getItemAtPosition(2));
    }

    @Test
    public void addGroupDialogShowsItsTitleAndButtons() {
        final MainActivity main = Screens.main();
        final StringBuilder answer = new StringBuilder();
        // Wrapping main makes the listener a Context as well as a DialogListener, and each
        // callback appends its word so the test can see which one ran.
        class Listening extends ContextWrapper implements DialogListener {
            Listening() { super(main); }
            public void onOKPressed() { answer.append("ok"); }
            public void onCancelPressed() { answer.append("cancel"); }
        }
        new treedialog(main).treedialog(new Listening());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Add New Group?", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The negative button carries the "Add Group" label, and pressing it is what should report
        // OK.
        assertEquals("Add Group", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Do Not Add", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The click's callback is posted to the main looper, so the looper must be run before the
        // answer is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("ok", answer.toString());
    }
}
