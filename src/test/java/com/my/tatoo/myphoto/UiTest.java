package com.my.tatoo.myphoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: waiting for Glide and AsyncTask, and taps as a finger gives them. */
final class UiTest {

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Ten seconds of wall-clock time, since idling the looper does not advance it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idle();
            // Gives worker threads time to post their results to the main looper before the next
            // idle.
            Thread.sleep(20);
        }
    }

    /** Sends a down, the given moves and an up to the view; each point is x, y in its own coordinates. */
    static void touch(View view, float... points) {
        long t = SystemClock.uptimeMillis();
        // Points come as x, y pairs, at least one. touch(v, 1, 2, 3, 4) sends down at (1, 2), a
        // move to (3, 4) and up at (3, 4); one pair makes a tap.
        int last = points.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, points[i], points[i + 1], 0));
        }
        // The up comes one millisecond after the last move, so event times keep rising.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + last + 1, MotionEvent.ACTION_UP, points[last], points[last + 1], 0));
        // Runs the click and other work the touch posts.
        shadowOf(getMainLooper()).idle();
    }

    /** FileProvider keeps the storage root it first saw; Robolectric makes a new one for each test. */
    static void forgetFileProviderRoots() {
        // Relies on the support FileProvider keeping its roots in a private static Map named
        // sCache.
        ReflectionHelpers.<Map>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** The content Uri that the activity's share sent: an image/* ACTION_SEND in a chooser, through the app's provider. */
    static Uri sharedUri(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Scheme and authority must match the app's provider.
        assertEquals("content://com.my.tatoo.myphoto.provider", uri.getScheme() + "://" + uri.getAuthority());
        return uri;
    }

    /** Taps the list's item at that position, scrolled into view first. */
    static void tapItem(RecyclerView list, int position) {
        // Scrolling only requests a layout; measuring and laying out now at the current size
        // places the item, since findViewByPosition gives null for an item that is not laid out.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View item = list.getLayoutManager().findViewByPosition(position);
        // Item bounds are in the list's coordinates, which is what touch expects.
        touch(list, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
    }
}
