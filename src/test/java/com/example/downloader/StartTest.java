/*
 * Checks a cold launch with a local no-config URL: the launcher must land on the home activity in
 * offline mode, show the home layout, hide top hits, leave the genre list empty and store the ad
 * privacy flags.
 */
package com.example.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.downloader.utils.MyAppsRantiFebRantiFeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherWithoutConfigOpensHomeInOfflineMode() {
        BuildConfig.DATA_PHP = "http://127.0.0.1:9/no-config";
        Activity home = AppHost.launch();

        assertTrue(home instanceof ActivityMainAliGanteng);
        assertTrue(MyAppsRantiFebRantiFeb.offlineMode);
        assertEquals(View.VISIBLE, home.findViewById(R.id.relativehome).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tophits).getVisibility());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.txt_genre)).getAdapter().getItemCount());

        // the privacy signals stand where the ad SDK reads them
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        // Defaults of 0 and null make these checks fail when a key was never written; 1 and "1---"
        // are the values the app must store.
        assertEquals(1, prefs.getInt("gad_rdp", 0));
        assertEquals("1---", prefs.getString("IABUSPrivacy_String", null));
    }
}
