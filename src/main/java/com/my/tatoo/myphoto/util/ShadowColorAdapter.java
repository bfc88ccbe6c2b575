package com.my.tatoo.myphoto.util;

import android.app.Activity;
import android.graphics.Color;

import java.util.ArrayList;

/**
 * Shows each "#RRGGBB" entry as a swatch for the shadow picker.
 */
public class ShadowColorAdapter extends BaseTextAdapter<ShadowColorAdapter.ShadowColorClickListener> {

    public interface ShadowColorClickListener extends BaseTextAdapter.ItemClickListener {
    }

    public ShadowColorAdapter(Activity activity, ArrayList<String> items) {
        super(activity, items);
    }

    @Override
    void bind(Holder holder, String item) {
        holder.imageView.setBackgroundColor(Color.parseColor(item));
    }
}
