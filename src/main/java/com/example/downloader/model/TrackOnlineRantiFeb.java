/*
 * Holds a remote track as six strings: id, title, stream URL, cover image URL, user name and
 * duration. It parcels them for passing between components. TrackAdapterRantiFeb uses the id to
 * choose how the duration is displayed, so the two fields are read together. The write and read
 * sides of the Parcel code must keep the six fields in the same order.
 */
package com.example.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackOnlineRantiFeb implements Parcelable {
    /**
     * Any of these strings may be null. Parcel.writeString and readString preserve null.
     */
    private String id,trackTitle,trackUrl,trackImg,trackUser,trackDuration;

    public TrackOnlineRantiFeb(String id, String trackTitle, String trackUrl,
                               String trackImg,String trackUser, String trackDuration) {
        this.id = id;
        this.trackTitle = trackTitle;
        this.trackUrl = trackUrl;
        this.trackImg = trackImg;
        this.trackUser = trackUser;
        this.trackDuration = trackDuration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public String getTrackImg() {
        return trackImg;
    }

    public void setTrackImg(String trackImg) {
        this.trackImg = trackImg;
    }

    public String getTrackUser() {
        return trackUser;
    }

    public void setTrackUser(String trackUser) {
        this.trackUser = trackUser;
    }

    /**
     * The duration's format depends on id. With an id it is shown as text, and without one
     * TrackAdapterRantiFeb parses it as whole milliseconds.
     */
    public String getTrackDuration() {
        return trackDuration;
    }

    public void setTrackDuration(String trackDuration) {
        this.trackDuration = trackDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly. Swapping two writes would silently
        // swap those two fields after unparcelling.
        dest.writeString(this.id);
        dest.writeString(this.trackTitle);
        dest.writeString(this.trackUrl);
        dest.writeString(this.trackImg);
        dest.writeString(this.trackUser);
        dest.writeString(this.trackDuration);
    }

    /**
     * This constructor is protected and is reached through CREATOR during unparcelling.
     */
    protected TrackOnlineRantiFeb(Parcel in) {
        this.id = in.readString();
        this.trackTitle = in.readString();
        this.trackUrl = in.readString();
        this.trackImg = in.readString();
        this.trackUser = in.readString();
        this.trackDuration = in.readString();
    }

    /**
     * Android finds this field by reflection, so its name and modifiers must not change.
     */
    public static final Parcelable.Creator<TrackOnlineRantiFeb> CREATOR = new Parcelable.Creator<TrackOnlineRantiFeb>() {
        @Override
        public TrackOnlineRantiFeb createFromParcel(Parcel source) {
            return new TrackOnlineRantiFeb(source);
        }

        @Override
        public TrackOnlineRantiFeb[] newArray(int size) {
            return new TrackOnlineRantiFeb[size];
        }
    };
}
