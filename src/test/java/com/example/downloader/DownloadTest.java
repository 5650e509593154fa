package com.example.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.os.Environment;

import com.example.downloader.model.TrackRantiFeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private StubServer server;
    private ActivityListSongAliGanteng list;

    @Before
    public void playFirstSearchResult() throws Exception {
        server = AppHost.startServer();
        list = PlayerTest.searchOnline("black harbor");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void download() {
        list.findViewById(R.id.download).performClick();
        AppHost.waitFor(() -> !list.mProgressDialog.isShowing());
    }

    private static byte[] served(String link) throws Exception {
        try (InputStream in = new URL(link).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void playingTracksDownloadIntoTheDownloadFolder() throws Exception {
        AppHost.tapRow(list.findViewById(R.id.recView), 0);
        AppHost.settle();
        download();
        assertEquals("Download music is complete.", ShadowToast.getTextOfLatestToast());

        list.findViewById(R.id.btn_forward).performClick();
        AppHost.settle();
        download();

        File folder = new File(Environment.getExternalStorageDirectory(), "Download");
        assertArrayEquals(served(server.getBase() + "/media/rock1.mp3"), Files.readAllBytes(new File(folder, "Iron Roads.mp3").toPath()));
        assertArrayEquals(served(server.getBase() + "/media/rock2.mp3"), Files.readAllBytes(new File(folder, "Thunder Valley.mp3").toPath()));

        list.findViewById(R.id.downloaded).performClick();
        AppHost.settle();
        List<String> titles = new ArrayList<>();
        for (Object track : list.trackList) {
            titles.add(((TrackRantiFeb) track).getTrackOffline().getTrackTitle());
        }
        titles.sort(null);
        assertEquals(Arrays.asList("Iron Roads.mp3", "Thunder Valley.mp3"), titles);
    }

    @Test
    public void aRefusedLinkSavesNothingAndTellsWhy() {
        ((TrackRantiFeb) list.trackList.get(0)).getTrackOnline().setTrackUrl(server.getBase() + "/media/gone.mp3");
        AppHost.tapRow(list.findViewById(R.id.recView), 0);
        AppHost.settle();
        download();
        assertEquals("Sorry. You can't download this file due to Copyright policy.", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/Iron Roads.mp3").exists());

        shadowOf(list.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                android.os.Process.myUid(), list.getPackageName(), AppOpsManager.MODE_ERRORED);
        download();
        assertEquals("Please allow app to access the storage file", ShadowToast.getTextOfLatestToast());
    }
}
