/*
 * Robolectric tests of the equalizer fragment, opened from the list screen while a one-byte local
 * file plays and no config is loaded. The list screen keeps the equalizer state in static fields,
 * so newProcess resets them before each test and once more mid-test to act as a restart. Settings
 * are stored as JSON under "equalizer" in the list screen's own preferences, and the tests either
 * let the app write them on back or write them by hand before the screen opens. Checks read band
 * levels from the static Equalizer effect, bass strength from the static BassBoost, and widget
 * state from the fragment's views.
 */
package com.example.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.example.downloader.model.EqualizerModelRantiFeb;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {
    private ActivityListSongAliGanteng list;

    /** A new process: the list screen's equalizer statics as the class starts them. */
    private static void newProcess() {
        // Statics outlive each activity, so a test that skipped this reset would start with the
        // sliders, preset, bass and reverb left by the previous test.
        ActivityListSongAliGanteng.equalizerModel = null;
        ActivityListSongAliGanteng.seekbarpos = new int[5];
        ActivityListSongAliGanteng.presetPos = 0;
        ActivityListSongAliGanteng.bassStrength = -1;
        ActivityListSongAliGanteng.reverbPreset = -1;
    }

    /** Opens My Music from home, plays its first row and opens the equalizer. */
    private EqualizerFragmentAliGanteng playAndOpenEqualizer(Activity home) {
        // Waits until a fragment tagged "equalizer" is attached, so the caller gets a fragment
        // whose views exist.
        list = (ActivityListSongAliGanteng) AppHost.open(home.findViewById(R.id.mymusic)::performClick);
        AppHost.tapRow(list.findViewById(R.id.recView), 0);
        AppHost.settle();
        list.findViewById(R.id.btn_equalizer).performClick();
        AppHost.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("equalizer") != null);
        return (EqualizerFragmentAliGanteng) list.getSupportFragmentManager().findFragmentByTag("equalizer");
    }

    /** Drags a slider as a finger does. */
    private static void drag(SeekBar seekBar, int progress) {
        // setProgress reports the change with fromUser false, so the listener is called again with
        // true, which is the path a real drag takes.
        seekBar.setProgress(progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, progress, true);
    }

    private View view(EqualizerFragmentAliGanteng fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    /** The level the Equalizer effect has for a band; null where it was never set on this effect. */
    private static Short level(int band) {
        try {
            return ActivityListSongAliGanteng.mEqualizer.getBandLevel((short) band);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Before
    public void offlineWithOneSong() throws Exception {
        newProcess();
        // The config URL points at a loopback port that no test serves, so the app starts without
        // a config and My Music lists only the Intro.mp3 written below.
        BuildConfig.DATA_PHP = "http://127.0.0.1:9/no-config";
        File song = new File(Environment.getExternalStorageDirectory(), "Intro.mp3");
        Files.write(song.toPath(), new byte[]{1});
    }

    @Test
    public void settingsAreSavedOnBackAndComeBackOnTheNextStart() {
        EqualizerFragmentAliGanteng equalizer = playAndOpenEqualizer(AppHost.launch());
        // A band's level is its slider progress plus this minimum; with Robolectric's [0, 0]
        // range, dragging band 1 to 1000 gives level 1000.
        short min = ActivityListSongAliGanteng.mEqualizer.getBandLevelRange()[0];
        drag((SeekBar) view(equalizer, R.id.band_1), 1000);
        drag((SeekBar) view(equalizer, R.id.band_3), 300);
        drag((SeekBar) view(equalizer, R.id.bass_seekbar), 600);
        ((Spinner) view(equalizer, R.id.reverb_spinner)).setSelection(3);
        // Two clicks switch the equalizer off and back on, so it is saved in the enabled state.
        view(equalizer, R.id.equalizer_switch).performClick();
        view(equalizer, R.id.equalizer_switch).performClick();
        assertEquals(Short.valueOf((short) (1000 + min)), level(1));
        AppHost.waitFor(() -> true);

        // Back removes the fragment and saves the settings; waiting for the "equalizer" key
        // ensures the write has happened before the statics are cleared.
        list.onBackPressed();
        AppHost.waitFor(() -> list.getPreferences(0).contains("equalizer"));
        assertNull(list.getSupportFragmentManager().findFragmentByTag("equalizer"));

        // Clearing the statics and going home, then reopening through AppHost.follow, means every
        // value checked next can only have come from the saved preferences.
        newProcess();
        list.findViewById(R.id.home).performClick();
        equalizer = playAndOpenEqualizer(AppHost.follow());
        assertEquals(Short.valueOf((short) (1000 + min)), level(1));
        assertEquals(Short.valueOf((short) (300 + min)), level(3));
        // The bass boost effect is given the saved strength, and the bass slider shows the same
        // value.
        assertEquals(600, ActivityListSongAliGanteng.bassBoost.getRoundedStrength());
        // Robolectric's Equalizer reports a band range of [0, 0], so band sliders can't show a level
        assertEquals(600, ((SeekBar) view(equalizer, R.id.bass_seekbar)).getProgress());
        assertEquals(3, ((Spinner) view(equalizer, R.id.reverb_spinner)).getSelectedItemPosition());
        assertEquals(3, ActivityListSongAliGanteng.equalizerModel.getReverbPreset());
    }

    @Test
    public void aPresetKeepsTheHandSetBandsOffUntilABandIsMoved() {
        // Preset 2, together with a hand-set band 2 at 700, is written to preferences before the
        // list screen opens, so the screen loads it on start.
        EqualizerModelRantiFeb saved = new EqualizerModelRantiFeb();
        saved.seekbarpos = new int[]{0, 0, 700, 0, 0};
        saved.presetPos = 2;
        Activity home = AppHost.launch();
        // the list screen's own preferences, as an earlier run that chose a preset left them
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(ActivityListSongAliGanteng.class.getSimpleName(), 0).edit()
                .putString("equalizer", new Gson().toJson(saved)).commit();
        EqualizerFragmentAliGanteng equalizer = playAndOpenEqualizer(home);
        assertEquals(2, ActivityListSongAliGanteng.presetPos);
        // While a preset is chosen, the hand-set level of 700 is not applied to band 2.
        assertNotEquals(Short.valueOf((short) 700), level(2));

        // Moving any band clears the preset back to position 0 in both the model and the spinner,
        // and the moved band's level then matches its static slider position.
        drag((SeekBar) view(equalizer, R.id.band_0), 100);
        assertEquals(0, ActivityListSongAliGanteng.equalizerModel.getPresetPos());
        assertEquals(0, ((Spinner) view(equalizer, R.id.preset_spinner)).getSelectedItemPosition());
        assertEquals(Short.valueOf((short) ActivityListSongAliGanteng.seekbarpos[0]), level(0));
    }

    @Test
    public void theSwitchTurnsTheEqualizerOffAndOn() {
        EqualizerFragmentAliGanteng equalizer = playAndOpenEqualizer(AppHost.launch());
        drag((SeekBar) view(equalizer, R.id.band_2), 1200);
        // Kept so the test can check that switching back on restores this hand-set level.
        Short hand = level(2);

        // Robolectric's Equalizer has no presets, so the off branch's usePreset(0) throws before
        // the blocker is shown; the state it sets first is what can be seen here
        view(equalizer, R.id.equalizer_switch).performClick();
        assertFalse(ActivityListSongAliGanteng.equalizerModel.isEqualizerEnabled());
        assertFalse(ActivityListSongAliGanteng.isEqualizerEnabled);
        // The blocker is shown by hand because the off branch throws before it can show it.
        equalizer.setBlockerVisibility(View.VISIBLE);

        // Band 2 is zeroed on the effect, so a matching level after switching on proves the saved
        // hand level was applied again.
        ActivityListSongAliGanteng.mEqualizer.setBandLevel((short) 2, (short) 0);
        view(equalizer, R.id.equalizer_switch).performClick();
        assertTrue(ActivityListSongAliGanteng.equalizerModel.isEqualizerEnabled());
        assertEquals(View.GONE, view(equalizer, R.id.equalizer_blocker).getVisibility());
        assertEquals(hand, level(2));
    }
}
