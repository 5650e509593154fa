/*
 * Robolectric tests of the list screen's download button, each run against a StubServer that is
 * started before the test and stopped after it. Every test starts from a search for "black harbor"
 * and plays a row before downloading it. The saved file is compared byte for byte with what the
 * server itself serves. Two tests swap row 0's URL, one to a slow local socket to test cancelling
 * and one to a path the server refuses, and the last also checks the toast shown when storage
 * permission is missing.
 */
package com.example.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.example.downloader.model.TrackRantiFeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Assigned in the setup and stopped in the teardown, so no test sees another test's server.
     */
    private StubServer server;
    /**
     * The search result screen; its trackList holds untyped entries that the tests cast to
     * TrackRantiFeb.
     */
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

    /**
     * Gives AppHost.waitFor the condition that the progress dialog has closed, so the checks that
     * follow run only after the download has finished or failed.
     */
    private void download() {
        list.findViewById(R.id.download).performClick();
        AppHost.waitFor(() -> !list.mProgressDialog.isShowing());
    }

    /**
     * Fetches the body at a link straight from the stub server, giving the exact bytes a correct
     * download must have written.
     */
    private static byte[] served(String link) throws Exception {
        try (InputStream in = new URL(link).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void playingTracksDownloadIntoTheDownloadFolder() throws Exception {
        // Row 0 is played first; forward then moves playback to row 1, so the second download
        // saves that track rather than the first one again.
        AppHost.tapRow(list.findViewById(R.id.recView), 0);
        AppHost.settle();
        download();
        assertEquals("Download music is complete.", ShadowToast.getTextOfLatestToast());

        list.findViewById(R.id.btn_forward).performClick();
        AppHost.settle();
        download();

        // Saved files are named after the track title plus ".mp3" in the Download folder of
        // external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), "Download");
        assertArrayEquals(served(server.getBase() + "/media/rock1.mp3"), Files.readAllBytes(new File(folder, "Iron Roads.mp3").toPath()));
        assertArrayEquals(served(server.getBase() + "/media/rock2.mp3"), Files.readAllBytes(new File(folder, "Thunder Valley.mp3").toPath()));

        // The downloaded button reloads the list from that folder. Offline titles keep their
        // extension, and they are sorted here so the check does not depend on the order of the
        // folder listing.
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
    public void cancellingTheDownloadReleasesTheWakeLockAndKeepsNoPart() throws Exception {
        // a slow link: half of the file comes, the rest only after the user has cancelled
        CountDownLatch cancelled = new CountDownLatch(1);
        // The socket is bound to a free loopback port with a backlog of one. Its thread answers
        // one client with headers that promise 32768 bytes but sends only 16384 zero bytes, then
        // keeps the connection open until the latch is released or 20 seconds pass.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket client = slow.accept()) {
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 32768\r\n\r\n".getBytes());
                    client.getOutputStream().write(new byte[16384]);
                    cancelled.await(20, TimeUnit.SECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
            ((TrackRantiFeb) list.trackList.get(0)).getTrackOnline().setTrackUrl("http://127.0.0.1:" + slow.getLocalPort() + "/slow.mp3");
            AppHost.tapRow(list.findViewById(R.id.recView), 0);
            AppHost.settle();
            list.findViewById(R.id.download).performClick();
            File part = new File(Environment.getExternalStorageDirectory(), "Download/Iron Roads.mp3");
            // A non-empty part file proves the download is in the middle of reading when the
            // dialog is cancelled.
            AppHost.waitFor(() -> part.length() > 0);
            list.mProgressDialog.cancel();
            AppHost.waitFor(() -> true);
            // The latch is released only after the cancel, so the missing half never arrives;
            // leaving the try block then closes the client socket.
            cancelled.countDown();
            // The last wake lock handed out by PowerManager must be released, and the partial file
            // must have been deleted.
            AppHost.waitFor(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
            assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
            assertFalse(part.exists());
        }
    }

    @Test
    public void aRefusedLinkSavesNothingAndTellsWhy() {
        // Permission is granted first, so the refusal that follows comes from the link and not
        // from the permission check.
        String storage = "android.permission.WRITE_EXTERNAL_STORAGE";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        ((TrackRantiFeb) list.trackList.get(0)).getTrackOnline().setTrackUrl(server.getBase() + "/media/gone.mp3");
        AppHost.tapRow(list.findViewById(R.id.recView), 0);
        AppHost.settle();
        download();
        assertEquals("Sorry. You can't download this file due to Copyright policy.", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/Iron Roads.mp3").exists());

        // With the permission denied, the same button shows the storage toast instead of starting
        // the download.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        download();
        assertEquals("Please allow app to access the storage file", ShadowToast.getTextOfLatestToast());
    }
}
