package com.my.tatoo.myphoto.util;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.my.tatoo.myphoto.R;

import java.util.ArrayList;

/**
 * Shared base of the sticker pickers: shows the asset picture of each item of the current list in
 * a grid. setItems switches to another list; a tap on an item reports its adapter position to the
 * listener.
 */
public abstract class StickerAdapter<T, L extends StickerAdapter.ItemListener> extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {

    public interface ItemListener {
        void onItemClick(View v, int position);
    }

    static class StickerHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        StickerHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imgSticker);
        }
    }

    Context context;
    ArrayList<T> items;
    L listener;

    StickerAdapter(Context context_, ArrayList<T> items_) {
        context = context_;
        items = items_;
    }

    /** The item's asset path. */
    abstract String path(T item);

    public void setItems(ArrayList<T> items_) {
        items = items_;
        // notifyDataSetChanged makes every visible row rebind against the new list.
        notifyDataSetChanged();
    }

    public void setListener(L listener_) {
        listener = listener_;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final StickerHolder holder = new StickerHolder(LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        Glide.with(context).load(Uri.parse("file:///android_asset/" + path(items.get(position)))).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
