/*
 * Previews each font as "Abc" in the row's text view, loading a Typeface from the item's asset
 * path each time a row is bound, recycled rows included.
 */
package com.my.tatoo.myphoto.util;

import android.app.Activity;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Shows "Abc" in each font; items are asset paths such as fonts/DejaVuSans.ttf.
 */
public class FontAdapter extends BaseTextAdapter<FontAdapter.FontClickListener> {

    public interface FontClickListener extends BaseTextAdapter.ItemClickListener {
    }

    public FontAdapter(Activity activity, ArrayList<String> items) {
        super(activity, items);
    }

    @Override
    void bind(Holder holder, String item) {
        holder.textView.setText("Abc");
        holder.textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), item));
    }
}
