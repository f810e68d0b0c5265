/*
 * Binds Item objects to rows from success_adapter. Each row shows teams, league, match time, IY
 * and MS, durum, odds and guess, colors durum and MS by the durum value, and loads three logos
 * through Picasso with a bundled fallback. There is no locked state or click handling, so every
 * row shows the full tip.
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

public class SuccessAdapter extends RecyclerView.Adapter<SuccessAdapter.ViewHolder> implements Constants {

    /**
     * The default empty list is replaced in the constructor, so rows read the caller's list
     * directly.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Used only to format the odds string resource.
     */
    private Context context;

    public SuccessAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Finds each row view once per holder so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView team1, team2, league, matchdate, MS, guess, oran, durum;
        public ImageView leaguelogo, team1logo, team2logo;

        public ViewHolder(View view, int type) {
            super(view);

            team1 = view.findViewById(R.id.team1);
            team2 = view.findViewById(R.id.team2);
            league = view.findViewById(R.id.league);
            matchdate = view.findViewById(R.id.matchdate);
            MS = view.findViewById(R.id.MS);
            guess = view.findViewById(R.id.guess);
            oran = view.findViewById(R.id.oran);
            durum = view.findViewById(R.id.durum);

            leaguelogo = view.findViewById(R.id.leaguelogo);
            team1logo = view.findViewById(R.id.team1logo);
            team2logo = view.findViewById(R.id.team2logo);
        }
    }

    /**
     * The id is the row slot rather than anything taken from the item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.success_adapter, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // All binding is done in onBindItem.
        onBindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every text and both colors are set on each bind, so recycled holders carry nothing over from
     * a previous item.
     */
    public void onBindItem(final ViewHolder holder, final int position) {
        final Item item = items.get(position);

        holder.team1.setText(item.getTeam1());
        holder.team2.setText(item.getTeam2());
        holder.league.setText(item.getLeague());
        // Unlike the paid list, only the match time is shown here, without the date.
        holder.matchdate.setText(item.getMatchtime());
        // IY and MS are shown together, separated by " / ".
        holder.MS.setText(item.getIY() + " / " + item.getMS());
        holder.durum.setText(item.getDurum());
        holder.oran.setText(context.getString(R.string.odds, item.getOdd()));
        holder.guess.setText(item.getGuesstip() + " - " + item.getGuess());
        // Selection is set so the guess text can scroll if the layout gives it marquee
        // ellipsizing.
        holder.guess.setSelected(true);

        // Waiting and any unrecognised durum share one color, while Won and Lost each get their
        // own. The comparison is exact and case-sensitive, and the color is applied to both durum
        // and MS.
        if(item.getDurum().equals("Waiting")) {
            holder.durum.setTextColor(Color.parseColor("#F3BA01"));
            holder.MS.setTextColor(Color.parseColor("#F3BA01"));
        } else if(item.getDurum().equals("Won")) {
            holder.durum.setTextColor(Color.parseColor("#00FF1A"));
            holder.MS.setTextColor(Color.parseColor("#00FF1A"));
        } else if(item.getDurum().equals("Lost")) {
            holder.durum.setTextColor(Color.parseColor("#FFFFFF"));
            holder.MS.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.durum.setTextColor(Color.parseColor("#F3BA01"));
            holder.MS.setTextColor(Color.parseColor("#F3BA01"));
        }

        // An empty URL loads the bundled nologo_new directly. A non-empty URL is fetched remotely,
        // with nologo_new as the fallback on failure.
        if (item.getLeaguelogo().length() != 0) {
            Picasso.get()
                    .load(item.getLeaguelogo())
                    .error(R.drawable.nologo_new)
                    .into(holder.leaguelogo);
        } else {
            Picasso.get()
                    .load(R.drawable.nologo_new)
                    .into(holder.leaguelogo);
        }

        // Same empty-URL and fallback rule as the league logo.
        if (item.getTeam1logo().length() != 0) {
            Picasso.get()
                    .load(item.getTeam1logo())
                    .error(R.drawable.nologo_new)
                    .into(holder.team1logo);
        } else {
            Picasso.get()
                    .load(R.drawable.nologo_new)
                    .into(holder.team1logo);
        }

        // Same empty-URL and fallback rule as the league logo.
        if (item.getTeam2logo().length() != 0) {
            Picasso.get()
                    .load(item.getTeam2logo())
                    .error(R.drawable.nologo_new)
                    .into(holder.team2logo);
        } else {
            Picasso.get()
                    .load(R.drawable.nologo_new)
                    .into(holder.team2logo);
        }
    }
}
