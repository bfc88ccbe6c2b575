/*
 * Supplies a RecyclerView with one image per InstaFilterItem. The item count is the list size,
 * each holder inflates instafilter_img_demo through the inflater passed in and keeps its
 * instafilter_img view, and binding sets the item's drawable id on it.
 */
package com.my.tatoo.myphoto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class InstaFilterAdapter extends RecyclerView.Adapter {
    LayoutInflater inflater;
    Context context;
    List<InstaFilterItem> items;

    public InstaFilterAdapter(Context context_, List<InstaFilterItem> it, LayoutInflater inflater_) {
        context = context_;
        items = it;
        // Holders are inflated with the caller's inflater, so the views take their theme from
        // whatever context built it.
        inflater = inflater_;
    }

    public class InstaFilterHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public InstaFilterHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.instafilter_img);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders and returns
        // InstaFilterHolder.
        bindHolder((InstaFilterHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public InstaFilterHolder createHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.instafilter_img_demo, null);
        InstaFilterHolder filterHolder = new InstaFilterHolder(v);
        return filterHolder;
    }

    public void bindHolder(InstaFilterHolder holder, int position) {
        // Position indexes the list directly, so the list must not change size without notifying
        // the adapter.
        holder.imageView.setImageResource(items.get(position).getResId());
    }
}
