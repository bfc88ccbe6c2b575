/*
 * Fills each row's image view background with the colour that Color.parseColor reads from the item
 * string; a string it cannot parse throws IllegalArgumentException during binding.
 */
package com.my.tatoo.myphoto.util;

import android.app.Activity;
import android.graphics.Color;

import java.util.ArrayList;

/**
 * Shows each "#RRGGBB" entry as a swatch.
 */
public class ColorAdapter extends BaseTextAdapter<ColorAdapter.ColorClickListener> {

    public interface ColorClickListener extends BaseTextAdapter.ItemClickListener {
    }

    public ColorAdapter(Activity activity, ArrayList<String> items) {
        super(activity, items);
    }

    @Override
    void bind(Holder holder, String item) {
        holder.imageView.setBackgroundColor(Color.parseColor(item));
    }
}
