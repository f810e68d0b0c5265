/*
 * Fills match rows from the free_adapter layout with a list of Item records: team names, league,
 * match time, the IY and MS values, status, odds, guess, and three logos loaded with Picasso.
 * onCreateViewHolder inflates a row and the ViewHolder caches its views; onBindViewHolder hands
 * each position to onBindItem, which sets every view so a recycled row keeps nothing from its
 * previous item. The status text also picks the color of the status and score labels.
 */
package com.cyrimex.btips.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.cyrimex.btips.R;
import com.cyrimex.btips.constants.Constants;
import com.cyrimex.btips.model.Item;

import java.util.ArrayList;
import java.util.List;

public class FreeAdapter extends RecyclerView.Adapter<FreeAdapter.ViewHolder> implements Constants{

    private Context context;
    /**
     * Replaced by the constructor's argument, so the initial empty list is never read.
     */
    private List<Item> items = new ArrayList<Item>();

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView team1, team2, league, matchdate, MS, guess, oran, durum;
        public ImageView team1logo, team2logo, leaguelogo;

        /**
         * viewType is accepted but the lookups are the same for every type.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);

            team1 = itemView.findViewById(R.id.team1);
            team2 = itemView.findViewById(R.id.team2);
            league = itemView.findViewById(R.id.league);
            matchdate = itemView.findViewById(R.id.matchdate);
            MS = itemView.findViewById(R.id.MS);
            guess = itemView.findViewById(R.id.guess);
            oran = itemView.findViewById(R.id.oran);
            durum = itemView.findViewById(R.id.durum);
            leaguelogo = itemView.findViewById(R.id.leaguelogo);
            team1logo = itemView.findViewById(R.id.team1logo);
            team2logo = itemView.findViewById(R.id.team2logo);
        }
    }

    public FreeAdapter(Context context, List<Item> items) {
        this.context = context;
        // Stored by reference; the caller's later edits to the list are what getItemCount and
        // binding see.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so they are not stable when the list changes order or size.
        return position;
    }

    public void onBindItem(ViewHolder holder, int position) {

        Item item = items.get(position);

        holder.team1.setText(item.getTeam1());
        holder.team2.setText(item.getTeam2());
        holder.league.setText(item.getLeague());
        holder.matchdate.setText(item.getMatchtime());
        // Joins the two values with " / ", e.g. IY "1-0" and MS "2-1" give "1-0 / 2-1".
        holder.MS.setText(item.getIY()+" / "+item.getMS());
        holder.durum.setText(item.getDurum());
        // The odds value is passed as the format argument of the R.string.odds resource.
        holder.oran.setText(context.getString(R.string.odds,item.getOdd()));
        holder.guess.setText(item.getGuesstip()+" - "+item.getGuess());
        // Selecting the view is what lets a TextView with marquee ellipsizing scroll its text.
        holder.guess.setSelected(true);

        // Comparison is exact and case-sensitive, and getDurum must not be null; any status other
        // than "Won" or "Lost", such as "won", falls to the last branch and gets the same color as
        // "Waiting".
        if(item.getDurum().equals("Waiting")){
            holder.durum.setTextColor(Color.parseColor("#F3BA01"));
            holder.MS.setTextColor(Color.parseColor("#F3BA01"));
        } else if (item.getDurum().equals("Won")) {
            holder.durum.setTextColor(Color.parseColor("#00FF1A"));
            holder.MS.setTextColor(Color.parseColor("#00FF1A"));
        } else if (item.getDurum().equals("Lost")) {
            holder.durum.setTextColor(Color.parseColor("#FFFFFF"));
            holder.MS.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.durum.setTextColor(Color.parseColor("#F3BA01"));
            holder.MS.setTextColor(Color.parseColor("#F3BA01"));
        }

        // Logo
        if(item.getLeaguelogo().length() != 0)
            Picasso.get().load(item.getLeaguelogo()).error(R.drawable.nologo_new).into(holder.leaguelogo);
        else
            Picasso.get().load(R.drawable.nologo_new).into(holder.leaguelogo);

        // An empty logo string shows the bundled placeholder directly; a non-empty one is fetched
        // and falls back to the same placeholder if the load fails. Every branch targets the view,
        // so Picasso replaces any earlier request for a recycled row.
        if(item.getTeam1logo().length() != 0)
            Picasso.get().load(item.getTeam1logo()).error(R.drawable.nologo_new).into(holder.team1logo);
        else
            Picasso.get().load(R.drawable.nologo_new).into(holder.team1logo);

        if(item.getTeam2logo().length() != 0)
            Picasso.get().load(item.getTeam2logo()).error(R.drawable.nologo_new).into(holder.team2logo);
        else
            Picasso.get().load(R.drawable.nologo_new).into(holder.team2logo);
    }

    @Override
    public void onBindViewHolder(FreeAdapter.ViewHolder holder, final int position) {

        // All binding is kept in onBindItem, which is public and can also be called directly with
        // a holder and position.
        onBindItem(holder, position);
    }

    @Override
    public FreeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.free_adapter, parent, false);

        return new FreeAdapter.ViewHolder(v, viewType);
    }
}
