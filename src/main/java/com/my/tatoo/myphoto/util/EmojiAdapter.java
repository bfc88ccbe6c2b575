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
import com.my.tatoo.myphoto.sticker.EmojiItem;

import java.util.ArrayList;

/**
 * Shows the emoji asset pictures of the current list in a grid. setItems switches to another
 * list; a tap on an item reports its adapter position to the listener.
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.StickerHolder> {

    public interface EmojiAdapterListener {
        void onItemClick(View v, int position);
    }

    /**
     * Holder for one item_sticker view; TattooAdapter uses it too.
     */
    public static class StickerHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public StickerHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imgSticker);
        }

        static StickerHolder create(Context context, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
            return new StickerHolder(view);
        }

        void bindAsset(Context context, String path) {
            Glide.with(context).load(Uri.parse("file:///android_asset/" + path)).into(imageView);
        }
    }

    Context context;
    ArrayList<EmojiItem> items;
    EmojiAdapterListener listener;

    public EmojiAdapter(Context context_, ArrayList<EmojiItem> items_) {
        context = context_;
        items = items_;
    }

    public void setItems(ArrayList<EmojiItem> items_) {
        items = items_;
        notifyDataSetChanged();
    }

    public void setListener(EmojiAdapterListener listener_) {
        listener = listener_;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final StickerHolder holder = StickerHolder.create(context, parent);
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
        holder.bindAsset(context, items.get(position).path);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
