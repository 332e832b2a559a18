package com.eltara.helicopters_mods_addons_mcpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a user does, as the tests and the start command do it. */
final class Steps {

    private Steps() {
    }

    /** Starts the app as Android does: the launcher intent that the manifest declares. */
    static <T extends Activity> T launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Opens the screen that an intent the app sent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets the main thread run until the launch server's reply is handled, and 300 ms more. */
    static void awaitReply(MainActivity main) throws InterruptedException {
        for (int i = 0; i < 500 && main.countryInfo == null; i++) {
            Thread.sleep(10);
            idle();
        }
        idleFor(300);
    }

    /** Lets the main thread run until the view shows, for at most five seconds. */
    static void awaitVisible(View view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Inflates the screen's options menu and picks the item. */
    static void clickMenuItem(Activity activity, int id) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(id));
        idle();
    }

    /** The views of a type in the tree under root, in drawing order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** What the ad SDK stand-in was told, one entry a call. */
    static List<String> adSdkCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartAppSDK")) {
            calls.add(item.msg);
        }
        return calls;
    }
}
