/*
 * Binds a list of Item objects to rows inflated from paid_adapter. Each row shows teams, league,
 * date and three logos, plus either the full tip or a locked placeholder, chosen by the item's
 * paid-click flag. Tapping a locked row compares the app-wide balance kept in App with the item's
 * coin cost and opens one of two dialogs built from custom_alert_dialog. Confirming calls paid,
 * which posts to METHOD_PAID_CLICK; a non-error reply updates the item, lowers the balance, asks
 * MainActivity to refresh its coin display and rebinds the row. The context is cast to
 * MainActivity on both dialog paths, so the adapter must be created with that activity.
 */
package com.cyrimex.btips.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.cyrimex.btips.MainActivity;
import com.cyrimex.btips.R;
import com.cyrimex.btips.app.App;
import com.cyrimex.btips.constants.Constants;
import com.cyrimex.btips.model.Item;
import com.cyrimex.btips.util.CustomRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaidAdapter extends RecyclerView.Adapter<PaidAdapter.ViewHolder> implements Constants {

    /**
     * The default empty list is replaced in the constructor, so rows read the caller's list
     * directly and changes to it need a notify call from the caller.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Used for string resources and dialogs, and cast to MainActivity when buying coins or
     * refreshing the coin display.
     */
    private Context context;

    public PaidAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Looks up every row view once when the holder is created, so onBindItem only sets values on
     * reused holders.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView team1, team2, league, matchdate, MS, guess, oran, durum, coin;
        public ImageView leaguelogo, team1logo, team2logo;
        public View lockedview;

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
            coin = view.findViewById(R.id.coin);
            lockedview = view.findViewById(R.id.lockedview);

            leaguelogo = view.findViewById(R.id.leaguelogo);
            team1logo = view.findViewById(R.id.team1logo);
            team2logo = view.findViewById(R.id.team2logo);
        }
    }

    /**
     * The id is the row slot, not anything taken from the item, so it does not follow an item that
     * moves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.paid_adapter, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // All binding is done in onBindItem, which also installs the unlock click listener.
        onBindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Because holders are recycled, both branches below set guess and lockedview visibility, the
     * MS, guess, oran, coin and durum text, and the durum and MS colors, so no values from a
     * previously bound item remain.
     */
    public void onBindItem(final ViewHolder holder, final int position) {
        final Item item = items.get(position);

        holder.team1.setText(item.getTeam1());
        holder.team2.setText(item.getTeam2());
        holder.league.setText(item.getLeague());
        // The date and time are joined with one space into a single text view.
        holder.matchdate.setText(item.getMatchdate() + " " + item.getMatchtime());

        // A false paid-click flag shows the full tip; a true flag shows the locked placeholder.
        // paid stores the server's flag here before rebinding the row.
        if(!item.isPaidClick()) {
            holder.oran.setVisibility(View.VISIBLE);
            holder.guess.setVisibility(View.VISIBLE);
            holder.lockedview.setVisibility(View.GONE);

            // IY and MS are shown together, separated by " / ".
            holder.MS.setText(item.getIY() + " / " + item.getMS());
            holder.guess.setText(item.getGuesstip() + " - " + item.getGuess());
            // Selection is set so the guess text can scroll if the layout gives it marquee
            // ellipsizing.
            holder.guess.setSelected(true);
            holder.oran.setText(context.getString(R.string.odds, item.getOdd()));
            // Clears the price left over if this holder last showed a locked item.
            holder.coin.setText("");
            holder.durum.setText(item.getDurum());
            // durum picks one shared color for durum and MS. Waiting and any unrecognised value
            // get the same color, while Won and Lost each get their own. The comparison is exact
            // and case-sensitive.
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

        } else {
            // Locked rows hide the guess and show lockedview as the tap target. They use
            // placeholders for MS, oran and durum, and show only the price.
            holder.guess.setVisibility(View.GONE);
            holder.lockedview.setVisibility(View.VISIBLE);

            holder.MS.setText("- / -");
            holder.guess.setText("");
            holder.guess.setSelected(true);
            holder.oran.setText("Locked");
            // The coin cost is converted with Long.toString and placed into the paidcoins format
            // string.
            holder.coin.setText(context.getString(R.string.paidcoins, Long.toString(item.getCoin())));
            holder.durum.setText("WAITING");
            holder.durum.setTextColor(Color.parseColor("#F3BA01"));
            holder.MS.setTextColor(Color.parseColor("#F3BA01"));
        }

        // An empty URL loads the bundled nologo_new directly. A non-empty URL is fetched by
        // Picasso, with nologo_new as the fallback if loading fails.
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

        // Set on every bind, replacing the listener from the holder's previous item. It captures
        // this bind's item and position.
        holder.lockedview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A balance equal to the cost is enough. For example, with a cost of 50, a balance
                // of 50 opens the confirm dialog, while 49 opens the no-coin dialog.
                if(App.getInstance().getBalance() >= item.getCoin()) {
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // A transparent window background lets only the custom layout's own drawing
                    // show.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.custom_alert_dialog);

                    TextView titleTextView = dialog.findViewById(R.id.titleTextView);
                    TextView priceTextView = dialog.findViewById(R.id.fee);
                    TextView messageTextView = dialog.findViewById(R.id.messageTextView);
                    TextView yes = dialog.findViewById(R.id.yes);
                    TextView no = dialog.findViewById(R.id.no);

                    titleTextView.setText(item.getTeam1() + " - " + item.getTeam2());
                    priceTextView.setText(context.getString(R.string.fee, Long.toString(item.getCoin())));
                    priceTextView.setVisibility(View.VISIBLE);

                    // The cost string is inserted into coinpay and its first occurrence in the
                    // result is bolded. For example, for cost 25, if "25" starts at index 4 the
                    // span covers 4 to 6.
                    String fullText = String.format(context.getString(R.string.coinpay), Long.toString(item.getCoin()));
                    String appendText = Long.toString(item.getCoin());
                    SpannableString str = new SpannableString(fullText);
                    int startIndex = fullText.indexOf(appendText);
                    int stopIndex = startIndex + appendText.length();
                    str.setSpan(new StyleSpan(Typeface.BOLD), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    messageTextView.setText(str);

                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // paid only queues an asynchronous request, so the dialog closes
                            // without waiting for the server's reply.
                            paid(item, position);
                            dialog.dismiss();
                        }
                    });

                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                } else  {
                    // Not enough coins: the same layout is reused with a fixed header and message
                    // and no fee text.
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.custom_alert_dialog);

                    TextView titleTextView = dialog.findViewById(R.id.titleTextView);
                    TextView messageTextView = dialog.findViewById(R.id.messageTextView);
                    TextView yes = dialog.findViewById(R.id.yes);
                    TextView no = dialog.findViewById(R.id.no);

                    titleTextView.setText(context.getString(R.string.nocoinheader));
                    messageTextView.setText(context.getString(R.string.nocoinmessage));

                    // Yes opens coin purchase through MainActivity.buyCoin, then closes the
                    // dialog.
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity)context).buyCoin();
                            dialog.dismiss();
                        }
                    });

                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            }
        });
    }

    /**
     * Posts the unlock request and, on success, updates the item, the balance and the row. Only a
     * reply whose "error" value is false changes any state.
     */
    private void paid(final Item item, final int position) {
        CustomRequest request = new CustomRequest(Request.Method.POST, METHOD_PAID_CLICK, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (!response.getBoolean("error")){
                        // The flag comes from the server, so the row shows the tip on rebind only
                        // if the reply's paidclick is false.
                        item.setPaidClick(response.getBoolean("paidclick"));
                        // The balance is lowered locally by the cost cast to int. For example, 100
                        // − 30 leaves 70, and no balance is read from the reply.
                        App.getInstance().setBalance(App.getInstance().getBalance() - (int)item.getCoin());
                        ((MainActivity) context).updateCoin();
                        // Rebinds only the row at the position captured when the listener was set.
                        notifyItemChanged(position);
                    }
                } catch (JSONException e) {
                    // A missing or non-boolean key throws before setPaidClick or the balance
                    // change runs, so the row stays locked and the balance is unchanged.
                    e.printStackTrace();
                } finally {
                    // Logs the whole response whether or not parsing succeeded.
                    Log.e("Item.Reaction", response.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are only logged; the item and balance stay as they
                // were.
                Log.e("Item.Like", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Form parameters are built when Volley sends the request, so the account id and
                // token are read from App at that moment.
                Map<String, String> params = new HashMap<>();
                params.put("accountId", Long.toString(App.getInstance().getId()));
                params.put("accessToken", App.getInstance().getAccessToken());
                params.put("itemId", Long.toString(item.getId()));
                params.put("credits", Long.toString(item.getCoin()));
                return params;
            }
        };

        // Queued on the app-wide request queue kept by App.
        App.getInstance().addToRequestQueue(request);
    }
}
