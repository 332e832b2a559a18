/*
 * Robolectric tests of navigation. Each test launches or opens screens through Steps, presses
 * buttons or menu items and reads the intent each press records. It then checks the intent's
 * target, action, data or extras, or that the screen finishes. The menu test counts StartAppSDK
 * log entries before and after the consent dialog, to tie each answer to exactly one entry.
 */
package com.eltara.helicopters_mods_addons_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Jobs 4 to 6 and 11: the main screen, every screen's menu, the category screens, About. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Main-screen buttons whose screens list items; the button's index plus one becomes the first
     * extra of their item intents.
     */
    private static final int[] CATEGORY_BUTTONS = {R.id.Jkubdsdndtty, R.id.bjqxu7sq6e9m, R.id.Kgceuzdrql2mrrqo1};

    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void mainScreenButtonsOpenTheScreensTheLinkAndGoBack() throws Exception {
        MainActivity main = Steps.launch();
        // Parallel arrays: each button index pairs with the screen its press should start.
        int[] buttons = {R.id.Jkubdsdndtty, R.id.bjqxu7sq6e9m, R.id.Kgceuzdrql2mrrqo1, R.id.lbsxm8pu4vi};
        Class<?>[] screens = {CategoryActivity.class, CategoryActivity2.class, MenuActivity.class, AboutActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // nextStarted takes each recorded intent off the queue, so each pass reads only its
            // own press.
            Steps.click(main, buttons[i]);
            assertEquals(screens[i].getName(), screenOf(Steps.nextStarted(main)));
        }
        Steps.click(main, R.id.Ljyqogci1gvifkwfb);
        Intent link = Steps.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(main.getString(R.string.nl5elsknf0), link.getDataString());

        Steps.click(main, R.id.h0xkhevvbldx2dllb);
        assertTrue(main.isFinishing());
    }

    @Test
    public void everyScreensMenuOpensTheLinkAndTheConsentDialog() throws Exception {
        Class<?>[] screens = {MainActivity.class, CategoryActivity.class, CategoryActivity2.class,
                MenuActivity.class, AboutActivity.class, LoadingActivity3.class, LoadingActivity2.class,
                LoadingActivity.class, CompletionActivity.class};
        for (Class<?> screen : screens) {
            String name = screen.getSimpleName();
            // Each screen is opened directly, without the extras the loading screens normally get.
            Activity activity = Steps.open(new Intent(RuntimeEnvironment.getApplication(), screen));
            Steps.clickMenuItem(activity, R.id.Pmniwrxak);
            Intent link = Steps.nextStarted(activity);
            assertEquals(name, Intent.ACTION_VIEW, link.getAction());
            assertEquals(name, activity.getString(R.string.nl5elsknf0), link.getDataString());

            // Log size before the consent answers, so only the entries added afterwards are
            // compared.
            int calls = Steps.adSdkCalls().size();
            Steps.clickMenuItem(activity, R.id.W0xwtlinnvhtdb9hs);
            Steps.latestDialog().cancel();
            assertEquals(name + ": a cancel answers nothing", calls, Steps.adSdkCalls().size());
            // First accept, then decline, each from a fresh dialog; they are expected to log
            // consent pas true, then consent pas false.
            for (int button : new int[] {R.id.Nme8rlenza, R.id.Jlyrlfjrws}) {
                Steps.clickMenuItem(activity, R.id.W0xwtlinnvhtdb9hs);
                Dialog consent = Steps.latestDialog();
                Steps.click(consent, button);
                assertFalse(name, consent.isShowing());
            }
            List<String> answers = Steps.adSdkCalls().subList(calls, calls + 2);
            assertEquals(name, Arrays.asList("consent pas true", "consent pas false"), answers);
        }
    }

    @Test
    public void categoryButtonsOpenTheFirstLoadingScreenWithTheirItem() throws Exception {
        MainActivity main = Steps.launch();
        int[] titles = {R.string.nempbrpfmzatqgji, R.string.iui7rwe, R.string.Shnwpvn};
        // The six item buttons every category screen shares; index i plus one becomes the item
        // extra.
        int[] items = {R.id.Ct61tduavicnrlsj, R.id.Jjjiyyb, R.id.Yvugqs4al1, R.id.rd3wgctvs, R.id.N0bbrxc, R.id.Qscws71b};
        for (int c = 0; c < CATEGORY_BUTTONS.length; c++) {
            Steps.click(main, CATEGORY_BUTTONS[c]);
            Activity category = Steps.open(Steps.nextStarted(main));
            for (int i = 0; i < items.length; i++) {
                Steps.click(category, items[i]);
                Intent item = Steps.nextStarted(category);
                assertEquals(LoadingActivity3.class.getName(), screenOf(item));
                // For example, c = 1 and i = 2 give the extras 2, for and 3, plus the second
                // category's title.
                assertEquals(String.valueOf(c + 1), item.getStringExtra("l4o4qqldsczjblev"));
                assertEquals("for", item.getStringExtra("Gl6c0hp4rnv0d4j"));
                assertEquals(String.valueOf(i + 1), item.getStringExtra("Yrvp3tpxdev"));
                assertEquals(category.getString(titles[c]), item.getStringExtra("W8spwdd7"));
            }
            // Back finishes the category screen before the next main-screen button is pressed.
            Steps.click(category, R.id.tcicr1bnymmtev48);
            assertTrue(category.isFinishing());
        }
    }

    @Test
    public void aboutScreenGoesBack() throws Exception {
        MainActivity main = Steps.launch();
        Steps.click(main, R.id.lbsxm8pu4vi);
        AboutActivity about = Steps.open(Steps.nextStarted(main));
        Steps.click(about, R.id.tcicr1bnymmtev48);
        assertTrue(about.isFinishing());
    }
}
