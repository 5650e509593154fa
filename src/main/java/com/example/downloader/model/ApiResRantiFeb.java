/*
 * Holds endpoint strings and mutable static settings. Each instance builds request URLs from
 * build-config values: detail, search and popular append a path word to DATA_URL, and genre builds
 * a tracks query that carries client_id and ends in "&genres=", so the caller appends a genre. The
 * static strings and the two counters are plain public storage with no logic here.
 */
package com.example.downloader.model;

import com.example.downloader.BuildConfig;

public class ApiResRantiFeb {
    public static  String key = "?key_id=YOUR_KEY_ID";
    public static  String pname = "&app_id=YOUR_APP_ID";

    public static  String query = "&query=";
    public static String sc_key = BuildConfig.SC_KEY,sc_gen="?client_id=";
    String URL = BuildConfig.DATA_URL;

    /**
     * Static initializers run in textual order, and sc_gen is assigned above. If this line moved
     * above it, GenURL would contain the text "null".
     */
    public static String GenURL = "https://api.soundcloud.com/tracks"+sc_gen;

    String detail = URL+"details";
    String search = URL+"search";
    String popular = URL+"popular";

    /**
     * This value captures sc_key when the instance is built, so a later change to sc_key does not
     * alter existing instances.
     */
    String genre = GenURL+sc_key+"&genres=";

    public static int adShow,adClick;
    
    public static String app_status,ads_home,id_openads,id_inter_home,id_native_home,id_banner_home,g_state,
            link_move,popup_status,popup_icon,popup_title,popup_desc,
            popup_package;


    public String getDetail() {
        return detail;
    }

    public String getSearch() {
        return search;
    }

    public String getGenre() {
        return genre;
    }

    public String getPopular() {
        return popular;
    }
}
