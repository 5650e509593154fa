package com.example.downloader.utils;

import android.app.Application;
import android.os.Environment;

public class MyAppsRantiFebRantiFeb extends Application {

    public static boolean offlineMode = false;
    public static boolean strict = false;
    // the folder that the download task writes into, and the Download Music list reads
    public static String folder;
    public static AppOpenManagerRantiFeb appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        folder = Environment.getExternalStorageDirectory() + "/Download";
        appOpenManager = new AppOpenManagerRantiFeb(this);
    }
}
