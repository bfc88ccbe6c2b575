/*
 * Shows square thumbnails of picture files from an array of paths. Each holder inflates
 * cardalbum_activity and sizes its image to a third of the screen width, and binding decodes the
 * file at that position into it. Tapping a thumbnail starts ViewImage with the whole path array
 * and the tapped index, which ViewImage reads back under the same extra keys.
 */
package com.my.tatoo.myphoto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

public class PhotoAdapter extends RecyclerView.Adapter {
    private Context context;
    private String filePaths[];


    public PhotoAdapter(Context context, String[] filePaths) {
        this.context=context;
        this.filePaths=filePaths;
    }

    @Override
    public int getItemCount() {
        return filePaths.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AlbumHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    class AlbumHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        private final int thumbSize;
        public AlbumHolder(View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.imageView);

            // The screen width less 16 pixels, split in three with integer division, so a
            // 1080-pixel screen gives (1080-16)/3 = 354.
            thumbSize=(itemView.getResources().getDisplayMetrics().widthPixels-16)/3;

            // Writing into the params object from the layout and setting it back makes each image
            // a square of that size.
            ViewGroup.LayoutParams params= imageView.getLayoutParams();
            params.height=thumbSize;
            params.width=thumbSize;

            imageView.setLayoutParams(params);
            itemView.setTag(itemView);
        }
    }

    public AlbumHolder createHolder(ViewGroup parent,int viewtype){
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        View view=layoutInflater.inflate(R.layout.cardalbum_activity,null);
        AlbumHolder holder=new AlbumHolder(view);
        return holder;
    }

    public void bindHolder(AlbumHolder holder,int position){
        // A null slot gets a toast, and the holder drops any image and listener of an earlier bind.
        if (filePaths[position]==null){
            Toast.makeText(context, "empty", Toast.LENGTH_SHORT).show();
            holder.imageView.setImageBitmap(null);
            holder.imageView.setOnClickListener(null);
        }else {
            // decodeFile returns null when the path can't be read or decoded, and a null bitmap
            // leaves the view empty.
            Bitmap bitmap= BitmapFactory.decodeFile(filePaths[position]);
            holder.imageView.setImageBitmap(bitmap);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(v.getContext(),ViewImage.class);
                    // The extras carry the entire array and the bound position, so ViewImage can
                    // open the same list at this picture.
                    intent.putExtra("filepath",filePaths);
                    intent.putExtra("position",position);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
