/*
 * Robolectric tests of playback on the list screen. They cover scanning storage and the Download
 * folder, tapping rows, play and pause, seeking, forward and backward, completion with and without
 * repeat, a failing source, the stop action, a list screen started without the launcher, and the
 * time helpers. Offline lists come from files created with touch under external storage while the
 * config URL is unreachable; online lists come from searchOnline after a StubServer is started,
 * and DownloadTest uses the same helper. The media player, its position and the play flags are
 * statics on the list screen, so the assertions read them there.
 */
package com.example.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.downloader.model.ApiResRantiFeb;
import com.example.downloader.model.TrackRantiFeb;
import com.example.downloader.utils.MyAppsRantiFebRantiFeb;
import com.example.downloader.utils.UtilitiesRantiFeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * The config URL points at a loopback port with no server, then the list is opened from the
     * home button with the given id.
     */
    private static ActivityListSongAliGanteng openOffline(int button) {
        BuildConfig.DATA_PHP = "http://127.0.0.1:9/no-config";
        Activity home = AppHost.launch();
        return (ActivityListSongAliGanteng) AppHost.open(home.findViewById(button)::performClick);
    }

    /**
     * The caller must have started a StubServer. Home is settled before the query is typed and
     * done is pressed, and the resulting list screen is returned.
     */
    static ActivityListSongAliGanteng searchOnline(String query) {
        Activity home = AppHost.launch();
        AppHost.settle();
        ((TextView) home.findViewById(R.id.searchthink)).setText(query);
        return (ActivityListSongAliGanteng) AppHost.open(home.findViewById(R.id.done)::performClick);
    }

    /**
     * Offline titles come from file names, and they are sorted because their order follows the
     * storage scan.
     */
    private static List<String> offlineTitles(ActivityListSongAliGanteng list) {
        List<String> titles = new ArrayList<>();
        for (Object track : list.trackList) {
            titles.add(((TrackRantiFeb) track).getTrackOffline().getTrackTitle());
        }
        titles.sort(null);
        return titles;
    }

    private static String playerTitle(Activity list) {
        return ((TextView) list.findViewById(R.id.playerTitle)).getText().toString();
    }

    /**
     * Creates any missing parent folders and writes three bytes, so the file exists and is not
     * empty.
     */
    private static File touch(File dir, String name) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    @Test
    public void myMusicScansStorageButNotAndroidOrHiddenEntries() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Only Intro and Rain.ogg are expected: entries starting with a dot, anything under
        // Android and the text file are skipped. Intro loses its .mp3 while Rain.ogg keeps its
        // extension.
        touch(root, "Intro.mp3");
        touch(root, "Music/Albums/Rain.ogg");
        touch(root, "Music/.Secret.mp3");
        touch(root, ".hidden/Other.aac");
        touch(root, "Android/data/Cache.mp3");
        touch(root, "Notes.txt");
        ActivityListSongAliGanteng list = openOffline(R.id.mymusic);
        assertEquals("My Music", list.getTitle().toString());
        assertEquals(Arrays.asList("Intro", "Rain.ogg"), offlineTitles(list));

        // Pressing My Music again on the list rescans storage and still gives two rows, with no
        // duplicates.
        list.findViewById(R.id.mymusic).performClick();
        AppHost.settle();
        assertEquals(2, list.trackList.size());
    }

    @Test
    public void downloadMusicListsTheMp3sOfTheDownloadFolder() throws Exception {
        // The download folder is Download under external storage, the same folder DownloadTest
        // checks.
        assertEquals(Environment.getExternalStorageDirectory() + "/Download", MyAppsRantiFebRantiFeb.folder);
        File folder = new File(MyAppsRantiFebRantiFeb.folder);
        touch(folder, "One.mp3");
        // The extension check ignores case, so Two.MP3 is listed, while the .ogg file is left out.
        touch(folder, "Two.MP3");
        touch(folder, "Three.ogg");
        ActivityListSongAliGanteng list = openOffline(R.id.downloaded);
        assertEquals("Download Music", list.getTitle().toString());
        assertEquals(Arrays.asList("One.mp3", "Two.MP3"), offlineTitles(list));
    }

    @Test
    public void tappingRowsPlaysAndTheControlsMoveThroughTheList() throws Exception {
        StubServer server = AppHost.startServer();
        ActivityListSongAliGanteng list = searchOnline("black harbor");
        RecyclerView rows = list.findViewById(R.id.recView);
        AppHost.tapRow(rows, 0);
        AppHost.settle();
        assertEquals("Iron Roads", playerTitle(list));
        assertTrue(ActivityListSongAliGanteng.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_equalizer).getVisibility());
        // ident_area is shown only on the row that is playing.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.ident_area).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.ident_area).getVisibility());

        list.findViewById(R.id.btn_play).performClick();
        assertFalse(ActivityListSongAliGanteng.mediaPlayer.isPlaying());
        assertFalse(ActivityListSongAliGanteng.isPlaying);
        list.findViewById(R.id.btn_play).performClick();
        assertTrue(ActivityListSongAliGanteng.mediaPlayer.isPlaying());

        SeekBar seekBar = list.findViewById(R.id.audio_progress_control);
        // Progress 50 of 100 on a 60 s track maps to 30000 ms through progressToTimer; the upper
        // bound allows for playback moving on before the position is read.
        seekBar.setProgress(50);
        list.onStopTrackingTouch(seekBar);
        AppHost.waitFor(() -> true);
        int position = ActivityListSongAliGanteng.mediaPlayer.getCurrentPosition();
        assertTrue(position >= 30000 && position < 40000);

        list.findViewById(R.id.btn_forward).performClick();
        AppHost.settle();
        assertEquals("Thunder Valley", playerTitle(list));
        assertEquals(1, ActivityListSongAliGanteng.pos);

        // Forward on the last row only shows a toast and keeps pos at 1.
        list.findViewById(R.id.btn_forward).performClick();
        assertEquals("This is the last songs", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ActivityListSongAliGanteng.pos);

        // more than 5 s in: previous restarts the track
        list.findViewById(R.id.btn_backward).performClick();
        AppHost.waitFor(() -> true);
        assertEquals(1, ActivityListSongAliGanteng.pos);
        assertTrue(ActivityListSongAliGanteng.mediaPlayer.getCurrentPosition() < 1000);
        // Now less than a second into the track, backward moves to row 0 instead of restarting.
        list.findViewById(R.id.btn_backward).performClick();
        AppHost.waitFor(() -> true);
        assertEquals(0, ActivityListSongAliGanteng.pos);
        assertEquals("Iron Roads", playerTitle(list));
        server.stop();
    }

    @Test
    public void completionPlaysTheNextTrackUnlessRepeatIsOn() throws Exception {
        StubServer server = AppHost.startServer();
        ActivityListSongAliGanteng list = searchOnline("black harbor");
        AppHost.tapRow(list.findViewById(R.id.recView), 0);
        AppHost.waitFor(() -> ActivityListSongAliGanteng.mediaPlayer.isPlaying());
        // With repeat on, idling 61 s runs past the end of the 60 s track, and row 0 starts again.
        list.findViewById(R.id.btn_repeat).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(0, ActivityListSongAliGanteng.pos);
        assertTrue(ActivityListSongAliGanteng.mediaPlayer.isPlaying());

        // With repeat off, the same completion moves on to row 1.
        list.findViewById(R.id.btn_repeat).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppHost.settle();
        assertEquals(1, ActivityListSongAliGanteng.pos);
        assertEquals("Thunder Valley", playerTitle(list));
        server.stop();
    }

    @Test
    public void aFailingSourceSaysTheSongIsUnavailable() throws Exception {
        StubServer server = AppHost.startServer();
        ActivityListSongAliGanteng list = searchOnline("thunder");
        // Set after the search, so every source played from now on is 60000 ms long with an error
        // at 1000 ms; the player title then shows the unavailable message.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
            info.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return info;
        });
        AppHost.tapRow(list.findViewById(R.id.recView), 0);
        AppHost.settle();
        assertEquals("Sorry. This song is unavailable. Please select another song to play.", playerTitle(list));
        server.stop();
    }

    @Test
    public void stopButtonStopsAndClearsTheLocalPlayer() throws Exception {
        touch(Environment.getExternalStorageDirectory(), "Intro.mp3");
        ActivityListSongAliGanteng list = openOffline(R.id.mymusic);
        AppHost.tapRow(list.findViewById(R.id.recView), 0);
        AppHost.settle();
        assertEquals("Intro", playerTitle(list));
        assertTrue(ActivityListSongAliGanteng.mediaPlayer.isPlaying());

        // On this offline list the download button stops playback, clears doClick and resets the
        // title.
        list.findViewById(R.id.download).performClick();
        assertFalse(ActivityListSongAliGanteng.mediaPlayer.isPlaying());
        assertFalse(ActivityListSongAliGanteng.doClick);
        assertEquals("Please select songs to play.", playerTitle(list));
    }

    @Test
    public void aListScreenBroughtBackInANewProcessPlays() throws Exception {
        // the phone restores the list screen without the launcher, so no config was loaded
        touch(Environment.getExternalStorageDirectory(), "Intro.mp3");
        // These are the statics a fresh process would hold when the launcher's config load never
        // ran.
        MyAppsRantiFebRantiFeb.offlineMode = false;
        ApiResRantiFeb.ads_home = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityListSongAliGanteng.class);
        // Category "library" opens the storage list directly, which is why row 0 is Intro.
        ActivityListSongAliGanteng list = AppHost.start(ActivityListSongAliGanteng.class, intent.putExtra("cat", "library"));
        AppHost.settle();
        AppHost.tapRow(list.findViewById(R.id.recView), 0);
        AppHost.settle();
        assertEquals("Intro", playerTitle(list));
        assertTrue(ActivityListSongAliGanteng.mediaPlayer.isPlaying());
    }

    @Test
    public void timesAreFormattedAndMappedToTheSeekBar() {
        UtilitiesRantiFeb utilities = new UtilitiesRantiFeb();
        // 187999 ms truncates to 03:07. Hours appear only past 60 minutes, so 3665000 ms gives
        // 1:01:05. 15000 of 60000 is 25 percent, a zero duration gives 0, and 75 percent of 60000
        // is 45000.
        assertEquals("00:00", utilities.milliSecondsToTimer(0));
        assertEquals("03:07", utilities.milliSecondsToTimer(187999));
        assertEquals("1:01:05", utilities.milliSecondsToTimer(3665000));
        assertEquals(25, utilities.getProgressPercentage(15000, 60000));
        assertEquals(0, utilities.getProgressPercentage(0, 0));
        assertEquals(45000, utilities.progressToTimer(75, 60000));
    }
}
