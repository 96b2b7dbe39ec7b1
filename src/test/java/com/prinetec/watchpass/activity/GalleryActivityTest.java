/*
 * Drives GalleryActivity and the screens it opens under Robolectric, checking the redirect,
 * dialogs, the clock grid, ad gating, the PIN setup flow, the screen-off service, forced updates
 * and the network helper. Tests share state only through the app's preferences and the static
 * FirebaseRemoteConfig.SERVER_VALUES map, which is cleared after each test. The preferences are
 * read through the same LockDataManager the activities use. Most tests call start() to open the
 * gallery past the intro. The helpers turn a tap or a dialog click into the next started Intent
 * and check its target and extras.
 */
package com.prinetec.watchpass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.prinetec.watchpass.R;
import com.prinetec.watchpass.data.LockDataManager;
import com.prinetec.watchpass.manager.AdmobManager;
import com.prinetec.watchpass.other.CustomDialog;
import com.prinetec.watchpass.other.ForceUpdateChecker;
import com.prinetec.watchpass.system.ScreenService;
import com.prinetec.watchpass.tutorial.TutorialActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built from the test's application, so it reads and writes the same preferences as the
     * activities.
     */
    private final LockDataManager lockData = LockDataManager.getInstance(app);
    private ActivityController<GalleryActivity> controller;
    private GalleryActivity gallery;

    @After
    public void clearServer() {
        // SERVER_VALUES is static and outlives a test, so the seeded update keys are removed to
        // keep later tests from seeing a forced update.
        FirebaseRemoteConfig.SERVER_VALUES.clear();
    }

    private void start() {
        // The intro flag is set first. Without it, the gallery closes and opens the tutorial, as
        // the first test shows.
        lockData.setIntro(true);
        controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        gallery = controller.get();
    }

    private RecyclerView recycler() {
        return gallery.findViewById(R.id.recycler);
    }

    private Intent tap(int position) {
        // Needs the row laid out at that position, or findViewHolderForAdapterPosition gives null.
        // The helper returns null when the tap started nothing, since getNextStartedActivity hands
        // out each start only once.
        recycler().findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(gallery).getNextStartedActivity();
    }

    private void click(DialogInterface dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click, such as dismiss listeners,
        // before the test looks for what was started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertStarts(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    private void assertOpens(int clock, Intent intent) {
        // A clock counts as opened when LockSettingActivity starts with is_clock set to the string
        // "true" and clock_number equal to the tapped position, with that number already stored.
        assertStarts(LockSettingActivity.class, intent);
        assertEquals("true", intent.getStringExtra("is_clock"));
        assertEquals(clock, intent.getIntExtra("clock_number", -1));
        assertEquals(clock, lockData.getClockNumber());
    }

    @Test
    public void firstStartOpensTutorialThatLeadsToGallery() {
        // There is no start() here, so with the intro unset the gallery finishes during setup and
        // the activity it starts is the tutorial.
        GalleryActivity first = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertTrue(first.isFinishing());
        Intent intent = shadowOf(first).getNextStartedActivity();
        assertStarts(TutorialActivity.class, intent);
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        tutorial.findViewById(R.id.btnStart).performClick();
        assertTrue(lockData.getIntro());
        assertStarts(GalleryActivity.class, shadowOf(tutorial).getNextStartedActivity());
    }

    @Test
    public void overlayDialogOpensOverlaySettings() {
        start();
        // With overlays not yet allowed, the latest dialog is the overlay one, and its button must
        // open the overlay-permission settings for this package's URI.
        click(ShadowDialog.getLatestDialog());
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        assertEquals("package:com.prinetec.watchpass", intent.getDataString());
    }

    @Test
    public void withOverlayPermissionDeniedPermissionsAreReported() {
        // Once overlays may be drawn, the latest toast must be the main_permission_m_denied text.
        ShadowSettings.setCanDrawOverlays(true);
        start();
        assertEquals(app.getString(R.string.main_permission_m_denied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryShowsNineClocksThreeARowFullScreen() {
        start();
        RecyclerView recycler = recycler();
        // All nine rows are laid out. Rows 0 and 2 share a top and row 3 starts below row 2, so
        // three sit in each row.
        assertEquals(9, recycler.getChildCount());
        assertEquals(recycler.getChildAt(0).getTop(), recycler.getChildAt(2).getTop());
        assertTrue(recycler.getChildAt(3).getTop() > recycler.getChildAt(2).getBottom());
        // The 5 px is the left offset of the first item.
        assertEquals(5, recycler.getChildAt(0).getLeft());
        assertTrue((gallery.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The gallery starts ScreenService on its own.
        assertStarts(ScreenService.class, shadowOf(gallery).getNextStartedService());
        // With no update keys seeded, the forced-update dialog does not appear.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);
    }

    @Test
    public void freeAndAdGatedClocksOpen() {
        start();
        // Clocks 0, 8, 1 and 3 open at once, with no ad loaded and ad-blocking off.
        assertOpens(0, tap(0));
        assertOpens(8, tap(8));
        assertOpens(1, tap(1));
        assertOpens(3, tap(3));
    }

    @Test
    public void gatedClocksWithoutAdOrPurchaseDoNotOpen() {
        start();
        // The ads are created but not loaded in this test, so gated taps start nothing.
        AdmobManager.getInstance().init(app);
        assertNull(tap(2));
        assertNull(tap(4));
        // A gated tap with no ad ready shows the main_ad_loading toast.
        assertEquals(app.getString(R.string.main_ad_loading), ShadowToast.getTextOfLatestToast());
        assertNull(tap(6));
        // Set while the gallery runs, the ad-blocking flag lets gated clocks 2 and 5 open without
        // an ad.
        lockData.putAdBlocking(true);
        assertOpens(2, tap(2));
        assertOpens(5, tap(5));
    }

    @Test
    public void adBlockingFlagFollowsSubscriptionAndNeedsNetwork() {
        // A flag set before start is written back to false when the gallery starts, and again
        // after a restart.
        lockData.putAdBlocking(true);
        start();
        assertFalse(lockData.getAdBlocking());
        lockData.putAdBlocking(true);
        controller.pause().stop().restart();
        assertFalse(lockData.getAdBlocking());
        // With no active network, btnAdblocking must give the asserted toast text.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        gallery.findViewById(R.id.btnAdblocking).performClick();
        assertEquals("인터넷 연결이 되지 않았습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsToggleDimmingAndOpenMarket() {
        start();
        // btnChangePhoto toggles dimming. The first click sets the face in each row's first child
        // to 0.3 and the second restores 1, with idling letting the rebind run.
        for (float alpha : new float[] {0.3f, 1f}) {
            gallery.findViewById(R.id.btnChangePhoto).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(alpha, ((ViewGroup) recycler().getChildAt(0)).getChildAt(0).getAlpha(), 0);
        }
        gallery.findViewById(R.id.btnPhotoChange).performClick();
        // btnPhotoChange must open the market details URI asserted here.
        assertEquals("market://details?id=com.prinetec.phototouchpass_sp", shadowOf(gallery).getNextStartedActivity().getDataString());
    }

    @Test
    public void chosenClockLeadsThroughPinToLockScreen() {
        start();
        // Clock 8 goes through LockSettingActivity. Its RESULT_OK is handed back to the gallery by
        // hand, and the gallery then starts PinCodeIntroActivity.
        Intent intent = tap(8);
        LockSettingActivity setting = Robolectric.buildActivity(LockSettingActivity.class, intent).setup().get();
        setting.findViewById(R.id.btnApply).performClick();
        shadowOf(gallery).receiveResult(intent, shadowOf(setting).getResultCode(), null);
        intent = shadowOf(gallery).getNextStartedActivity();
        PinCodeIntroActivity pin = Robolectric.buildActivity(PinCodeIntroActivity.class, intent).setup().get();
        EditText edtPin = pin.findViewById(R.id.edtPin);
        // A two-digit PIN is refused and the screen stays open. Four digits are accepted, their
        // result is returned to the gallery, and the gallery finishes.
        edtPin.setText("12");
        pin.findViewById(R.id.btnOk).performClick();
        assertFalse(pin.isFinishing());
        edtPin.setText("1234");
        pin.findViewById(R.id.btnOk).performClick();
        shadowOf(gallery).receiveResult(intent, shadowOf(pin).getResultCode(), null);
        assertTrue(gallery.isFinishing());

        // The lock screen is started through the application, not the gallery, so it is read from
        // shadowOf(app).
        intent = shadowOf(app).getNextStartedActivity();
        assertStarts(LockScreenActivity.class, intent);
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
        // The face for clock 8 in clock_faces is myphoto03, so the lock screen shows the clock
        // stored at tap time.
        assertEquals(R.drawable.myphoto03, shadowOf(((ImageView) lock.findViewById(R.id.imgClock)).getDrawable()).getCreatedFromResId());
        edtPin = lock.findViewById(R.id.edtPin);
        // A wrong PIN keeps the lock screen open, and the PIN stored above closes it.
        edtPin.setText("4321");
        lock.findViewById(R.id.btnOk).performClick();
        assertFalse(lock.isFinishing());
        edtPin.setText("1234");
        lock.findViewById(R.id.btnOk).performClick();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void screenOffBringsLockScreenBackOncePinIsStored() {
        // Creating the service registers its screen-off receiver.
        Robolectric.buildService(ScreenService.class).create();
        for (String pin : new String[] {null, "1234"}) {
            // setPinCode(null) clears the key, so the first broadcast finds no PIN and starts
            // nothing. The second starts the lock screen, and the two assertions check that
            // exactly one start happened.
            lockData.setPinCode(pin);
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            // Idling delivers the broadcast before the PIN changes for the next pass.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertStarts(LockScreenActivity.class, shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void requiredUpdateShowsDialogWhoseDismissOpensStore() {
        // The seeded values require an update to at least version code 2 and give a store URL. The
        // dialog's button must open that URL and close the gallery.
        FirebaseRemoteConfig.SERVER_VALUES.put(ForceUpdateChecker.KEY_UPDATE_REQUIRED, "true");
        FirebaseRemoteConfig.SERVER_VALUES.put(ForceUpdateChecker.KEY_VERSION_CODE, "2");
        FirebaseRemoteConfig.SERVER_VALUES.put(ForceUpdateChecker.KEY_STORE_URL, "market://details?id=new");
        start();
        click(ShadowDialog.getLatestDialog());
        assertEquals("market://details?id=new", shadowOf(gallery).getNextStartedActivity().getDataString());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void publicCallsTellNetworkKind() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The helper gives "WIFE" for a Wi-Fi network and "MOBILE" for a mobile one.
        assertEquals("WIFE", GalleryActivity.getWhatKindOfNetwork(app));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("MOBILE", GalleryActivity.getWhatKindOfNetwork(app));
        // consumeItem has no assertion, so the test only checks that it runs with the application
        // context without throwing.
        GalleryActivity.consumeItem(app);
    }
}
