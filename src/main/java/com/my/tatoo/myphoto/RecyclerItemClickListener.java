/*
 * Turns raw touches on a RecyclerView into item clicks and long clicks, reported to an
 * ItemClickListener with the touched child's adapter position. Touches arrive in
 * onInterceptTouchEvent, which always returns false so the RecyclerView keeps scrolling and
 * handling them. A GestureDetector decides when a tap or long press has happened.
 */
package com.my.tatoo.myphoto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface ItemClickListener {

        void onItemClick(View view,int position);

        void onItemLongClick(View view,int position);
    }

    private ItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // getChildAdapterPosition can return RecyclerView.NO_POSITION, -1, for a child
                // that has no adapter position, and that value is passed on as is.
                if (view != null && listener != null)
                    listener.onItemLongClick(view, recyclerView.getChildAdapterPosition(view));
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report true for the up event of
                // a single tap, and that is what triggers onItemClick.
                return true;
            }
        });

    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View view = rv.findChildViewUnder(e.getX(),e.getY());
        // The detector is called last, so events over empty space or without a listener never
        // reach it and can't start a long press.
        if (view!=null && listener != null && gestureDetector.onTouchEvent(e))
            listener.onItemClick(view,rv.getChildAdapterPosition(view));
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
