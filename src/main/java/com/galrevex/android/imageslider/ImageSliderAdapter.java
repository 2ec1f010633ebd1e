/*
 * Loads each page's image with Glide from the URL at that position into banner_image_view. It also
 * sets a click listener that passes that same URL, as an Object, to the MyOnClickListener given at
 * construction. The adapter works from its own copy of the list, so changed URLs show only through
 * a new adapter.
 */
package com.galrevex.android.imageslider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrevex.android.R;

import java.util.ArrayList;
import java.util.List;

/** The slider's pages: one image per URL; a tap hands the URL to the listener. */
public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderAdapter.ViewHolder> {

    public interface MyOnClickListener {
        void onClick(Object data);
    }

    Context context;
    List<String> images;
    MyOnClickListener listener;

    public ImageSliderAdapter(Context context, List<String> images, MyOnClickListener listener) {
        this.context = context;
        // A copy: the caller clears and refills its own list while reloading.
        this.images = new ArrayList<>(images);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_slider_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String url = images.get(position);
        Glide.with(context).load(url).into(holder.image);
        // url is captured on each bind, so a recycled view's listener is replaced by the one for
        // its new position. listener must not be null, because a tap calls it directly.
        holder.image.setOnClickListener(v -> listener.onClick(url));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.banner_image_view);
        }
    }
}
