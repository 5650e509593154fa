package com.example.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.example.downloader.model.ApiResRantiFeb;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The host's part of running the app under Robolectric, which stands for the phone: the stub
 * server and the settings that aim the app at it, the library providers that the phone starts,
 * the launcher, and reading what a screen shows.
 */
public class AppHost {
    private static final List<ActivityController<?>> running = new ArrayList<>();

    public static StubServer startServer() throws IOException {
        return startServer(Paths.get("stubs"));
    }

    /** Starts the stub server on the files of dir (catalogue.tsv, config.json, media/). */
    public static StubServer startServer(Path dir) throws IOException {
        StubServer server = new StubServer(0, dir);
        server.start();
        BuildConfig.DATA_URL = server.getBase() + "/api/";
        BuildConfig.DATA_PHP = server.getBase() + "/config";
        ApiResRantiFeb.GenURL = server.getBase() + "/tracks" + ApiResRantiFeb.sc_gen;
        return server;
    }

    /** Runs the main looper (its clock moving on) until the condition holds, for 20 s at most. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper for 4 s of its clock, leaving time for loads in the background. */
    public static void settle() {
        for (int i = 0; i < 80; i++) {
            waitFor(() -> true);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Taps list row number index, as a finger does: a touch down and up on the row. */
    public static void tapRow(RecyclerView list, int index) {
        View row = list.getChildAt(index);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    /**
     * Ends the activities that finished, as the phone does, then starts, set up and resumed, the
     * activity that the app asked for last; null if none.
     */
    public static Activity follow() {
        for (ActivityController<?> controller : new ArrayList<>(running)) {
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                running.remove(controller);
            }
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        running.add(controller);
        return controller.get();
    }

    /** Does what the user does (a tap), then returns the screen that it opens, loaded. */
    public static Activity open(Runnable userAction) {
        userAction.run();
        waitFor(() -> true);
        Activity next = follow();
        settle();
        return next;
    }

    /** The controller of the running activity of this type, to move it through its lifecycle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controllerOf(Class<T> type) {
        for (ActivityController<?> controller : running) {
            if (type.isInstance(controller.get())) {
                return (ActivityController<T>) controller;
            }
        }
        return null;
    }

    /** Starts the app from its launcher and returns the screen that the launcher opens. */
    public static Activity launch() {
        // the phone's media player plays any source; Robolectric's needs to be told of each one
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Robolectric.setupContentProvider(PicassoProvider.class, "com.example.downloader.com.squareup.picasso");
        newProcessLifecycle();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.example.downloader.lifecycle-process");
        running.clear();
        Activity splash = start(ActivitySplashAliGanteng.class, null);
        waitFor(splash::isFinishing);
        return follow();
    }

    /**
     * A new start is a new process, but the process lifecycle's owner is a static singleton that
     * outlives each Robolectric run: its activity counts are set back to those of a new process.
     */
    private static void newProcessLifecycle() {
        try {
            Object owner = ProcessLifecycleOwner.get();
            for (String field : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
                Field counter = ProcessLifecycleOwner.class.getDeclaredField(field);
                counter.setAccessible(true);
                counter.set(owner, field.endsWith("Sent") ? (Object) true : (Object) 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The visible texts of a screen, a list's rows each on one line. */
    public static List<String> screen(Activity activity) {
        List<String> lines = new ArrayList<>();
        lines.add("[" + activity.getTitle() + "]");
        collect(activity.getWindow().getDecorView(), lines);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            lines.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), lines);
        }
        return lines;
    }

    private static void collect(View view, List<String> lines) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> row = new ArrayList<>();
                collect(list.getChildAt(i), row);
                lines.add("  - " + String.join(" | ", row));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lines);
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add(((TextView) view).getText().toString());
        }
    }
}
