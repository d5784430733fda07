package com.example.fes.form;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/**
 * The start command (mvn -q test -Dtest=StartApp): does the host's part only. It starts the stub
 * server, points the app's server settings at it, starts MainActivity under Robolectric and
 * prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(0, new File("stubs/data"));
        RuntimeEnvironment.getApplication().getSharedPreferences("myloginapp", Context.MODE_PRIVATE).edit()
                .putString("server", server.url()).putString("hierarchy_server", server.url()).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== " + main.getTitle() + " ==");
        ViewGroup buttons = (ViewGroup) main.findViewById(R.id.blank_forms).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            System.out.println("[ " + ((TextView) buttons.getChildAt(i)).getText() + " ]");
        }
        server.stop();
    }
}
