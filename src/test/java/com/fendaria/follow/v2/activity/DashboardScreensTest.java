/*
 * Drives the dashboard, trend, alert settings and sound picker screens on Robolectric against the
 * stub server's seed data. Before each test, startSignedIn starts the stub server from the data
 * file and runs the startup controller steps, and After stops it, so no server is left running
 * between tests. The tests open screens directly with the subscription extra, click views, wait
 * with await for work that finishes off the test thread, and check both the views and the
 * FollowController state the screens change. InfoScreensTest reuses startSignedIn.
 */
package com.fendaria.follow.v2.activity;

import static com.fendaria.follow.v2.activity.ScreenTestBase.assertNoReceiverExported;
import static com.fendaria.follow.v2.activity.ScreenTestBase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.controller.FollowController;
import com.fendaria.follow.v2.events.AcknowledgeAllEvent;
import com.fendaria.follow.v2.events.ReadyToNavigateEvent;
import com.fendaria.follow.v2.events.TokenEvent;
import com.fendaria.follow.v2.model.AlertSettings;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.FollowStubServer;

/**
 * The dashboard and the screens behind it, on the stand-in's seed data (Anna 142 and Dad 212 mg/dL
 * now), after the startup's controller calls.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardScreensTest {

    /**
     * Subscription ids the screens are opened with, for the people the rows name Anna and Dad.
     */
    static final String ANNA = "ced30a3b-bdd7-4f9b-a258-8ae0ff6722a4";
    static final String DAD = "6f091aa4-c1b5-4a1b-88b8-9d71db1f2faa";
    /**
     * Intent extra key under which open passes the subscription id; the screens take the
     * subscription to show from it.
     */
    static final String GUID = "com.fendaria.follow.subscriptionGuid";

    private FollowController controller;

    @Before
    public void signInAndLoad() throws Exception {
        controller = startSignedIn();
    }

    @After
    public void stopServer() {
        FollowStubServer.stop();
    }

    /** The stand-in started; sign-in, culture, phone, alert settings and subscriptions as StartupActivity has them done. */
    static FollowController startSignedIn() throws Exception {
        // The stub server listens on the port of the app's oauth_server_url setting, so the app's
        // own web clients reach it without any change.
        FollowStubServer.start("stubs/server/data.json", new URL(RuntimeEnvironment.getApplication().getString(R.string.oauth_server_url)).getPort());
        // Only create runs, which is enough for the fields used below; the activity is never
        // started or resumed, so the steps that follow are called here by hand.
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).create().get();
        FollowController controller = startup.followController;
        // The push token and the country GB go in before signIn; selectCulture and registerPhone
        // come after it.
        startup.bus.post(new TokenEvent("push-token"));
        startup.cultureManager.setCountry("GB");
        controller.signIn();
        // signIn is expected to start StartupActivity; checking it here fails early if sign-in
        // against the stub server took another path.
        assertEquals(StartupActivity.class.getName(), ScreenTestBase.nextStartedActivity().getComponent().getClassName());
        controller.selectCulture();
        controller.registerPhone();
        controller.loadAlertSettings();
        // Posted after the controller calls; await then polls isDataLoaded because the data
        // arrives asynchronously.
        startup.bus.post(new ReadyToNavigateEvent());
        await(controller::isDataLoaded);
        return controller;
    }



    /**
     * Builds a screen for one subscription and runs it through setup, so it is created, started
     * and resumed before the test touches its views.
     */
    static <T extends Activity> T open(Class<T> screen, String subscriptionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(GUID, subscriptionId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Text of a TextView found by id under parent; a view of another type gives ClassCastException
     * and a missing id gives NullPointerException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardListsThePeopleAndRemovesOne() throws Exception {
        // Rows are filled after the data arrives, so the test waits for both. Readings are checked
        // as mmol/L text: 142 and 212 mg/dL divided by about 18 give 7.9 and 11.8.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ListView list = dashboard.findViewById(R.id.dashboard_publisher_list);
        await(() -> list.getChildCount() == 2);
        assertEquals("Anna", text(list.getChildAt(0), R.id.publisher_row_name));
        assertEquals("7.9 mmol/L", text(list.getChildAt(0), R.id.publisher_row_reading));
        assertEquals("Dad", text(list.getChildAt(1), R.id.publisher_row_name));
        assertEquals("11.8 mmol/L", text(list.getChildAt(1), R.id.publisher_row_reading));

        // Edit mode first; the row's remove toggle then shows its remove button, and clicking that
        // drops Anna, after which Dad is row 0 and the controller holds one subscription.
        dashboard.findViewById(R.id.dashboard_edit).performClick();
        list.getChildAt(0).findViewById(R.id.publisher_row_remove_toggle).performClick();
        await(() -> list.getChildAt(0).findViewById(R.id.publisher_row_remove).getVisibility() == View.VISIBLE);
        list.getChildAt(0).findViewById(R.id.publisher_row_remove).performClick();
        await(() -> list.getChildCount() == 1);
        assertEquals("Dad", text(list.getChildAt(0), R.id.publisher_row_name));
        assertEquals(1, controller.getSubscriptions().size());
    }

    @Test
    public void trendScreenShowsTheLatestReadingAndSwitchesHours() throws Exception {
        TrendScreenActivity trend = open(TrendScreenActivity.class, ANNA);
        View screen = trend.getWindow().getDecorView();
        // The reading arrives asynchronously, so the test waits for the value text before checking
        // name, photo background, units and that no receiver is exported.
        await(() -> "7.9".equals(text(screen, R.id.trendscreen_egv)));
        assertEquals("Anna", text(screen, R.id.trendscreen_person_name));
        assertNotNull(trend.findViewById(R.id.trendscreen_thumbnail).getBackground());
        assertEquals("mmol/L", text(screen, R.id.trendscreen_units));
        assertNoReceiverExported();

        int[] plain = { R.id.trendscreen_hr3, R.id.trendscreen_hr6, R.id.trendscreen_hr12, R.id.trendscreen_hr24 };
        int[] pressed = { R.id.trendscreen_hr3_pressed, R.id.trendscreen_hr6_pressed, R.id.trendscreen_hr12_pressed, R.id.trendscreen_hr24_pressed };
        // Clicks 6, 12, 24 and then 3 hours, ending on the first option. After each click only the
        // chosen hour shows its pressed view and hides its plain one; for chosen 2, hr12_pressed
        // is VISIBLE and hr12 GONE while the other three pairs are the reverse.
        for (int chosen : new int[] { 1, 2, 3, 0 }) {
            trend.findViewById(plain[chosen]).performClick();
            for (int i = 0; i < plain.length; i++) {
                assertEquals(i == chosen ? View.VISIBLE : View.GONE, trend.findViewById(pressed[i]).getVisibility());
                assertEquals(i == chosen ? View.GONE : View.VISIBLE, trend.findViewById(plain[i]).getVisibility());
            }
        }
    }

    @Test
    public void alertSettingsSavedAreWhatTheServerReturnsOnReload() throws Exception {
        AlertSettingsActivity settings = open(AlertSettingsActivity.class, DAD);
        Spinner high = settings.findViewById(R.id.alerts_userHighEgv);
        // The spinner stays disabled until edit is clicked.
        assertFalse(high.isEnabled());
        settings.findViewById(R.id.alerts_btn_edit).performClick();
        assertTrue(high.isEnabled());
        // Moves the high threshold one entry down, which needs the seed's selection to be above
        // position 0.
        high.setSelection(high.getSelectedItemPosition() - 1);
        String chosen = high.getSelectedItem().toString();
        ((TextView) settings.findViewById(R.id.alerts_userDisplayNameEdit)).setText("Papa");
        settings.findViewById(R.id.alerts_btn_save).performClick();
        // The edit button coming back shows the save has finished, and the new name is then in the
        // controller.
        await(() -> settings.findViewById(R.id.alerts_btn_edit).getVisibility() == View.VISIBLE);
        assertEquals("Papa", controller.getSubscriber(DAD).getName());

        // Keeps the object in use so the wait can tell when loadAlertSettings has replaced it with
        // one built from the server's answer; the reopened screen then shows the threshold from
        // that reload.
        AlertSettings saved = controller.getAlertSettings(DAD);
        controller.loadAlertSettings();
        await(() -> controller.getAlertSettings(DAD) != saved);
        Spinner reloaded = open(AlertSettingsActivity.class, DAD).findViewById(R.id.alerts_userHighEgv);
        assertEquals(chosen, reloaded.getSelectedItem().toString());
    }

    @Test
    public void failedSaveShowsTheSettingsStillInForce() throws Exception {
        AlertSettingsActivity settings = open(AlertSettingsActivity.class, DAD);
        settings.findViewById(R.id.alerts_btn_edit).performClick();
        ((TextView) settings.findViewById(R.id.alerts_userDisplayNameEdit)).setText("Never Saved");
        // With the server stopped the save request fails; once the screen leaves edit mode, the
        // read-only name still shows Dad, not the unsaved text.
        FollowStubServer.stop();
        settings.findViewById(R.id.alerts_btn_save).performClick();
        await(() -> settings.findViewById(R.id.alerts_btn_edit).getVisibility() == View.VISIBLE);
        assertEquals("Dad", text(settings.getWindow().getDecorView(), R.id.alerts_userDisplayNameNoEdit));
    }

    @Test
    public void aPickedSoundComesBackToTheAlertSettingsAndIsSaved() throws Exception {
        AlertSettingsActivity settings = open(AlertSettingsActivity.class, DAD);
        settings.findViewById(R.id.alerts_btn_edit).performClick();
        settings.findViewById(R.id.alerts_low_sound).performClick();
        // Clicking the low sound starts the picker for a result; that request intent is given to
        // SoundsActivity as if the system had opened it.
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;

        SoundsActivity picker = Robolectric.buildActivity(SoundsActivity.class, request).setup().get();
        ListView list = picker.findViewById(R.id.sounds_soundList);
        // Four sounds, the first checked at start; clicking row 2 checks it, and back ends the
        // picker, whose result code and intent are then handed to the settings screen by hand.
        await(() -> list.getChildCount() == 4);
        assertTrue(((Checkable) list.getChildAt(0)).isChecked());
        shadowOf(list).performItemClick(2);
        await(() -> ((Checkable) list.getChildAt(2)).isChecked());
        picker.onBackPressed();

        shadowOf(settings).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The label shows the picked sound before saving; the save then reaches the controller's
        // settings for Dad.
        assertEquals("Beep", text(settings.getWindow().getDecorView(), R.id.alerts_low_sound));
        assertNoReceiverExported();
        settings.findViewById(R.id.alerts_btn_save).performClick();
        await(() -> "Beep".equals(controller.getAlertSettings(DAD).getLowSound()));
    }

    @Test
    public void screensOfARemovedSubscriptionLeaveWithoutFailing() throws Exception {
        // Kept as a controller so the trend screen can be paused and resumed after its
        // subscription is gone.
        ActivityController<TrendScreenActivity> trend = Robolectric.buildActivity(TrendScreenActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrendScreenActivity.class).putExtra(GUID, ANNA)).setup();
        open(AlertSettingsActivity.class, ANNA);
        // Removal completes asynchronously, so the test waits until the controller no longer knows
        // Anna.
        controller.cancelSubscription(ANNA);
        await(() -> controller.getSubscriber(ANNA) == null);

        // Acknowledging and resuming look the subscription up, and leave without it.
        trend.get().bus.post(new AcknowledgeAllEvent());
        // Leaving means DashboardActivity is started; the test then passes if pause and resume run
        // without an exception.
        ScreenTestBase.assertOpens(DashboardActivity.class);
        trend.pause().resume();
    }

    @Test
    public void photoPickWithoutStorageOrAnAnswerKeepsThePhoto() throws Exception {
        AlertSettingsActivity settings = open(AlertSettingsActivity.class, DAD);
        settings.findViewById(R.id.alerts_btn_edit).performClick();
        Drawable photo = settings.findViewById(R.id.alerts_userImageEdit).getBackground();
        // With storage unmounted, the picker is asked for without an output extra (the key
        // MediaStore.EXTRA_OUTPUT uses), and an OK result with no data leaves the very same
        // background drawable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ScreenTestBase.click(settings, "Photo");
        // The test answers with request code 2 and a granted read permission; the screen is
        // expected to go on to start the picker.
        settings.onRequestPermissionsResult(2, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, new int[] { PackageManager.PERMISSION_GRANTED });
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertNull(picker.getParcelableExtra("output"));

        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertSame(photo, settings.findViewById(R.id.alerts_userImageEdit).getBackground());
    }

    @Test
    public void aGalleryPhotoIsTurnedAsItsExifSays() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // A 4 by 2 JPEG tagged with orientation ROTATE_90, so getPhotoRotation should read 90 from
        // its EXIF.
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // The media store answers a picked photo's DATA column with its file.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            // Every query gets one row holding the file path; MatrixCursor throws if the
            // projection asks for other than exactly one column.
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.addRow(new Object[] { file.getPath() });
                return cursor;
            }
            @Override public String getType(Uri uri) { return "image/jpeg"; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
        });

        // Any id under the external images URI reaches the provider above, which answers with the
        // tagged file.
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        assertEquals(90, AlertSettingsActivity.getPhotoRotation(RuntimeEnvironment.getApplication(), picked));
    }
}
