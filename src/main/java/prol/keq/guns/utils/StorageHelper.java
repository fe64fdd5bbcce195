/*
 * Persists likes as one string set of addon filenames in private preferences, so they survive
 * restarts; saveLikedState rewrites the whole set and getLikedMods turns it back into Mods.
 */
package prol.keq.guns.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import prol.keq.guns.models.Mod;

/**
 * Keeps the addon filenames of liked mods in the app's SharedPreferences.
 */
public class StorageHelper {
    private static final String PREFERENCES_NAME = "liked_mods";
    private static final String LIKED_FILENAMES = "liked_filenames";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns stub Mods carrying only the addon filename and liked=true, in HashSet order, so
     * callers must match them by filename; the list is empty when nothing is stored.
     */
    public static ArrayList<Mod> getLikedMods(Context context) {
        ArrayList<Mod> mods = new ArrayList<>();
        for (String filename : getPreferences(context).getStringSet(LIKED_FILENAMES, new HashSet<>())) {
            Mod mod = new Mod();
            mod.setAddonFilename(filename);
            mod.setLiked(true);
            mods.add(mod);
        }
        return mods;
    }

    /**
     * Stores the mod's addon filename when it is liked, drops it otherwise.
     */
    public static void saveLikedState(Context context, Mod mod) {
        // The set that SharedPreferences returns must not be changed in place
        Set<String> filenames = new HashSet<>(getPreferences(context).getStringSet(LIKED_FILENAMES, new HashSet<>()));
        if (mod.isLiked()) filenames.add(mod.getAddonFilename());
        else filenames.remove(mod.getAddonFilename());
        // apply() updates the in-memory preferences at once and writes to disk later, so an
        // immediate getLikedMods already sees the change.
        getPreferences(context).edit().putStringSet(LIKED_FILENAMES, filenames).apply();
    }
}
