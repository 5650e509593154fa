/*
 * Describes a locally available track by title, detail text and URL, and makes it Parcelable so it
 * can travel in Intents or Bundles. writeToParcel writes the three strings, and the Parcel
 * constructor reads them back in the same order. CREATOR reaches that constructor when Android
 * rebuilds the object.
 */
package com.example.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackOfflineRantiFeb  implements Parcelable {

    private String trackTitle;
    private String trackDetail;
    private String trackUrl;

    public TrackOfflineRantiFeb(String trackTitle, String trackDetail, String trackUrl) {
        this.trackTitle = trackTitle;
        this.trackDetail = trackDetail;
        this.trackUrl = trackUrl;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public String getTrackDetail() {
        return trackDetail;
    }

    public void setTrackDetail(String trackDetail) {
        this.trackDetail = trackDetail;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order title, detail, url must match the reads in the Parcel constructor. A new field
        // must be added at the same position in both places, or the values shift into the wrong
        // fields.
        dest.writeString(this.trackTitle);
        dest.writeString(this.trackDetail);
        dest.writeString(this.trackUrl);
    }

    protected TrackOfflineRantiFeb(Parcel in) {
        this.trackTitle = in.readString();
        this.trackDetail = in.readString();
        this.trackUrl = in.readString();
    }

    /**
     * Android finds this field by reflection when unparcelling, so it must stay public static
     * final and keep the name CREATOR.
     */
    public static final Parcelable.Creator<TrackOfflineRantiFeb> CREATOR = new Parcelable.Creator<TrackOfflineRantiFeb>() {
        @Override
        public TrackOfflineRantiFeb createFromParcel(Parcel source) {
            return new TrackOfflineRantiFeb(source);
        }

        @Override
        public TrackOfflineRantiFeb[] newArray(int size) {
            return new TrackOfflineRantiFeb[size];
        }
    };
    
}
