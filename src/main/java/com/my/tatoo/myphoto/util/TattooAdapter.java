package com.my.tatoo.myphoto.util;

import android.content.Context;

import com.my.tatoo.myphoto.sticker.TattooItem;

import java.util.ArrayList;

/**
 * Shows the tattoo asset pictures of the current list in a grid.
 */
public class TattooAdapter extends StickerAdapter<TattooItem, TattooAdapter.TattooAdapterListener> {

    /**
     * Marker type only; a tap reports the adapter position in the current tattoo list.
     */
    public interface TattooAdapterListener extends StickerAdapter.ItemListener {
    }

    public TattooAdapter(Context context_, ArrayList<TattooItem> items_) {
        super(context_, items_);
    }

    @Override
    String path(TattooItem item) {
        return item.path;
    }
}
