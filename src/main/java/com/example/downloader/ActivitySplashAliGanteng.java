/*
 * Launcher screen that fetches a JSON config over HTTP on a background task and copies its fields
 * into ApiResRantiFeb's static fields. It then hands off to the main screen. The fetch result sets
 * the shared flags in MyAppsRantiFebRantiFeb: a failed fetch turns offline mode on, and a
 * successful one can turn strict mode on and show an app-open ad before the main screen starts.
 */
package com.example.downloader;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.downloader.model.ApiResRantiFeb;
import com.example.downloader.utils.MyAppsRantiFebRantiFeb;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Launcher: loads the remote config from BuildConfig.DATA_PHP into ApiResRantiFeb's statics, turns
 * offline mode on when it can't be had, then opens the home screen.
 */
public class ActivitySplashAliGanteng extends AppCompatActivity {

    RelativeLayout RlReload;
    LinearLayout llProgressBarLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity_ali_ganteng);
        RlReload = findViewById(R.id.RlReload);
        llProgressBarLoading = findViewById(R.id.llProgressBarLoading);
        // The config is read off the main thread, and onPostExecute runs back on it; that is the
        // only place where the splash moves on.
        new LoadConfig().execute();
    }

    public class LoadConfig extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(BuildConfig.DATA_PHP).openConnection();
                connection.setUseCaches(false);
                BufferedReader bReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder jsonstring = new StringBuilder();
                String line;
                while ((line = bReader.readLine()) != null) {
                    // Lines are joined without newlines, which JSON parsing doesn't need.
                    jsonstring.append(line);
                }
                connection.disconnect();

                JSONObject obj = new JSONObject(jsonstring.toString());
                // optString and optInt give "" and 0 for absent keys, so a config that lacks a
                // field still loads.
                ApiResRantiFeb.app_status = obj.optString("app_status");
                ApiResRantiFeb.ads_home = obj.optString("ads_home");
                ApiResRantiFeb.id_openads = obj.optString("id_openads");
                ApiResRantiFeb.id_inter_home = obj.optString("id_inter_home");
                ApiResRantiFeb.id_native_home = obj.optString("id_native_home");
                ApiResRantiFeb.id_banner_home = obj.optString("id_banner_home");
                ApiResRantiFeb.g_state = obj.optString("g_state");
                ApiResRantiFeb.link_move = obj.optString("link_move");
                ApiResRantiFeb.popup_status = obj.optString("popup_status");
                ApiResRantiFeb.popup_icon = obj.optString("popup_icon");
                ApiResRantiFeb.popup_title = obj.optString("popup_title");
                ApiResRantiFeb.popup_desc = obj.optString("popup_desc");
                ApiResRantiFeb.popup_package = obj.optString("popup_package");
                ApiResRantiFeb.adClick = obj.optInt("adClick");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            MyAppsRantiFebRantiFeb.offlineMode = !loaded;
            // A failed load leaves g_state with its earlier value, so strict mode also needs
            // loaded to be true.
            MyAppsRantiFebRantiFeb.strict = loaded && "y".equals(ApiResRantiFeb.g_state);
            if (loaded && "ad".equals(ApiResRantiFeb.ads_home)) {
                MyAppsRantiFebRantiFeb.appOpenManager.showAdOnHomeIfAvailable(RlReload, llProgressBarLoading);
            }
            // finish() takes the splash off the back stack, so Back from the home screen doesn't
            // return to it.
            startActivity(new Intent(ActivitySplashAliGanteng.this, ActivityMainAliGanteng.class));
            finish();
        }
    }
}
