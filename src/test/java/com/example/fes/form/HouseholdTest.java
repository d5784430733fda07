/*
 * Tests the household screen on women's collection work, reached by opening a blank hh_1 form from
 * the main screen and pressing next. Each test drives the screen's views directly. It checks what
 * next stores in the "hh_info" shared preferences and which screen it opens, how the collection
 * picker handles an empty pick, that lock and unlock switch the inputs off and on, and that each
 * info button shows its own title and message. pickCollections and collect are helpers shared by
 * these tests.
 */
package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.fes.form.HouseHold.hh_1;
import com.example.fes.form.HouseHold.hh_31;
import com.example.fes.form.HouseHold.hh_gender;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HouseholdTest {

    /**
     * The hh_gender screen is reached only through hh_1's next button, so each test starts from a
     * blank hh_1 form.
     */
    private hh_gender genderScreen() {
        hh_1 first = Screens.blankForm(R.id.ntfp, R.id.household, hh_1.class);
        first.findViewById(R.id.next).performClick();
        // Screens.next picks up the activity that the click started and checks its class.
        return Screens.next(first, hh_gender.class);
    }

    /** Opens the collection dialog, checks the given rows and presses OK. */
    private void pickCollections(hh_gender screen, int... rows) {
        screen.findViewById(R.id.selectedmonth).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int row : rows) {
            dialog.getListView().setItemChecked(row, true);
        }
        // The negative button is the one that confirms the checked rows.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The main looper is run so that the dialog's click handler updates the label before the
        // caller reads it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void nextStoresTheAnswersAndOpensTheNextScreen() {
        hh_gender screen = genderScreen();
        // Rows 0 and 2 make the label read "Fuelwood,Water": the checked labels in row order,
        // joined by commas.
        pickCollections(screen, 0, 2);
        assertEquals("Fuelwood,Water", ((TextView) screen.findViewById(R.id.selectedmonth)).getText().toString());
        ((Spinner) screen.findViewById(R.id.select_hours_woman)).setSelection(2);
        ((EditText) screen.findViewById(R.id.laborious_work_text)).setText("A water tank nearer the village");
        ((EditText) screen.findViewById(R.id.consulting_comunity_text)).setText("Yes, twice a year");
        screen.findViewById(R.id.next1).performClick();

        SharedPreferences answers = screen.getSharedPreferences("hh_info", 0);
        assertEquals("Fuelwood,Water", answers.getString("women_spend_time_in_collection_of", null));
        assertEquals("1 to 2 hours", answers.getString("women_spend_time_in_collection", null));
        // The distance spinner was never touched, so its answer is stored as an empty string.
        assertEquals("", answers.getString("women_distance_travel_for_collection", null));
        assertEquals("A water tank nearer the village", answers.getString("hardwork_be_reduced_in_collection", null));
        assertEquals("Yes, twice a year", answers.getString("forest_department_consulting_community", null));
        assertEquals(hh_31.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingPickedKeepsThePlaceholderAndStoresEmpty() {
        hh_gender screen = genderScreen();
        // The first call checks a row and the second confirms with nothing checked, so the test
        // covers clearing a pick, not just never making one.
        pickCollections(screen, 1);
        pickCollections(screen);
        // With nothing picked, the label keeps its placeholder, yet the stored answer is an empty
        // string rather than that placeholder text.
        assertEquals("Select Answer", ((TextView) screen.findViewById(R.id.selectedmonth)).getText().toString());
        screen.findViewById(R.id.next1).performClick();
        SharedPreferences answers = screen.getSharedPreferences("hh_info", 0);
        assertEquals("", answers.getString("women_spend_time_in_collection_of", null));
        // An untouched hours spinner also stores an empty string.
        assertEquals("", answers.getString("women_spend_time_in_collection", null));
    }

    @Test
    public void lockDisablesTheInputsAndUnlockRestoresThem() {
        hh_gender screen = genderScreen();
        // The next button is in this list too, so a locked screen cannot be moved past.
        int[] inputs = {R.id.selectedmonth, R.id.select_hours_woman, R.id.distance_travel_sp,
                R.id.laborious_work_text, R.id.consulting_comunity_text, R.id.next1};
        screen.findViewById(R.id.lock).performClick();
        for (int input : inputs) {
            assertFalse(screen.findViewById(input).isEnabled());
        }
        // Locking shows the unlock button, and unlocking shows the lock button again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.unlock).getVisibility());
        screen.findViewById(R.id.unlock).performClick();
        for (int input : inputs) {
            assertTrue(screen.findViewById(input).isEnabled());
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lock).getVisibility());
    }

    @Test
    public void eachInfoButtonShowsItsOwnText() {
        hh_gender screen = genderScreen();
        List<ImageButton> infoButtons = new ArrayList<>();
        // Starting from the content root takes in the whole layout, and the buttons are gathered
        // in layout order.
        collect((ViewGroup) screen.findViewById(android.R.id.content), infoButtons);
        // These two arrays run in parallel with the buttons: the i-th button in layout order must
        // show the i-th title and message.
        int[] titles = {R.string.woman_spend, R.string.select_hours, R.string.distance_travel_woman,
                R.string.laborious_work, R.string.consulting_community};
        int[] texts = {R.string.hh_women_collection_of, R.string.hh_women_timestamp, R.string.hh_women_distance,
                R.string.hh_laborious, R.string.hh_forest_deparment_consulting};
        // Exactly five info buttons are expected once lock and unlock are left out.
        assertEquals(titles.length, infoButtons.size());
        for (int i = 0; i < titles.length; i++) {
            infoButtons.get(i).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(screen.getString(titles[i]), shadowOf(dialog).getTitle().toString());
            assertEquals(screen.getString(texts[i]), shadowOf(dialog).getMessage().toString());
        }
    }

    /**
     * Walks the view tree depth-first in child order. It gathers every ImageButton except lock and
     * unlock, and descends into any other ViewGroup, so the order found matches the layout order
     * the titles rely on.
     */
    private static void collect(ViewGroup group, List<ImageButton> found) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageButton && !(child.getId() == R.id.lock || child.getId() == R.id.unlock)) {
                found.add((ImageButton) child);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child, found);
            }
        }
    }
}
