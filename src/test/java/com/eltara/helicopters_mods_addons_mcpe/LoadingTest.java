/*
 * Robolectric tests of the loading chain. itemIntent opens CategoryActivity2, presses its third
 * item button and keeps the intent that would start. through then feeds that intent screen by
 * screen: LoadingActivity3, LoadingActivity2, LoadingActivity, then CompletionActivity. On each
 * screen runAndContinue presses the start button, waits for the shared Continue button, presses it
 * and takes the next started intent. assertHandsOn checks that each hop keeps the four extras, and
 * ratingDialog finds the rating dialog by its fragment tag.
 */
package com.eltara.helicopters_mods_addons_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Jobs 7 to 10 and 12: the three loading screens, the completion screen, the rating dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

    /**
     * The extra keys an item button sets. The category tests show them holding the category
     * number, the word for, the item number and the category title.
     */
    private static final String[] EXTRAS = {"l4o4qqldsczjblev", "Gl6c0hp4rnv0d4j", "Yrvp3tpxdev", "W8spwdd7"};

    /** What CategoryActivity2's third button sends: map "2", "for", "3". */
    private static Intent itemIntent() throws Exception {
        Activity maps = Steps.open(new Intent(RuntimeEnvironment.getApplication(), CategoryActivity2.class));
        Steps.click(maps, R.id.Yvugqs4al1);
        // Robolectric only records this intent and does not start it, so open must be called on it
        // to reach the screen.
        return Steps.nextStarted(maps);
    }

    /** Presses Start, lets both bars run, presses Continue and returns what it sent. */
    private static Intent runAndContinue(Activity screen, int start) throws Exception {
        Steps.click(screen, start);
        View next = screen.findViewById(R.id.Yq102tel);
        Steps.awaitVisible(next);
        next.performClick();
        return Steps.nextStarted(screen);
    }

    /** Opens the screen the intent names and runs it to Continue, once for each start button. */
    private static Intent through(Intent intent, int... starts) throws Exception {
        // Start ids must follow the screen order: Dl6aqfebt, then Wenkdiqy7su, then
        // brurgky8frucmd7ui. For example, passing the first two returns the intent for
        // LoadingActivity.
        for (int start : starts) {
            intent = runAndContinue(Steps.open(intent), start);
        }
        return intent;
    }

    private static void assertShowsItem(Activity screen, String header, int headerId) throws Exception {
        assertEquals(header, ((TextView) screen.findViewById(headerId)).getText().toString());
        // sameAs compares the shown bitmap pixel for pixel with the decoded asset, so these checks
        // fit only the item that itemIntent picks.
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.Uycphxig3xyjqj0bm)).getDrawable()).getBitmap();
        try (InputStream asset = screen.getAssets().open("img/wfvgtn5pylroov2for3.jpg")) {
            assertTrue(shown.sameAs(BitmapFactory.decodeStream(asset)));
        }
    }

    private static void assertHandsOn(Intent received, Intent sent, Class<?> next) {
        assertEquals(next.getName(), sent.getComponent().getClassName());
        for (String key : EXTRAS) {
            // The key is the failure message, so a broken hop names the extra it lost.
            assertEquals(key, received.getStringExtra(key), sent.getStringExtra(key));
        }
    }

    private static Dialog ratingDialog(Activity screen) {
        // Uses the platform fragment manager, since RateMeDialog is a platform DialogFragment. No
        // fragment under the tag gives null, which the first-visit test relies on.
        DialogFragment rating = (DialogFragment) screen.getFragmentManager().findFragmentByTag("custom-dialog");
        return rating == null ? null : rating.getDialog();
    }

    @Test
    public void firstLoadingScreenShowsTheItemAndContinuesToTheSecond() throws Exception {
        Intent item = itemIntent();
        LoadingActivity3 screen = Steps.open(item);
        assertShowsItem(screen, screen.getString(R.string.ki3cyl9zhkognsoyj) + " map", R.id.ft4llveye2v9xck3);
        // The rating dialog is expected as soon as the first loading screen is set up.
        assertTrue(ratingDialog(screen).isShowing());

        assertHandsOn(item, runAndContinue(screen, R.id.Dl6aqfebt), LoadingActivity2.class);
    }

    @Test
    public void secondLoadingScreenShowsTheItemAndContinuesToTheThird() throws Exception {
        Intent item = itemIntent();
        LoadingActivity2 screen = Steps.open(through(item, R.id.Dl6aqfebt));
        assertShowsItem(screen, screen.getString(R.string.Q7jpq6mumi4ejcoyi) + " map", R.id.ft4llveye2v9xck3);

        assertHandsOn(item, runAndContinue(screen, R.id.Wenkdiqy7su), LoadingActivity.class);
    }

    @Test
    public void thirdLoadingScreenShowsTheItemAndContinuesToCompletion() throws Exception {
        Intent item = itemIntent();
        LoadingActivity screen = Steps.open(through(item, R.id.Dl6aqfebt, R.id.Wenkdiqy7su));
        assertShowsItem(screen, screen.getString(R.string.x4secsxgb) + " map", R.id.ft4llveye2v9xck3);

        assertHandsOn(item, runAndContinue(screen, R.id.brurgky8frucmd7ui), CompletionActivity.class);
    }

    @Test
    public void completionRunsItsBarThenShowsTheHeaderAndGoesBack() throws Exception {
        CompletionActivity screen = Steps.open(through(itemIntent(), R.id.Dl6aqfebt, R.id.Wenkdiqy7su, R.id.brurgky8frucmd7ui));
        View back = screen.findViewById(R.id.tcicr1bnymmtev48);
        Steps.awaitVisible(back);

        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.Vsnugojxm)).getProgress());
        // Expected header: one string, the word map, then another string, joined by spaces.
        String header = screen.getString(R.string.Okyxocei7hwhp) + " map " + screen.getString(R.string.Ifr6yrkgf3oprcp);
        assertShowsItem(screen, header, R.id.fubx05t67ra);
        assertTrue(screen.findViewById(R.id.fubx05t67ra).isShown());
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ratingDialogShowsTheAppAndRatingOpensItsStorePage() throws Exception {
        LoadingActivity3 screen = Steps.open(itemIntent());
        Dialog dialog = ratingDialog(screen);
        View content = dialog.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        for (TextView text : Steps.views(content, TextView.class)) {
            texts.add(text.getText().toString());
        }
        assertTrue(texts.contains(screen.getString(R.string.app_name)));
        // The rating is cast to int; the dialog is expected to open with all five stars set.
        assertEquals(5, (int) Steps.views(content, RatingBar.class).get(0).getRating());

        for (Button button : Steps.views(content, Button.class)) {
            // The dialog's views have no ids, so the button is found by its label and the close
            // icon below by its content description.
            if (button.getText().toString().equals("Rate")) {
                button.performClick();
            }
        }
        Steps.idle();
        assertEquals("market://details?id=" + screen.getPackageName(), Steps.nextStarted(screen).getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratingDialogShowsOnlyOnTheFirstVisitAndClosesWithItsCloseIcon() throws Exception {
        Intent item = itemIntent();
        Dialog dialog = ratingDialog(Steps.open(item));
        for (ImageView icon : Steps.views(dialog.getWindow().getDecorView(), ImageView.class)) {
            // String.valueOf turns a missing description into the text null, so icons without one
            // are skipped instead of failing.
            if ("Close".contentEquals(String.valueOf(icon.getContentDescription()))) {
                icon.performClick();
            }
        }
        Steps.idle();
        assertFalse(dialog.isShowing());

        // A second visit to the same item in the same test shows no rating dialog, so the first
        // visit is remembered beyond the activity.
        assertNull(ratingDialog(Steps.open(item)));
    }

    @Test
    public void startIsDisabledWhileTheBarsRunAndContinueShowsAt100() throws Exception {
        Class<?>[] screens = {LoadingActivity3.class, LoadingActivity2.class, LoadingActivity.class};
        int[] starts = {R.id.Dl6aqfebt, R.id.Wenkdiqy7su, R.id.brurgky8frucmd7ui};
        Intent item = itemIntent();
        for (int i = 0; i < screens.length; i++) {
            // A copy of the item intent aimed straight at each screen, so each screen gets the
            // extras without running the earlier ones.
            Activity screen = Steps.open(new Intent(item).setClass(RuntimeEnvironment.getApplication(), screens[i]));
            View start = screen.findViewById(starts[i]);
            View next = screen.findViewById(R.id.Yq102tel);
            ProgressBar first = screen.findViewById(R.id.Vsnugojxm);
            ProgressBar second = screen.findViewById(R.id.Ig23eqirtnnim);
            start.performClick();
            // Right after Start only the first bar runs: Start is disabled, and the second bar and
            // Continue are still hidden.
            assertFalse(start.isEnabled());
            assertTrue(first.isShown());
            assertFalse(second.isShown());
            assertFalse(next.isShown());

            Steps.awaitVisible(next);
            // Once Continue shows, both bars are at 100 and the status reads 100% OK, while Start
            // stays disabled.
            assertEquals(100, first.getProgress());
            assertEquals(100, second.getProgress());
            assertEquals("100% OK", ((TextView) screen.findViewById(R.id.Zkqoyjer)).getText().toString());
            assertFalse(start.isEnabled());
            // Advances 100 ms more before the views are measured on screen.
            Steps.idleFor(100);
            for (View view : new View[] {screen.findViewById(R.id.ft4llveye2v9xck3), screen.findViewById(R.id.Uycphxig3xyjqj0bm),
                    start, first, screen.findViewById(R.id.mjnp5ebu), second, screen.findViewById(R.id.Zkqoyjer), next}) {
                Rect shown = new Rect();
                // getGlobalVisibleRect is true if any part shows, so the height check also
                // requires that nothing is cut off. The message names the screen and the view.
                assertTrue(screens[i].getSimpleName() + " " + view, view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
            }

            next.performClick();
            // Continue resets the screen: Start is enabled again, and the first bar and Continue
            // are hidden.
            assertTrue(start.isEnabled());
            assertFalse(first.isShown());
            assertFalse(next.isShown());
        }
    }
}
