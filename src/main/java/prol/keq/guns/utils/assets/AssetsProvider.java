/*
 * Exposes bundled app assets as read-only content URIs under the prol.keq.guns authority.
 * generateContentUri builds the URIs that AssetsHelper hands out. openAssetFile maps such a URI
 * back to an asset path and opens it through the AssetManager. The query, insert, update, delete
 * and getType methods return null or 0, so opening files is the only thing this provider does.
 */
package prol.keq.guns.utils.assets;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Objects;

public class AssetsProvider extends ContentProvider {
    public static Uri generateContentUri(String filename) {
        // The filename is appended without encoding, so a name containing slashes yields several
        // path segments.
        return Uri.parse("content://prol.keq.guns/" + filename);
    }

    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        AssetManager manager = Objects.requireNonNull(getContext()).getAssets();
        // Files inside the assets folder keep their folder prefix, others are opened from the assets root
        String filename;
        if (uri.toString().contains(AssetsHelper.ASSETS_FILES_FOLDER))
            filename = AssetsHelper.ASSETS_FILES_FOLDER + uri.getLastPathSegment();
        else filename = uri.getLastPathSegment();
        AssetFileDescriptor fd = null;
        try {
            // If openFd throws, the stack trace is printed and null is returned to the caller.
            fd = manager.openFd(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fd;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
