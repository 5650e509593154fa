/*
 * Checks under Robolectric how the app's ads and remote dialogs follow the config it loads at
 * start. Each test edits a copy of the stub config, starts a stub server on it and launches the
 * app to the home screen through AppHost. It then taps through and checks views, ad state held in
 * statics, and the intents the app sends out. Tests that launch more than once stop the server in
 * between, because each launch starts a new server and @After stops only the last one.
 */
package com.example.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.downloader.model.ApiResRantiFeb;
import com.example.downloader.utils.InterAdsRantiFeb;
import com.example.downloader.utils.MyAppsRantiFebRantiFeb;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;

    /** Starts the app against a copy of stubs/ whose config has these values changed, and settles on home. */
    private Activity home(String... changes) throws Exception {
        Path dir = folder.getRoot().toPath();
        Files.copy(Paths.get("stubs/catalogue.tsv"), dir.resolve("catalogue.tsv"), StandardCopyOption.REPLACE_EXISTING);
        Files.createDirectories(dir.resolve("media"));
        Files.copy(Paths.get("stubs/media/cover.png"), dir.resolve("media/cover.png"), StandardCopyOption.REPLACE_EXISTING);
        String config = new String(Files.readAllBytes(Paths.get("stubs/config.json")));
        for (int i = 0; i < changes.length; i += 2) {
            // changes are key and value pairs. Each pair replaces a quoted string or a whole
            // number after that key, written with exactly one space after the colon; for example,
            // ("adClick", "2") turns "adClick": 5 into "adClick": 2. Values for string keys must
            // bring their own quotes.
            config = config.replaceAll("\"" + changes[i] + "\": (\"[^\"]*\"|\\d+)", "\"" + changes[i] + "\": " + changes[i + 1]);
        }
        Files.write(dir.resolve("config.json"), config.getBytes());
        server = AppHost.startServer(dir);
        // The ad counter and the cached interstitial are statics that outlive each test, so they
        // are reset before the app starts.
        ApiResRantiFeb.adShow = 0;
        InterAdsRantiFeb.mInterstitialAd = null;
        Activity home = AppHost.launch();
        AppHost.settle();
        return home;
    }

    @After
    public void stopServer() {
        // Stops the server of the last launch; a test stops any earlier ones itself.
        server.stop();
    }

    private static ActivityListSongAliGanteng tap(Activity home, int button) {
        // AppHost.open taps, follows and settles; the cast fails if the tap opens some other
        // screen.
        return (ActivityListSongAliGanteng) AppHost.open(home.findViewById(button)::performClick);
    }

    @Test
    public void listBannerFollowsAdsHome() throws Exception {
        // With "ad" the banner container gets one child and its layout shows; with "fb" a
        // different container is filled; with "none" the layout is hidden.
        ActivityListSongAliGanteng list = tap(home("ads_home", "\"ad\""), R.id.tophits);
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.adView)).getChildCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.adViewLayout).getVisibility());
        server.stop();

        list = tap(home("ads_home", "\"fb\""), R.id.tophits);
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.fbView)).getChildCount());
        server.stop();

        list = tap(home("ads_home", "\"none\""), R.id.tophits);
        assertEquals(View.GONE, list.findViewById(R.id.adViewLayout).getVisibility());
    }

    @Test
    public void interstitialShowsBeforeNavigationThenTheScreenOpens() throws Exception {
        Activity home = home("ads_home", "\"ad\"");
        // With ads_home "ad", an interstitial is loaded once home settles, and opening a screen
        // uses it up, leaving null.
        assertNotNull(InterAdsRantiFeb.mInterstitialAd);
        ActivityListSongAliGanteng list = tap(home, R.id.downloaded);
        assertNull(InterAdsRantiFeb.mInterstitialAd);
        assertEquals("Download Music", list.getTitle().toString());

        // The home button finishes the list screen; follow() then ends it and starts the main
        // screen it asked for.
        list.findViewById(R.id.home).performClick();
        assertTrue(list.isFinishing());
        assertTrue(AppHost.follow() instanceof ActivityMainAliGanteng);
    }

    @Test
    public void fbInterstitialBeforePlayComesEveryAdClickTaps() throws Exception {
        // With adClick 2, the test expects adShow to be 1 after the list opens, 0 after the first
        // row tap and 1 after the second. Playback still starts, and the second tap plays the
        // second row's track.
        Activity home = home("ads_home", "\"fb\"", "adClick", "2");
        ActivityListSongAliGanteng list = tap(home, R.id.tophits);
        assertEquals(1, ApiResRantiFeb.adShow);
        AppHost.tapRow(list.findViewById(R.id.recView), 0);
        AppHost.settle();
        assertEquals(0, ApiResRantiFeb.adShow);
        assertTrue(ActivityListSongAliGanteng.mediaPlayer.isPlaying());
        AppHost.tapRow(list.findViewById(R.id.recView), 1);
        AppHost.settle();
        assertEquals(1, ApiResRantiFeb.adShow);
        assertEquals("Pulse Drive", ((TextView) list.findViewById(R.id.playerTitle)).getText().toString());
    }

    @Test
    public void homeNativeAdFollowsAdsHome() throws Exception {
        Activity home = home("ads_home", "\"ad\"");
        assertEquals(View.VISIBLE, home.findViewById(R.id.lytNative).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_template).getVisibility());
        server.stop();

        home = home("ads_home", "\"fb\"");
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.native_ad_container)).getChildCount());
        server.stop();

        home = home("ads_home", "\"none\"");
        assertEquals(View.GONE, home.findViewById(R.id.lytNative).getVisibility());
    }

    /** Leaves the app and comes back to it. */
    private static void leaveAndReturn(ActivityController<?> screen) {
        // ProcessLifecycleOwner sends its stop event after a short delay, so a second of looper
        // time passes before the screen comes back.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart().resume();
    }

    @Test
    public void appOpenAdShowsOnReturnToTheForeground() throws Exception {
        home("ads_home", "\"ad\"");
        // The home screen's controller lets the test move it through its lifecycle directly.
        ActivityController<ActivityMainAliGanteng> screen = AppHost.controllerOf(ActivityMainAliGanteng.class);
        leaveAndReturn(screen);
        AppHost.waitFor(() -> true);
        // The test expects an ad to be loaded after the first return, none right after the second
        // return (which uses it up), and a new one once the looper has run.
        assertTrue(MyAppsRantiFebRantiFeb.appOpenManager.isAdAvailable());
        leaveAndReturn(screen);
        assertFalse(MyAppsRantiFebRantiFeb.appOpenManager.isAdAvailable());
        AppHost.waitFor(() -> true);
        assertTrue(MyAppsRantiFebRantiFeb.appOpenManager.isAdAvailable());
    }

    /** A phone with a browser and no store app: market links open nothing. */
    private static void phoneWithoutStoreApp() throws Exception {
        // The browser handles only http VIEW intents. checkActivities(true) makes any start fail
        // when no activity resolves, and a market: link then fails.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void popupDialogOpensTheStorePageOfItsPackage() throws Exception {
        // With popup_status "y", home shows the popup. Its install button opens a market: link,
        // falls back to the web store page when that link can't open, and closes the popup in both
        // cases.
        home("popup_status", "\"y\"");
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("A new music app", ((TextView) popup.findViewById(R.id.txttitle)).getText().toString());
        popup.findViewById(R.id.text_innstal).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.newmusic", store.getDataString());
        assertFalse(popup.isShowing());
        server.stop();

        home("popup_status", "\"y\"");
        // The store app is removed only after launch, so only the install tap sees a phone without
        // one.
        phoneWithoutStoreApp();
        popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.text_innstal).performClick();
        store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.newmusic", store.getDataString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void moveDialogCannotBeCancelledAndStopsHome() throws Exception {
        // With app_status "move", the dialog can't be cancelled and the home layout is hidden; its
        // button opens the web store page and finishes home.
        Activity home = home("app_status", "\"move\"");
        Dialog move = ShadowDialog.getLatestDialog();
        assertTrue(move.isShowing());
        assertFalse(shadowOf(move).isCancelable());
        assertEquals(View.GONE, home.findViewById(R.id.relativehome).getVisibility());
        phoneWithoutStoreApp();
        move.findViewById(R.id.text_innstal).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.newmusic", store.getDataString());
        assertTrue(home.isFinishing());
    }
}
