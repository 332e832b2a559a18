/*
 * Robolectric tests of the launch. Each test serves reply lines from a local HTTP server made by
 * LaunchServer, launches MainActivity through Steps and waits for the reply. It then checks the
 * latest dialog, the started intents, the StartAppSDK log entries and the stored consent flag.
 * launchWithReply and stopServer share the server field, and stopServer also runs after each test,
 * so one test may relaunch with a new reply. Tests that start no server rely on its null check.
 */
package com.eltara.helicopters_mods_addons_mcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import launchserver.LaunchServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Jobs 1 to 3: the launch, with and without a network, and the consent it settles. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * A market: URI. With status 3 but an https URL the tests expect no promo, so the scheme
     * matters.
     */
    private static final String STORE_URL = "market://details?id=com.example.promo";

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Launches the app while the launch-server stand-in answers these lines. */
    private MainActivity launchWithReply(String... lines) throws Exception {
        // Stops any earlier server first, so a relaunch in the same test never leaves the old one
        // running.
        stopServer();
        server = LaunchServer.start(Arrays.asList(lines));
        MainActivity main = Steps.launch();
        // awaitReply polls until countryInfo is set, for about five seconds at most, then advances
        // the main looper 300 ms.
        Steps.awaitReply(main);
        return main;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * True once consent was answered either way: accepting and cancelling both store true here,
     * and the answer itself shows only in the ad SDK log.
     */
    private static boolean consentStored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.MYPREFS_INF_GDPR, 0)
                .getBoolean("H7bjyjlavbkmf9", false);
    }

    @Test
    public void launchWithNetworkShowsThePromoWhoseOkOpensTheStore() throws Exception {
        // Reply lines as the assertions read them: status 3, a country line, then a promo line,
        // the title, the message and the store URL.
        MainActivity main = launchWithReply("3", "0:US", "promo", "New pack", "Try the new pack.", STORE_URL);

        assertTrue(Steps.adSdkCalls().contains("init " + main.getString(R.string.arffiyroms3s)));
        AlertDialog promo = (AlertDialog) Steps.latestDialog();
        assertTrue(promo.isShowing());
        assertEquals("New pack", text(promo, androidx.appcompat.R.id.alertTitle));
        assertEquals("Try the new pack.", text(promo, android.R.id.message));
        promo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Steps.idle();
        Intent store = Steps.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_URL, store.getDataString());
    }

    @Test
    public void launchWithNoNetworkOffersOnlyToClose() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the exit dialog is expected straight after launch, so no
        // server is started or awaited.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Steps.launch();

        AlertDialog exit = (AlertDialog) Steps.latestDialog();
        assertEquals(main.getString(R.string.Lrrl1dwuzlmtqw), text(exit, androidx.appcompat.R.id.alertTitle));
        assertEquals(main.getString(R.string.Ywhewuh2ml3e1), text(exit, android.R.id.message));
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Steps.idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void consentIsAskedAtLaunchUntilAnsweredAndFromTheMainScreen() throws Exception {
        // A country line starting 1 is expected to bring the consent dialog; one starting 0 brings
        // none in the next test.
        launchWithReply("0", "1:FR");
        Dialog consent = Steps.latestDialog();
        Steps.click(consent, R.id.Nme8rlenza);
        assertFalse(consent.isShowing());
        assertTrue(Steps.adSdkCalls().contains("consent pas true"));
        assertTrue(consentStored());

        MainActivity again = launchWithReply("0", "1:FR");
        // Still the first dialog, so with consent stored this launch created no new one.
        assertSame(consent, Steps.latestDialog());

        // The main-screen button asks again although consent is stored, so a new dialog is
        // expected.
        Steps.click(again, R.id.dplu9lt9rgucpfev);
        assertNotSame(consent, Steps.latestDialog());
        assertTrue(Steps.latestDialog().isShowing());
    }

    @Test
    public void consentIsNotAskedWhenTheServerSaysTheCountryIsNotListed() throws Exception {
        launchWithReply("0", "0:FR");
        assertNull(Steps.latestDialog());
        assertFalse(consentStored());
    }

    @Test
    public void cancellingTheLaunchConsentStoresNoAndTheLaunchGoesOn() throws Exception {
        launchWithReply("3", "1:DE", "promo", "New pack", "Try the new pack.", STORE_URL);
        Steps.latestDialog().cancel();
        // Advances 300 ms so the work queued after the cancel, the promo included, runs.
        Steps.idleFor(300);

        assertTrue(Steps.adSdkCalls().contains("consent pas false"));
        assertTrue(consentStored());
        assertEquals("New pack", text(Steps.latestDialog(), androidx.appcompat.R.id.alertTitle));
    }

    @Test
    public void promoShowsOnlyForStatus3WithAStoreUrl() throws Exception {
        launchWithReply("1", "0:US", "promo", "New pack", "Try the new pack.", STORE_URL);
        assertNull(Steps.latestDialog());

        launchWithReply("3", "0:US", "promo", "New pack", "Try the new pack.", "https://example.com/pack");
        assertNull(Steps.latestDialog());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void withTheServerDownOrNot200TheLocaleDecidesConsent() throws Exception {
        // No server is started here; under the French locale set by Config the consent dialog is
        // still expected, with its accept button shown.
        MainActivity main = Steps.launch();
        Steps.awaitReply(main);
        Dialog serverDown = Steps.latestDialog();
        assertTrue(serverDown.isShowing());
        assertTrue(serverDown.findViewById(R.id.Nme8rlenza).isShown());

        // An empty reply list; a second, new consent dialog decided by the locale is expected.
        launchWithReply();
        assertNotSame(serverDown, Steps.latestDialog());
        assertTrue(Steps.latestDialog().findViewById(R.id.Nme8rlenza).isShown());
    }
}
