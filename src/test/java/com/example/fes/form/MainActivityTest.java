/*
 * Tests that each main-screen button opens its own screen. For every button it presses, it reads
 * the intent that was started, checks its target class, and then builds and sets up that activity
 * with the same intent, so each screen must also start from what the main screen sends it.
 */
package com.example.fes.form;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.example.fes.form.HouseHold.DynamicForm;
import com.example.fes.form.HouseHold.dynamic_form;
import com.example.fes.form.HouseHold.range_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity main = Screens.main();
        // On a fresh install the saved-forms button shows a count of zero.
        assertEquals("Saved Forms (0)", ((Button) main.findViewById(R.id.saved_forms)).getText().toString());

        // The two arrays run in parallel: the button at index i must open the class at index i.
        int[] buttons = {R.id.blank_forms, R.id.saved_forms, R.id.send_section1, R.id.send_plot_description,
                R.id.forest_hierarchy, R.id.dynamic_hierarchy, R.id.dynamic_survey, R.id.image_by_id, R.id.id_list};
        Class<?>[] screens = {getBlank_category_selection.class, ListItemActivity.class, sec_1data.class,
                plot_description_data2.class, range_activity.class, DynamicForm.class, dynamic_form.class,
                imageList.class, delete_selected_id.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each loop reads only the
            // intent from its own click.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // setup runs the activity from create through resume, so a screen that fails on the
            // intent it receives fails the test.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup();
        }
    }
}
