/*
 * Feeds a RecyclerView one image per FilterItem. The item count is the list size, each new holder
 * inflates filter_img_demo and keeps its filter_img view, and binding puts the drawable id of the
 * item at that position into the view.
 */
package com.my.tatoo.myphoto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {
    LayoutInflater inflater;
    Context context;
    List<FilterItem> items;
    public FilterAdapter(Context context_,List<FilterItem> it,LayoutInflater inflater_){
        context=context_;
        items=it;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every holder through createHolder,
        // which only returns FilterHolder.
        bindHolder((FilterHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public class FilterHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public FilterHolder(View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.filter_img);
        }
    }

    public FilterHolder createHolder(ViewGroup parent,int viewType){
        // With a null parent, the root view's layout attributes from XML are not applied, and
        // RecyclerView gives the item its default layout params.
        View v=inflater.inflate(R.layout.filter_img_demo,null);
        FilterHolder filterHolder=new FilterHolder(v);
        return filterHolder;
    }

    public void bindHolder(FilterHolder holder,int position){
        // Position indexes the shared list directly, so the list must not change size without
        // notifying the adapter.
        holder.imageView.setImageResource(items.get(position).getResId());
    }
}
