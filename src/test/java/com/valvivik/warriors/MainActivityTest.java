/*
 * Robolectric tests that start MainActivity on a fixed screen and check, against the stubbed ad,
 * analytics and engine classes, how it places and toggles its banner, uses up and reloads its
 * interstitial, opens and closes the analytics session, asks once for a launcher shortcut,
 * confirms before quitting, kills its process on destroy and reports screen size, density and
 * strings. Each test gets a fresh activity from launch(), driven through its lifecycle by the
 * shared controller. Non-public MainActivity methods are reached by name through call(), which
 * invokes them on MainActivity.thiz and then drains the main looper before anything is asserted.
 */
package com.valvivik.warriors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.*;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

/**
 * The qualifiers fix a 400 by 800 dp screen at density 2.0, so 800 by 1600 px; the size and banner
 * height expectations below depend on this.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start, post-create and resume and makes the window visible, so the
        // analytics session is already logged and the banner already laid out when a test body
        // starts.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Takes the first declared method with a matching name, so overloads are not told apart; a
     * missing name throws NoSuchMethodException.
     */
    private static Object call(String name, Object... args) throws Exception {
        for (Method method : MainActivity.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                // MainActivity.thiz is the receiver; a static method ignores it.
                Object result = method.invoke(MainActivity.thiz, args);
                // Idling runs anything the method posted to the main thread, so callers see its
                // effects.
                shadowOf(Looper.getMainLooper()).idle();
                return result;
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    public void launchLaysBannerAtBottomAndLoadsInterstitial() throws Exception {
        assertSame(activity.findViewById(android.R.id.content), activity.adview.getParent());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) activity.adview.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, activity.adview.getVisibility());
        // Screen height is 1600 px / 2.0 = 800 dp, above 720 dp, so the smart banner is 90 dp,
        // which is 180 px.
        assertEquals(180, call("getADHeight"));
        assertEquals(180, activity.adview.getHeight());
        assertEquals(true, call("isInterstitialADReady"));
    }

    @Test
    public void startAndStopOpenAndCloseAnalyticsSession() {
        // Entry 0 comes from the start during setup, with the key "dummy"; the stop below adds
        // entry 1.
        assertEquals("session started for dummy", ShadowLog.getLogsForTag("FlurryAgent").get(0).msg);
        controller.pause().stop();
        assertEquals("session ended", ShadowLog.getLogsForTag("FlurryAgent").get(1).msg);
    }

    @Test
    public void firstStopAsksForShortcutOnce() {
        controller.pause().stop();
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent shortcut = sent.get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("Warriors", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals("com.valvivik.warriors:drawable/icon", icon.resourceName);
        Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // A second stop after a restart must not bring a second shortcut broadcast.
        controller.restart().stop();
        assertEquals(1, sent.size());
    }

    @Test
    public void showBannerAdHidesAndShowsBanner() throws Exception {
        call("showBannerAd", false);
        assertEquals(View.GONE, activity.adview.getVisibility());
        call("showBannerAd", true);
        assertEquals(View.VISIBLE, activity.adview.getVisibility());
    }

    @Test
    public void interstitialIsUsedUpUntilAdsReload() throws Exception {
        call("showInterstitialAD");
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals(false, call("isInterstitialADReady"));
        // The interstitial stub ignores show() while not loaded, so no new dialog appears until
        // loadAD() reloads it.
        call("showInterstitialAD");
        assertSame(shown, ShadowDialog.getLatestDialog());
        activity.loadAD();
        assertEquals(true, call("isInterstitialADReady"));
    }

    private void clickExitDialog(int button) throws Exception {
        call("showExitDialog2");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quit Game?", shadowOf(dialog).getMessage().toString());
        // Dialog buttons deliver their click listener through a handler message, so the looper is
        // idled before the caller checks finishing.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitDialogQuitsOnlyWhenConfirmed() throws Exception {
        clickExitDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        clickExitDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyKillsProcess() {
        controller.destroy();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void deviceFactsAnswerNativeCode() throws Exception {
        // 400 by 800 dp at density 2.0 gives 800 by 1600 px; 320 is the xhdpi density in dpi.
        assertEquals(800, call("getScreenWidth"));
        assertEquals(1600, call("getScreenHeight"));
        assertEquals(320, call("getDesnity"));
        // The cast passes an array holding one null rather than a null varargs array.
        assertEquals("unknown", call("normalizeString", (Object) null));
        assertEquals("name", call("normalizeString", "name"));
        String uuid = (String) call("getUUID");
        // The round trip through UUID.fromString holds only for the canonical lowercase form; the
        // next line expects a fresh value per call.
        assertEquals(uuid, UUID.fromString(uuid).toString());
        assertNotEquals(uuid, call("getUUID"));
    }
}
