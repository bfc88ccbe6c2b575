/*
 * Decodes the texture asset named by each item into a bitmap for the row's image view whenever a
 * row is bound.
 */
package com.my.tatoo.myphoto.util;

import android.app.Activity;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

/**
 * Shows each texture picture; items are asset paths such as textures/texture_green.png.
 */
public class TextureAdapter extends BaseTextAdapter<TextureAdapter.TextureClickListener> {

    public interface TextureClickListener extends BaseTextAdapter.ItemClickListener {
    }

    public TextureAdapter(Activity activity, ArrayList<String> items) {
        super(activity, items);
    }

    @Override
    void bind(Holder holder, String item) {
        // An asset that cannot be opened is printed to standard output and leaves the row's image
        // as it was, which for a recycled row is the previous texture.
        try {
            holder.imageView.setImageBitmap(BitmapFactory.decodeStream(activity.getAssets().open(item)));
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }
}
