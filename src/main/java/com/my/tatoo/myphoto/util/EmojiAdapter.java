package com.my.tatoo.myphoto.util;

import android.content.Context;

import com.my.tatoo.myphoto.sticker.EmojiItem;

import java.util.ArrayList;

/**
 * Shows the emoji asset pictures of the current list in a grid.
 */
public class EmojiAdapter extends StickerAdapter<EmojiItem, EmojiAdapter.EmojiAdapterListener> {

    /**
     * Marker type only; a tap reports the adapter position in the current emoji list.
     */
    public interface EmojiAdapterListener extends StickerAdapter.ItemListener {
    }

    public EmojiAdapter(Context context_, ArrayList<EmojiItem> items_) {
        super(context_, items_);
    }

    @Override
    String path(EmojiItem item) {
        return item.path;
    }
}
