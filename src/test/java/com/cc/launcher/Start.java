/*
 * Runs an app activity under Robolectric as a manual launcher rather than as a check: it grants
 * permissions, sets preferences, builds the named activity, runs any services it started and the
 * main looper, then prints the window's view tree to standard output. The order matters:
 * permissions and preferences must be in place before setup() creates the activity, and services
 * are run before the final idling so the work they post to the main looper is also run.
 */
package com.cc.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start here: Robolectric is its host. Starts the activity named by -Dactivity (the home
 * screen by default) and prints each view of its window: class, id and text.
 * mvn -q test -Dtest=Start -Dactivity=com.kk.liblauncher.swipesearch.MainActivity
 * As a user would, it first allows the permissions that the app asks for; -Dpref.KEY=VALUE sets a
 * string in the default preferences first; services that the activity starts run as on a device,
 * an IntentService to its end; -Dwait=MS lets background loading run that long.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The activity's class name comes from -Dactivity and must name an Activity subclass, or
        // asSubclass throws.
        String name = System.getProperty("activity", "com.cc.launcher.Launcher");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(app).edit();
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("pref.")) {
                // For example, -Dpref.theme=dark stores the string "dark" under "theme";
                // substring(5) drops the "pref." prefix.
                prefs.putString(key.substring(5), System.getProperty(key));
            }
        }
        // commit writes synchronously, so the activity sees these values when it is created.
        prefs.commit();
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class))
                .setup().get();
        Intent started;
        // Each call takes the next recorded start, so services started while earlier ones run are
        // also picked up before the loop ends.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Service service = Robolectric.buildService(Class.forName(started.getComponent().getClassName())
                    .asSubclass(Service.class), started).create().startCommand(0, 1).get();
            // Only an IntentService is waited on, up to 1000 rounds of 10 ms (about ten seconds)
            // for it to stop itself; other services get just create and one start command.
            for (int i = 0; i < 1000 && service instanceof IntentService && !shadowOf(service).isStoppedBySelf(); i++) {
                Thread.sleep(10);
            }
        }
        ShadowLooper.idleMainLooper();
        // Without -Dwait no extra time is given; with -Dwait=2000 the main looper is idled about
        // every 50 ms for two seconds, applying results that background work posts to it.
        for (long end = System.currentTimeMillis() + Long.getLong("wait", 0); System.currentTimeMillis() < end;) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("Started " + name + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Prints depth first, one line per view, indenting each level by two more spaces.
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
