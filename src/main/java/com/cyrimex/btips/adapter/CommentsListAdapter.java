/*
 * Binds a list of Comment records into RecyclerView rows built from item_comment_list_row.
 * onCreateViewHolder inflates a row and its ViewHolder looks up the row's views once;
 * onBindViewHolder then fills those views for a position, shading rows alternately and choosing
 * the user label, icon tint and photo from the VIP value. The list passed to the constructor is
 * the one read on every bind and count.
 */
package com.cyrimex.btips.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrimex.btips.R;
import com.cyrimex.btips.model.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentsListAdapter extends RecyclerView.Adapter<CommentsListAdapter.ViewHolder>  {

    private Context context;
    /**
     * Overwritten by the constructor, so the adapter always reads the caller's list.
     */
    private List<Comment> items = new ArrayList<Comment>();

    /**
     * Caches the row's child views so binding does not search the layout again for every recycled
     * row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RatingBar ratingBar;
        public ImageView userphoto;
        public ImageView vipicon;
        public TextView username, comment, usertype, mItemTimeAgo;

        public ViewHolder(View itemView) {
            super(itemView);
            ratingBar= itemView.findViewById(R.id.ratingBar);
            userphoto = itemView.findViewById(R.id.userphoto);
            username = itemView.findViewById(R.id.username);
            comment = itemView.findViewById(R.id.comment);
            usertype = itemView.findViewById(R.id.usertype);
            vipicon = itemView.findViewById(R.id.vipicon);
            mItemTimeAgo = itemView.findViewById(R.id.itemTimeAgo);
        }
    }

    public CommentsListAdapter(Context context, List<Comment> items) {
        this.context = context;
        // The reference is kept, not copied, so changes the caller makes to this list show up
        // after the adapter is notified.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches set a color because rows are recycled; position 0, 2, 4 get #EAEAEA and 1,
        // 3, 5 get #FFFFFF, whatever row they came from.
        if(position%2==0) {
            holder.itemView.setBackgroundColor(Color.parseColor("#EAEAEA"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        Comment item = items.get(position);

        holder.ratingBar.setRating(item.getPoint());
        holder.username.setText(item.getUsername());
        holder.comment.setText(item.getText());
        holder.mItemTimeAgo.setText(item.getTimeAgo());

        // Only a value of exactly 0 counts as a normal user; any other value, including negatives,
        // takes the VIP branch. Both branches set label, tint and photo so a recycled row never
        // keeps the other kind's look.
        if(item.getVipuser()==0){
            holder.usertype.setText("NORMAL USER");
            holder.vipicon.setColorFilter(Color.parseColor("#A0A0A0"), PorterDuff.Mode.SRC_IN);
            holder.userphoto.setImageResource(R.drawable.normaluser_new);
        } else {
            holder.usertype.setText("VIP USER");
            holder.vipicon.setColorFilter(Color.parseColor("#FFB800"), PorterDuff.Mode.SRC_IN);
            holder.userphoto.setImageResource(R.drawable.vipuser_new);
        }
    }

    @Override
    public CommentsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment_list_row, parent, false);

        return new CommentsListAdapter.ViewHolder(v);
    }

}
