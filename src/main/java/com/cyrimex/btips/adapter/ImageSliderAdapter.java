/*
 * Backs an image slider: each SliderModel supplies an image URL that Picasso loads into a row from
 * item_image_slider, and a tap on the image either opens a screen in MainActivity or views a web
 * address. The screen choice wins: the URL is consulted only when the model's getduyuruActivity
 * string is empty. Because of the casts in the click handler, the context given to the constructor
 * must be a MainActivity whenever a model names a screen.
 */
package com.cyrimex.btips.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.cyrimex.btips.MainActivity;
import com.cyrimex.btips.R;
import com.cyrimex.btips.model.SliderModel;

import java.util.ArrayList;

public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderAdapter.ImageViewHolder> {

    private Context mContext;
    /**
     * Held by reference and read by position at bind time and again at tap time.
     */
    private ArrayList<SliderModel> arrayList;

    public ImageSliderAdapter(Context context,ArrayList<SliderModel> sliderModelArrayList){
        this.mContext = context;
        this.arrayList = sliderModelArrayList;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_slider,parent,false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // The image URL is handed straight to Picasso with no placeholder or error image, so a
        // failed load leaves whatever the recycled view last showed.
        Picasso.get().load(arrayList.get(position).getImgUrl()).into(holder.imageView);

        // A new listener replaces the previous one on each bind, so a recycled view acts on the
        // item it was last bound to.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty value is matched exactly against six labels, each mapped to one
                // MainActivity method; an unmatched label such as "vip" does nothing and does not
                // fall through to the URL.
                if(arrayList.get(position).getduyuruActivity().length() != 0) {
                    if(arrayList.get(position).getduyuruActivity().equals("Buycoin"))
                        ((MainActivity) mContext).buyCoin();
                    else if(arrayList.get(position).getduyuruActivity().equals("Vip"))
                        ((MainActivity) mContext).goVip();
                    else if(arrayList.get(position).getduyuruActivity().equals("Paid"))
                        ((MainActivity) mContext).goPaid();
                    else if(arrayList.get(position).getduyuruActivity().equals("Success"))
                        ((MainActivity) mContext).goSuccess();
                    else if(arrayList.get(position).getduyuruActivity().equals("Campaign"))
                        ((MainActivity) mContext).gocampaign();
                    else if(arrayList.get(position).getduyuruActivity().equals("Comments"))
                        ((MainActivity) mContext).goComments();
                } else if(arrayList.get(position).getduyuruUrl().length() != 0) {
                    String url = arrayList.get(position).getduyuruUrl();
                    if (url != null && !url.isEmpty()) {
                        // ACTION_VIEW lets the system pick an app for the parsed address, e.g. a
                        // browser for an http link.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
