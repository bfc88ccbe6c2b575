/*
 * Holds one drawable resource id that FrameAdapter shows for a list position.
 */
package com.my.tatoo.myphoto;

public class FrameItem {
    int resId;
    public FrameItem(int resId_){
        resId=resId_;
    }

    public int getResId(){
        return  resId;
    }
}
