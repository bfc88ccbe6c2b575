package com.my.tatoo.myphoto.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts half the spacing on every side of each cell, so neighbouring cells are one spacing apart.
 * The caller pads the RecyclerView's sides with the other half.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Odd spacing loses a pixel: 9 gives 4 on each side, so cells end up 8 apart.
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}
