/*
 * Wraps a track that is either online or offline. TrackAdapterRantiFeb calls getTrackOnline when
 * the online flag is true and getTrackOffline otherwise, so the reference that matches the flag
 * must not be null. Nothing here checks that the flag and the references agree.
 */
package com.example.downloader.model;

public class TrackRantiFeb {

    boolean online;
    TrackOnlineRantiFeb trackOnline;
    TrackOfflineRantiFeb trackOffline;

    public TrackRantiFeb(boolean online, TrackOnlineRantiFeb trackOnline, TrackOfflineRantiFeb trackOffline) {
        this.online = online;
        this.trackOnline = trackOnline;
        this.trackOffline = trackOffline;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Changing only the flag switches which reference readers use, so the matching track must be
     * set as well.
     */
    public void setOnline(boolean online) {
        this.online = online;
    }

    public TrackOnlineRantiFeb getTrackOnline() {
        return trackOnline;
    }

    public void setTrackOnline(TrackOnlineRantiFeb trackOnline) {
        this.trackOnline = trackOnline;
    }

    public TrackOfflineRantiFeb getTrackOffline() {
        return trackOffline;
    }

    public void setTrackOffline(TrackOfflineRantiFeb trackOffline) {
        this.trackOffline = trackOffline;
    }
}
