package com.my.tatoo.myphoto.util;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Shows each "#RRGGBB" entry as a swatch for the shadow picker, as ColorAdapter does.
 */
public class ShadowColorAdapter extends ColorAdapter {

    /**
     * setOnItemClickListener accepts this because it extends ColorClickListener.
     */
    public interface ShadowColorClickListener extends ColorAdapter.ColorClickListener {
    }

    public ShadowColorAdapter(Activity activity, ArrayList<String> items) {
        super(activity, items);
    }
}
