// Stand-in for the device's media store under Robolectric, whose own (FakeMediaProvider) reads the
// last segment of a collection Uri as an _id and throws when nothing matched: a delete on a media
// collection removes each row that the selection matches and returns their count, 0 when none
// matched, as a device does. Registered in robolectric.properties.
package device;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowContentResolver;

@Implements(ContentResolver.class)
public class ShadowMediaStoreResolver extends ShadowContentResolver {

    @Implementation
    protected int delete(Uri uri, String where, String[] selectionArgs) {
        ContentProvider provider = getProvider(uri);
        if (!(provider instanceof FakeMediaProvider) || TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
            return super.delete(uri, where, selectionArgs);
        }
        try {
            // records the statement as for any provider; the fake then finds no row by that _id
            super.delete(uri, where, selectionArgs);
        } catch (SecurityException noRowByLastSegment) {
        }
        int deleted = 0;
        Cursor rows = provider.query(uri, new String[] {BaseColumns._ID}, where, selectionArgs, null);
        while (rows.moveToNext()) {
            deleted += provider.delete(ContentUris.withAppendedId(uri, rows.getLong(0)), null, null);
        }
        rows.close();
        return deleted;
    }
}
