/*
 * Supplies a RecyclerView with one image per OverlayItem. The item count is the list size, each
 * holder inflates recycler_card_img and keeps its overlay_image_view, and binding looks up the
 * item at the position and shows its drawable id.
 */
package com.my.tatoo.myphoto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class OverlayAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The constructor replaces this empty list with the caller's list object, which the adapter
     * then reads directly.
     */
    List<OverlayItem>items=new ArrayList<>();
    public OverlayAdapter(List<OverlayItem> items_,Context context_){
        items=items_;
        context=context_;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders and always returns
        // OverlayHolder.
        bindHolder((OverlayHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public class OverlayHolder extends RecyclerView.ViewHolder{
        ImageView imageView;


        public OverlayHolder(View itemView){
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.overlay_image_view);
        }

    }

    public OverlayHolder createHolder(ViewGroup parent, int viewType){
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        View view=layoutInflater.inflate(R.layout.recycler_card_img,null);
        OverlayHolder holder=new OverlayHolder(view);
        return holder;
    }

    public void bindHolder(OverlayHolder holder,int position){
        // Position indexes the list directly, so the list must only change along with a notify
        // call.
        OverlayItem item=items.get(position);
        holder.imageView.setImageResource(item.getResId());
    }
}
