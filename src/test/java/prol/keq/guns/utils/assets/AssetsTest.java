/*
 * Checks AssetsHelper against the bundled test assets through Robolectric's application context.
 * It covers parsing mods from assets, merging in likes stored by StorageHelper, and serving folder
 * files through content URIs.
 */
package prol.keq.guns.utils.assets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prol.keq.guns.models.Mod;
import prol.keq.guns.utils.StorageHelper;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsBundledModsByKeySuffixAndMarksStoredLikesByFilename() {
        Mod stored = new Mod();
        stored.setAddonFilename("pistols.addon");
        stored.setLiked(true);
        // Only the filename and flag are set, since likes are matched by addon filename alone.
        StorageHelper.saveLikedState(context, stored);

        ArrayList<Mod> mods = AssetsHelper.getModsFromAssets(context);

        // The indexes below follow the bundled order: rifles, pistols, then grenades.
        assertEquals(3, mods.size());
        Mod rifles = mods.get(0);
        assertEquals("rifles.png", rifles.getImageFilename());
        assertEquals("rifles.addon", rifles.getAddonFilename());
        assertEquals("Rifles & Scopes", rifles.getName());
        assertEquals("Adds five rifles.", rifles.getDescription());
        // "pic11" and "x12": only the last character chooses the field
        assertEquals("pistols.png", mods.get(1).getImageFilename());
        assertEquals("pistols.addon", mods.get(1).getAddonFilename());
        assertFalse(rifles.isLiked());
        assertTrue(mods.get(1).isLiked());
        // Only pistols.addon was stored, so that mod alone is marked liked.
        assertFalse(mods.get(2).isLiked());
    }

    @Test
    public void providerServesFolderFilesAndNoStreamForMissingOne() throws Exception {
        ContentResolver resolver = context.getContentResolver();
        try (InputStream served = resolver.openInputStream(AssetsHelper.getImageUri("rifles.png"));
             InputStream bundled = context.getAssets().open(AssetsHelper.ASSETS_FILES_FOLDER + "rifles.png")) {
            // The URI from getImageUri must resolve to the very bytes of the file in the assets
            // folder.
            assertArrayEquals(bundled.readAllBytes(), served.readAllBytes());
        }
        // A name not in the folder gives a null stream rather than an exception, which
        // FileHelper.getTextFromUri would turn into null.
        assertNull(resolver.openInputStream(AssetsHelper.getAddonUri("missing.addon")));
    }
}
