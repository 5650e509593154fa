/*
 * Robolectric tests of the list screen's share and rate actions, the rate prompt that shows by
 * itself, and the home screen's two-press back exit. Each test launches home with a local
 * no-config URL and checks started activities by reading, in order, the intents queued on the
 * application shadow.
 */
package com.example.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareRateExitTest {
    /**
     * The share text expected inside the chooser: the web store page of the app's package.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.example.downloader";

    private static Activity home() {
        // Set before AppHost.launch so the launched app sees it; StartTest expects offline mode
        // with this URL.
        BuildConfig.DATA_PHP = "http://127.0.0.1:9/no-config";
        return AppHost.launch();
    }

    private static ActivityListSongAliGanteng openList(Activity home) {
        return (ActivityListSongAliGanteng) AppHost.open(home.findViewById(R.id.mymusic)::performClick);
    }

    private static Intent nextStarted() {
        // Removes and returns the oldest start not yet read, so consecutive calls check
        // consecutive starts; it gives null if none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertSharesStoreLink(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share App Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareFromMenuAndButton() {
        ActivityListSongAliGanteng list = openList(home());
        // A standalone MenuBuilder lets the test fill the activity's menu and hand the share item
        // straight to onOptionsItemSelected.
        MenuBuilder menu = new MenuBuilder(list);
        list.onCreateOptionsMenu(menu);
        MenuItem share = menu.findItem(R.id.share);
        assertTrue(list.onOptionsItemSelected(share));
        assertSharesStoreLink(nextStarted());

        list.findViewById(R.id.btnshare).performClick();
        assertSharesStoreLink(nextStarted());
    }

    @Test
    public void rateButtonOpensTheRateDialogWhoseRateOpensTheStore() {
        ActivityListSongAliGanteng list = openList(home());
        list.findViewById(R.id.btnrate).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button is expected to open the store through the market scheme.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> true);
        assertEquals("market://details?id=com.example.downloader", nextStarted().getDataString());
    }

    @Test
    public void rateDialogShowsByItselfAfterFourDaysAndThreeLaunches() {
        Activity home = home();
        // Backdates the stored install date five days so the elapsed-time condition is already
        // met; then the first two openings must not prompt and the third must.
        RuntimeEnvironment.getApplication().getSharedPreferences("five_star_me", Context.MODE_PRIVATE).edit()
                .putLong("install_date", System.currentTimeMillis() - 5L * 24 * 60 * 60 * 1000).commit();
        openList(home).finish();
        openList(home).finish();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        openList(home);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // Declining with the negative button must stop later prompts: after the recorded dialogs
        // are reset, a fourth opening shows none.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.waitFor(() -> true);
        ShadowAlertDialog.reset();
        openList(home);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backOnHomeShowsTheExitDialogThenLeavesOnASecondPress() {
        Activity home = home();
        // A first press only warns and shows the exit dialog; home stays open.
        home.onBackPressed();
        assertEquals("Press back twice to exit.", ShadowToast.getTextOfLatestToast());
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(home.isFinishing());
        exit.findViewById(R.id.lytrate).performClick();
        assertEquals("market://details?id=com.example.downloader", nextStarted().getDataString());

        // The second press finishes home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
