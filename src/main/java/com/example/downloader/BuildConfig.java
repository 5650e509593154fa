package com.example.downloader;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.sky.free.musicdownloader";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static String DATA_URL = "https://data.example/api/";
  public static String DATA_PHP = "https://lookup.example/lookup.php";
  public static String SC_KEY = "YOUR_SC_KEY";
}
