/*
 * Shows a list of genre model objects in a RecyclerView, one inflated row per entry, with only the
 * genre name filled in. The adapter keeps the caller's list rather than a copy, so getItemCount
 * and onBindViewHolder see whatever the list holds at the moment of each call. The inner
 * ViewHolder looks up the text view once per row, so binding only sets text.
 */
package com.example.downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.downloader.R;
import com.example.downloader.model.GenreHomeRantiFeb;

import java.util.List;

public class GenreHomeAdapterRantiFeb extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    Context context;
    List<GenreHomeRantiFeb> listGenre;

    public GenreHomeAdapterRantiFeb(Context context, List<GenreHomeRantiFeb> listGenre) {
        this.context = context;
        this.listGenre = listGenre;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_genre_ali_ganteng, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder returns only this inner ViewHolder, whatever
        // the view type.
        ViewHolder viewHolder = (ViewHolder) holder;
        final GenreHomeRantiFeb genre = listGenre.get(position);

        viewHolder.textGenre.setText(genre.getGenName());

    }

    @Override
    public int getItemCount() {
        return listGenre.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textGenre;
        CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Only the text view is looked up here.
            textGenre = itemView.findViewById(R.id.genre_text);

        }

    }
}
