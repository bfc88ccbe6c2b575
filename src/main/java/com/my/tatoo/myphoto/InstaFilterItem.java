/*
 * Holds one drawable resource id that InstaFilterAdapter shows for a list position.
 */
package com.my.tatoo.myphoto;

public class InstaFilterItem {
    int resId;
    public InstaFilterItem(int resId_){
        resId=resId_;
    }

    public int getResId(){
        return resId;
    }

}
