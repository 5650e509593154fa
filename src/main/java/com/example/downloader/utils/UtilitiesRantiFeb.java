package com.example.downloader.utils;

public class UtilitiesRantiFeb {

    /** Formats a time in milliseconds as mm:ss, or h:mm:ss from one hour on. */
    public String milliSecondsToTimer(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        String time = String.format("%02d:%02d", minutes, seconds);
        return hours > 0 ? hours + ":" + time : time;
    }

    /** The share of the track played, in percent (0 to 100). */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        return (int) ((double) currentDuration / totalDuration * 100);
    }

    /** The time in milliseconds that a seek bar position of 0 to 100 stands for. */
    public int progressToTimer(int progress, int totalDuration) {
        return (int) ((double) progress / 100 * totalDuration);
    }
}
