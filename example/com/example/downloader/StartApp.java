/*
 * Drives the app from its launcher through taps given as system properties, and prints each
 * screen's visible texts after every step. It starts the stub server unless told not to, then
 * launches through AppHost. Each comma-separated tap does one of three things: it taps a list row
 * by its number, it types a search and presses Done, or it clicks the view that shows that text.
 * After each tap the looper settles and any newly started activity is followed before the screen
 * is printed.
 */
package com.example.downloader;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.StubServer;

/**
 * The start: runs the app from its launcher under Robolectric (mvn -q test -Pstart) and prints
 * each screen it reaches. -Dserver=off starts no stub server; -Dtap="Top hits,0,search:rock"
 * taps views by their text (on the dialog when one shows), list rows by number, or types a
 * search and presses Done.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = "off".equals(System.getProperty("server")) ? null : AppHost.startServer();
        Activity screen = AppHost.launch();
        AppHost.settle();
        print(screen);
        String taps = System.getProperty("tap", "");
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            System.out.println("> tap " + tap);
            if (tap.matches("\\d+")) {
                // A bare number is a row index; on the home screen it goes to the genre list and
                // on any other screen to the song list.
                AppHost.tapRow(screen.findViewById(screen instanceof ActivityMainAliGanteng ? R.id.txt_genre : R.id.recView),
                        Integer.parseInt(tap));
            } else if (tap.startsWith("search:")) {
                EditText box = screen.findViewById(R.id.searchthink);
                // substring(7) drops the "search:" prefix, so "search:rock" types rock.
                box.setText(tap.substring(7));
                box.onEditorAction(EditorInfo.IME_ACTION_DONE);
            } else {
                Dialog dialog = ShadowDialog.getLatestDialog();
                boolean onDialog = dialog != null && dialog.isShowing();
                // When a dialog is showing, text taps go to it, since its window lies over the
                // screen's.
                find((onDialog ? dialog.getWindow() : screen.getWindow()).getDecorView(), tap).performClick();
            }
            AppHost.settle();
            // follow() returns null when no new activity was asked for, and the current screen is
            // then kept.
            Activity next = AppHost.follow();
            if (next != null) {
                screen = next;
                AppHost.settle();
            }
            print(screen);
        }
        if (server != null) {
            server.stop();
        }
    }

    private static void print(Activity screen) {
        System.out.println("=== " + screen.getClass().getSimpleName());
        AppHost.screen(screen).forEach(System.out::println);
    }

    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && ((TextView) view).getText().toString().equals(text)) {
                // Text that isn't clickable itself is taken as a label inside a clickable parent,
                // and the parent is clicked instead.
                return view.isClickable() ? view : (View) view.getParent();
            }
        }
        throw new IllegalArgumentException("nothing on screen shows " + text);
    }
}
