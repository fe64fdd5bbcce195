/*
 * Reads all the text behind a content URI into one string and turns any failure into null.
 */
package prol.keq.guns.utils;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.Scanner;

public class FileHelper {
    /**
     * Reads the whole text behind a content URI as UTF-8, or returns null when it can't be read.
     */
    public static String getTextFromUri(Context context, Uri uri) {
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            // The \A delimiter matches only at input start, so next() returns everything; an empty
            // or null stream throws and yields null.
            return new Scanner(stream, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
