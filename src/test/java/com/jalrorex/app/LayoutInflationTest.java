/*
 * Inflates each layout from the app's own resource folder inside a set-up AppCompatActivity and
 * fails with a list of those that throw. Layouts merged in from libraries are skipped by checking
 * for a matching XML file under src/main/res/layout. That path is resolved against the working
 * directory, so the test must run from the module folder.
 */
package com.jalrorex.app;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Every layout of the app (src/main/res/layout) inflates in a themed activity.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // An AppCompat activity provides the theme attributes that AppCompat widgets in the
        // layouts may need.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) {
                continue; // a library's layout
            }
            count++;
            try {
                // Passing the parent with attachToRoot false lets layout params resolve without
                // adding the view to the parent.
                inflater.inflate(field.getInt(null), parent, false);
            } catch (Exception | Error e) {
                // The loop walks to the innermost cause, because inflation errors arrive wrapped,
                // and the report should name the real failure.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(field.getName() + ": " + cause);
            }
        }
        // This guards against a wrong working directory, where every layout would be skipped and
        // the test would pass with nothing checked.
        assertTrue("no layouts found", count > 0);
        assertTrue(failed.size() + " of " + count + " layouts fail:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
