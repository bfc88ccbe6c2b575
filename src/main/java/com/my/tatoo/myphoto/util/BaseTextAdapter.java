/*
 * Generic RecyclerView adapter over a list of strings: onCreateViewHolder inflates one shared item
 * layout holding an image and a text view, and onBindViewHolder lets the subclass fill it through
 * bind, then attaches a click handler that reports the tapped position. The listener type
 * parameter lets each subclass demand its own listener interface while the click path stays here.
 */
package com.my.tatoo.myphoto.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.tatoo.myphoto.R;

import java.util.ArrayList;

/**
 * Shared base of the text screen pickers: holds the list, inflates the common item layout and
 * reports taps by position to the listener. Subclasses only fill in an item.
 */
public abstract class BaseTextAdapter<L extends BaseTextAdapter.ItemClickListener> extends RecyclerView.Adapter<BaseTextAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(View view, int pos);
    }

    Activity activity;
    ArrayList<String> items;
    /**
     * Null until setOnItemClickListener is called; taps before that are ignored.
     */
    L listener;

    public BaseTextAdapter(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOnItemClickListener(L listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.text_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        bind(holder, items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position reported is the one captured when this row was last bound.
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Called on every bind, including rebinds of recycled rows, so an implementation must set each
     * view it uses every time.
     */
    abstract void bind(Holder holder, String item);

    public static class Holder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public Holder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.itemImage);
            textView = (TextView) itemView.findViewById(R.id.itemText);
        }
    }
}
