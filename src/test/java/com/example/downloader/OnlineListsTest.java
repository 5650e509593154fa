/*
 * Robolectric tests of the home screen and the list screens it opens, against a StubServer: config
 * loading, search by the done key, the done icon and the list's own search action, top hits,
 * genres, and the empty and offline outcomes. Before each test the server is started, sc_key is
 * set from BuildConfig, and home is launched and settled. List screens are reached through
 * AppHost.open, and their titles are read from the online half of each TrackRantiFeb row.
 */
package com.example.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.downloader.model.ApiResRantiFeb;
import com.example.downloader.model.TrackRantiFeb;
import com.example.downloader.utils.MyAppsRantiFebRantiFeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineListsTest {
    private StubServer server;
    private Activity home;

    @Before
    public void startAppOnline() throws Exception {
        server = AppHost.startServer();
        // Set before every launch because refusedOrBrokenAnswersLeaveTheListEmpty blanks this
        // static.
        ApiResRantiFeb.sc_key = BuildConfig.SC_KEY;
        home = AppHost.launch();
        AppHost.settle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Keeps the order in which the screen holds its rows, so callers can assert the ranking as
     * well as the contents.
     */
    static List<String> titles(Activity list) {
        List<String> titles = new ArrayList<>();
        for (Object track : ((ActivityListSongAliGanteng) list).trackList) {
            titles.add(((TrackRantiFeb) track).getTrackOnline().getTrackTitle());
        }
        return titles;
    }

    @Test
    public void configTurnsStrictOnAndShowsGenres() {
        assertFalse(MyAppsRantiFebRantiFeb.offlineMode);
        assertTrue(MyAppsRantiFebRantiFeb.strict);
        assertEquals(View.VISIBLE, home.findViewById(R.id.relativehome).getVisibility());
        // The config from the stub server leaves offline mode off, turns strict on, shows the home
        // block and fills six genres.
        assertEquals(6, ((RecyclerView) home.findViewById(R.id.txt_genre)).getAdapter().getItemCount());
    }

    @Test
    public void searchFromHomeByDoneKeyAndDoneIcon() {
        EditText box = home.findViewById(R.id.searchthink);
        box.setText("black harbor");
        // The query reaches the screen with its space turned into '+', as the title shows.
        Activity list = AppHost.open(() -> box.onEditorAction(EditorInfo.IME_ACTION_DONE));
        assertEquals("Search : black+harbor", list.getTitle().toString());
        assertEquals(Arrays.asList("Iron Roads", "Thunder Valley"), titles(list));
        RecyclerView rows = list.findViewById(R.id.recView);
        // Each row shows the artist and a duration formatted as mm:ss.
        assertEquals("Black Harbor", ((TextView) rows.getChildAt(0).findViewById(R.id.title_artist)).getText().toString());
        assertEquals("04:05", ((TextView) rows.getChildAt(0).findViewById(R.id.title_duration)).getText().toString());

        box.setText("midnight");
        // The done icon runs the same search as the keyboard's done key.
        list = AppHost.open(() -> home.findViewById(R.id.done).performClick());
        assertEquals(Arrays.asList("Blue Midnight", "Midnight Grid"), titles(list));
    }

    @Test
    public void searchWithNoMatchShowsNoSong() {
        ((EditText) home.findViewById(R.id.searchthink)).setText("zzz");
        Activity list = AppHost.open(() -> home.findViewById(R.id.done).performClick());
        assertEquals(0, titles(list).size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.nosong).getVisibility());
    }

    @Test
    public void listScreenSearchActionReloadsInPlace() {
        Activity list = AppHost.open(() -> home.findViewById(R.id.tophits).performClick());
        // The menu is built by hand so onCreateOptionsMenu can inflate into it. Selecting search
        // must return true, and submitting "circuit" reloads the same screen rather than opening a
        // new one.
        MenuBuilder menu = new MenuBuilder(list);
        list.onCreateOptionsMenu(menu);
        MenuItem search = menu.findItem(R.id.action_search);
        assertTrue(list.onOptionsItemSelected(search));
        ((SearchView) search.getActionView()).setQuery("circuit", true);
        AppHost.settle();
        assertEquals("Search : circuit", list.getTitle().toString());
        assertEquals(Arrays.asList("Pulse Drive", "Midnight Grid"), titles(list));
    }

    @Test
    public void topHitsListsTheCatalogueByPlays() throws Exception {
        Activity list = AppHost.open(() -> home.findViewById(R.id.tophits).performClick());
        assertEquals("Popular Music", list.getTitle().toString());
        assertEquals(14, titles(list).size());
        // Top hits lists 14 tracks, and the first three are checked to confirm the order by plays.
        assertEquals(Arrays.asList("Paper Hearts", "Pulse Drive", "Summer Lights"), titles(list).subList(0, 3));

        // the reload runs in the background; the rows shown change on the UI thread only
        list.findViewById(R.id.downloaded).performClick();
        // The sleep gives the background reload time to run. The unchanged size shows the rows are
        // replaced only when the main looper runs in AppHost.settle.
        Thread.sleep(500);
        assertEquals(14, ((ActivityListSongAliGanteng) list).trackList.size());
        AppHost.settle();
        assertEquals(0, ((ActivityListSongAliGanteng) list).trackList.size());
        // Pressing top hits again on the same screen brings back its title and all 14 rows.
        list.findViewById(R.id.tophits).performClick();
        AppHost.settle();
        assertEquals("Popular Music", list.getTitle().toString());
        assertEquals(14, titles(list).size());
    }

    @Test
    public void genreTapListsItsTracksWithMinutesAndSeconds() {
        Activity list = AppHost.open(() -> AppHost.tapRow(home.findViewById(R.id.txt_genre), 1));
        assertEquals("Genre : Rock", list.getTitle().toString());
        assertEquals(Arrays.asList("Iron Roads", "Thunder Valley", "Broken Amp"), titles(list));
        RecyclerView rows = list.findViewById(R.id.recView);
        // Row 1 of the Rock genre shows 04:23.
        assertEquals("04:23", ((TextView) rows.getChildAt(1).findViewById(R.id.title_duration)).getText().toString());
    }

    @Test
    public void refusedOrBrokenAnswersLeaveTheListEmpty() {
        // A blank key makes the genre request fail, and the screen shows its no-song view.
        ApiResRantiFeb.sc_key = "";
        Activity list = AppHost.open(() -> AppHost.tapRow(home.findViewById(R.id.txt_genre), 0));
        assertEquals(View.VISIBLE, list.findViewById(R.id.nosong).getVisibility());

        // Top hits is pointed at the server's cover path, whose answer yields no tracks.
        BuildConfig.DATA_URL = server.getBase() + "/cover/";
        list = AppHost.open(() -> home.findViewById(R.id.tophits).performClick());
        assertEquals(0, titles(list).size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.nosong).getVisibility());
    }

    @Test
    public void brokenConfigStartsOffline() {
        // A config URL that returns an image cannot be read as config, so the app starts in
        // offline mode.
        BuildConfig.DATA_PHP = server.getBase() + "/cover/config.png";
        AppHost.launch();
        assertTrue(MyAppsRantiFebRantiFeb.offlineMode);
    }
}
