/*
 * Shows a mixed list of tracks in a RecyclerView, where each element is a TrackRantiFeb wrapper
 * holding either an online or an offline track. Binding follows the online branch to fill in the
 * title, artist, duration and cover image, or the offline branch to fill in the title and detail
 * with a fixed headset image and no duration. It then reads the static fields doClick, pos and
 * isPlaying on ActivityListSongAliGanteng to mark the current row with an equalizer. The adapter
 * must be refreshed after those fields change for the marker to move.
 */
package com.example.downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.downloader.ActivityListSongAliGanteng;
import com.example.downloader.R;
import com.example.downloader.model.TrackOfflineRantiFeb;
import com.example.downloader.model.TrackOnlineRantiFeb;
import com.example.downloader.model.TrackRantiFeb;
import com.example.downloader.utils.MyAppsRantiFebRantiFeb;
import com.google.android.material.imageview.ShapeableImageView;

import eu.gsottbauer.equalizerview.EqualizerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TrackAdapterRantiFeb extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * The list is typed as Object, but onBindViewHolder casts every element to TrackRantiFeb, so
     * an element of any other type throws ClassCastException when bound.
     */
    List<Object> listMusic;

    public TrackAdapterRantiFeb(Context context, List<Object> listMusic) {
        this.context = context;
        this.listMusic = listMusic;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_track_ali_ganteng, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        final TrackRantiFeb track = (TrackRantiFeb) listMusic.get(position);

        if (track.isOnline()) {
            TrackOnlineRantiFeb trackOnlineRantiFeb = track.getTrackOnline();
            viewHolder.trackTitle.setText(trackOnlineRantiFeb.getTrackTitle());
            viewHolder.trackUser.setText(trackOnlineRantiFeb.getTrackUser());
            // A recycled row may come from the offline branch, which hid the duration, so it is
            // made visible again here.
            viewHolder.trackDuration.setVisibility(View.VISIBLE);
            // Tracks with an id show the duration string as given, and tracks without one treat it
            // as a count of milliseconds.
            if (trackOnlineRantiFeb.getId() != null) {
                viewHolder.trackDuration.setText(trackOnlineRantiFeb.getTrackDuration());
            } else {
                // Integer.parseInt throws NumberFormatException on null or non-numeric text. For
                // example, "215000" becomes Date(215000), which formats as "03:35".
                long millisec = Integer.parseInt(trackOnlineRantiFeb.getTrackDuration());
                // mm is minute-of-hour, so the output ranges from 00:00 to 59:59.
                SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                // Format the duration itself, not a local clock time
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                String time = format.format(new Date(millisec));
                viewHolder.trackDuration.setText(time);
            }

            // The static strict flag decides whether the remote cover is loaded or the headset
            // drawable is shown instead, and error() falls back to the headset if loading fails.
            if (MyAppsRantiFebRantiFeb.strict) {
                Glide.with(context)
                        .load(trackOnlineRantiFeb.getTrackImg())
                        .error(R.drawable.headset)
                        .into(viewHolder.trackImg);
            } else {
                Glide.with(context)
                        .load(R.drawable.headset)
                        .error(R.drawable.headset)
                        .into(viewHolder.trackImg);
            }

        } else {
            TrackOfflineRantiFeb trackOfflineRantiFeb = track.getTrackOffline();
            viewHolder.trackTitle.setText(trackOfflineRantiFeb.getTrackTitle());
            viewHolder.trackUser.setText(trackOfflineRantiFeb.getTrackDetail());
            viewHolder.trackDuration.setVisibility(View.GONE);

            // Loading through Glide, rather than setting the drawable directly, replaces any
            // earlier request that a recycled image view may still hold.
            Glide.with(context)
                    .load(R.drawable.headset)
                    .error(R.drawable.headset)
                    .into(viewHolder.trackImg);

        }

        // Every branch sets the visibility explicitly because recycled rows keep their old state.
        // The marker shows only when doClick is true and pos equals this position, and the bars
        // animate while isPlaying is true and stop otherwise.
        if (ActivityListSongAliGanteng.doClick) {
            if (ActivityListSongAliGanteng.pos == position) {
                viewHolder.ident_area.setVisibility(View.VISIBLE);
                if (ActivityListSongAliGanteng.isPlaying) {
                    viewHolder.list_eq.animateBars();
                } else {
                    viewHolder.list_eq.stopBars();
                }

            } else {
                viewHolder.ident_area.setVisibility(View.GONE);
            }
        } else {
            viewHolder.ident_area.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return listMusic.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        
        public ShapeableImageView trackImg;

        TextView trackTitle;
        TextView trackUser;
        public LinearLayout ident_area;
        public EqualizerView list_eq;
        TextView trackDuration;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            trackImg = itemView.findViewById(R.id.onlineImg);
            trackTitle = itemView.findViewById(R.id.title_online);
            // For offline rows this view holds the detail text rather than an artist.
            trackUser = itemView.findViewById(R.id.title_artist);
            trackDuration = itemView.findViewById(R.id.title_duration);
            list_eq = itemView.findViewById(R.id.list_eq);
            ident_area = itemView.findViewById(R.id.ident_area);
        }
    }
}
