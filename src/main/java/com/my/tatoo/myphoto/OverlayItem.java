/*
 * Holds one drawable resource id that OverlayAdapter shows for a list position.
 */
package com.my.tatoo.myphoto;

public class OverlayItem {
    int resId;
    public OverlayItem(int resId_){
        resId=resId_;
    }

    public int getResId(){
        return resId;
    }

}
