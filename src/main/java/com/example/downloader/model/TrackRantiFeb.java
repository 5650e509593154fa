package com.example.downloader.model;

public class TrackRantiFeb {

    boolean type;
    TrackOnlineRantiFeb trackOnline;
    TrackOfflineRantiFeb trackOffline;

    public TrackRantiFeb(boolean type, TrackOnlineRantiFeb trackOnline, TrackOfflineRantiFeb trackOffline) {
        this.type = type;
        this.trackOnline = trackOnline;
        this.trackOffline = trackOffline;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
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
