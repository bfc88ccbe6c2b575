/*
 * Supplies a RecyclerView with one image per FrameItem. The item count comes from the list, each
 * holder inflates frame_card_img and keeps its frame_img view, and binding puts the item's
 * drawable id into that view.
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

public class FrameAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty list with the caller's list object, so the adapter reads
     * that list itself.
     */
    List<FrameItem> items=new ArrayList<>();
    Context context;
    public FrameAdapter(List<FrameItem> items_,Context context_){
        items=items_;
        context=context_;
    }

    public class FrameHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public FrameHolder(View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.frame_img);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder, which only builds
        // FrameHolder.
        bindHolder((FrameHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public FrameHolder createHolder(ViewGroup parent,int viewType){
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        View view=layoutInflater.inflate(R.layout.frame_card_img,null);

        FrameHolder holder=new FrameHolder(view);
        return holder;
    }

    public void bindHolder(FrameHolder holder,int position){
        // Position indexes the list directly, so the list must only change along with a notify
        // call.
        holder.imageView.setImageResource(items.get(position).getResId());
    }

}
