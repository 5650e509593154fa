// Small working replacement for the rate-prompt library (not served here): counts launches and
// install days in SharedPreferences and shows a rate dialog whose rate button opens the store page.
package five.star.me;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class FiveStarMe {
    private static final String PREFS = "five_star_me";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static int installDays = 10;
    private static int launchTimes = 10;
    private static boolean debug = false;

    private final SharedPreferences prefs;

    private FiveStarMe(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static FiveStarMe with(Context context) {
        return new FiveStarMe(context);
    }

    public FiveStarMe setInstallDays(int installDays) {
        FiveStarMe.installDays = installDays;
        return this;
    }

    public FiveStarMe setLaunchTimes(int launchTimes) {
        FiveStarMe.launchTimes = launchTimes;
        return this;
    }

    public FiveStarMe setDebug(boolean debug) {
        FiveStarMe.debug = debug;
        return this;
    }

    /** Counts this launch; the first one also stores the install date. */
    public void monitor() {
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("install_date")) {
            editor.putLong("install_date", System.currentTimeMillis());
        }
        editor.putInt("launch_times", prefs.getInt("launch_times", 0) + 1).apply();
    }

    public static boolean showRateDialogIfMeetsConditions(Activity activity) {
        FiveStarMe me = with(activity);
        boolean meets = debug || (!me.prefs.getBoolean("opt_out", false)
                && me.prefs.getInt("launch_times", 0) >= launchTimes
                && System.currentTimeMillis() - me.prefs.getLong("install_date", System.currentTimeMillis())
                >= installDays * DAY_MS);
        if (meets) {
            me.showRateDialog(activity);
        }
        return meets;
    }

    public void showRateDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, would you mind taking a moment to rate it?")
                .setPositiveButton("Rate It Now", (dialog, which) -> {
                    optOut();
                    Uri market = Uri.parse("market://details?id=" + activity.getPackageName());
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, market));
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                    }
                })
                .setNeutralButton("Remind Me Later", (dialog, which) -> prefs.edit()
                        .putLong("install_date", System.currentTimeMillis()).putInt("launch_times", 0).apply())
                .setNegativeButton("No, Thanks", (dialog, which) -> optOut())
                .show();
    }

    private void optOut() {
        prefs.edit().putBoolean("opt_out", true).apply();
    }
}
