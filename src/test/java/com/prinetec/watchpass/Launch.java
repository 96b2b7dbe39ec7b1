/*
 * Runs the app under Robolectric from its launcher intent and prints, for each screen reached, its
 * class name, whether it is closing, and every non-empty text in its view tree and in any dialog
 * that is showing. If the first screen closes at once, the test follows the activity it started,
 * presses btnStart there and shows the next one. It has no assertions, so it fails only on an
 * exception.
 */
package com.prinetec.watchpass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// The start: opens the app as the launcher does and prints each screen's texts, tutorial included.
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the launcher activity declared in the manifest.
        Activity activity = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // A first screen that finishes during setup has redirected, as the gallery does to the
        // tutorial before the intro is seen.
        if (activity.isFinishing()) {
            activity = show(shadowOf(activity).getNextStartedActivity());
            activity.findViewById(R.id.btnStart).performClick();
            show(shadowOf(activity).getNextStartedActivity());
        }
    }

    private Activity show(Intent intent) throws Exception {
        // The class is loaded by name from the intent's component, and setup() drives create,
        // start and resume so the views exist.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("== " + activity.getLocalClassName() + (activity.isFinishing() ? " closes" : ""));
        print(activity.getWindow().getDecorView());
        // getLatestDialog can return a dialog left over from an earlier screen, and the isShowing
        // check skips one already dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView());
        }
        return activity;
    }

    private void print(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Putting the instanceof check in the loop condition makes views that are not groups run
        // zero times. Buttons and edit fields are TextViews, so their texts are printed too.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
