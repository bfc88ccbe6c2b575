package com.my.tatoo.myphoto.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.my.tatoo.myphoto.sticker.TattooItem;

import java.util.ArrayList;

/**
 * Shows the tattoo asset pictures of the current list in a grid, with the same item view as
 * EmojiAdapter. setItems switches to another list; a tap on an item reports its adapter position
 * to the listener.
 */
public class TattooAdapter extends RecyclerView.Adapter<EmojiAdapter.StickerHolder> {

    public interface TattooAdapterListener {
        void onItemClick(View v, int position);
    }

    Context context;
    ArrayList<TattooItem> items;
    TattooAdapterListener listener;

    public TattooAdapter(Context context_, ArrayList<TattooItem> items_) {
        context = context_;
        items = items_;
    }

    public void setItems(ArrayList<TattooItem> items_) {
        items = items_;
        notifyDataSetChanged();
    }

    public void setListener(TattooAdapterListener listener_) {
        listener = listener_;
    }

    @Override
    public EmojiAdapter.StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final EmojiAdapter.StickerHolder holder = EmojiAdapter.StickerHolder.create(context, parent);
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
    public void onBindViewHolder(EmojiAdapter.StickerHolder holder, int position) {
        holder.bindAsset(context, items.get(position).path);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
