/*
 * Maps a number from 0 to 17 to a new instance of one of eighteen org.a classes, stores it in a
 * static array of type s and returns that slot. Every call with a number in range builds a fresh
 * object and overwrites the slot, so the array holds the latest instance built for each number
 * rather than reusing one.
 */
package com.my.tatoo.myphoto;

import android.content.Context;

import org.a.a;
import org.a.m;
import org.a.n;
import org.a.o;
import org.a.p;
import org.a.q;
import org.a.r;
import org.a.s;

public class FilterFactory {

    private static s[] filterCache = null;

    public static s getFilter(Context context, int filterNo) {
        // The array is created on the first call, with one slot per case.
        if (filterCache == null) filterCache = new s[18];
        try {
            switch (filterNo) {
                case 0:filterCache[filterNo] = new org.a.k(context);break;
                case 1:filterCache[filterNo] = new org.a.b(context);break;
                case 2:filterCache[filterNo] = new org.a.l(context);break;
                case 3:filterCache[filterNo] = new org.a.f(context);break;
                case 4:filterCache[filterNo] = new r(context);break;
                case 5:filterCache[filterNo] = new m(context);break;
                case 6:filterCache[filterNo] = new org.a.h(context);break;
                case 7:filterCache[filterNo] = new org.a.d(context);break;
                case 8:filterCache[filterNo] = new n(context);break;
                case 9:filterCache[filterNo] = new o(context);break;
                case 10:filterCache[filterNo] = new org.a.c(context);break;
                case 11:filterCache[filterNo] = new org.a.g(context);break;
                case 12:filterCache[filterNo] = new q(context);break;
                case 13:filterCache[filterNo] = new org.a.e(context);break;
                case 14:filterCache[filterNo] = new p(context);break;
                case 15:filterCache[filterNo] = new org.a.j(context);break;
                case 16:filterCache[filterNo] = new a(context);break;
                case 17:
                    filterCache[filterNo] = new org.a.i(context);
                    break;
            }
        } catch (Throwable ignored) {
            // a filter that fails to construct leaves its cache slot unchanged
        }
        // A number outside 0 to 17 matches no case and fails here with
        // ArrayIndexOutOfBoundsException. If construction fails on the first call for a number,
        // the slot is still null and null is returned.
        return filterCache[filterNo];
    }

}
