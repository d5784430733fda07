package com.example.fes.form;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: walks the app's screens as a user would, from the main screen. */
public class Screens {

    public static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the screen that the last one started, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The main screen's button, then the screen it opens. */
    public static <T extends Activity> T open(int button, Class<T> screen) {
        MainActivity main = main();
        main.findViewById(button).performClick();
        return next(main, screen);
    }

    /** The blank forms of one category. */
    public static getBlankForm forms(int category) {
        getBlank_category_selection categories = open(R.id.blank_forms, getBlank_category_selection.class);
        categories.findViewById(category).performClick();
        categories.findViewById(R.id.get).performClick();
        return next(categories, getBlankForm.class);
    }

    /** The first screen of a blank form. */
    public static <T extends Activity> T blankForm(int category, int form, Class<T> screen) {
        getBlankForm forms = forms(category);
        forms.findViewById(form).performClick();
        forms.findViewById(R.id.get).performClick();
        return next(forms, screen);
    }

    /** Waits (10 s at most) for the threads the app started, then runs what they handed the main thread. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 1000 && appThreadRunning(); i++) {
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private static boolean appThreadRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (thread != Thread.currentThread() && frame.getClassName().startsWith("com.example.fes.form.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types into the field of a form screen that is tagged with that preference key. */
    public static void type(Activity form, String field, String text) {
        ((EditText) form.findViewById(R.id.fields).findViewWithTag(field)).setText(text);
    }
}
