/*
 * Builds the mod catalogue from a JSON file bundled as an asset and read through AssetsProvider's
 * content URI. getModsFromAssets loads the text with FileHelper and parses it into Mod objects. It
 * then marks as liked each mod whose addon filename matches one returned by StorageHelper.
 * getImageUri and getAddonUri turn a bare asset filename into a content URI under the assets files
 * folder, which AssetsProvider maps back to an asset path.
 */
package prol.keq.guns.utils.assets;

import android.content.Context;
import android.net.Uri;
import android.text.Html;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import prol.keq.guns.models.Mod;
import prol.keq.guns.utils.FileHelper;
import prol.keq.guns.utils.StorageHelper;

public class AssetsHelper {
    private static final String JSON_ARRAY = "vio_list";
    private static final String JSON_VIO_OBJECT = "vio_inner";

    private static final String FILENAME_SUFFIX = "2";
    private static final String IMAGE_SUFFIX = "1";
    private static final String JSON_FILE_NAME = "dre_ss_er.json";
    private static final String MOD_NAME_SUFFIX = "3";
    private static final String MOD_DESCRIPTION_SUFFIX = "4";

    /**
     * Public because AssetsProvider checks incoming URIs for this prefix to decide which asset
     * path to open.
     */
    public static final String ASSETS_FILES_FOLDER = "bottomle_ss_gve/";

    public static ArrayList<Mod> getModsFromAssets(Context context) {
        Uri jsonUri = AssetsProvider.generateContentUri(JSON_FILE_NAME);
        String json = FileHelper.getTextFromUri(context, jsonUri);
        ArrayList<Mod> mods = getModsFromJSONString(json);
        ArrayList<Mod> likedMods = StorageHelper.getLikedMods(context);
        // Mark mods that were stored as liked, matched by addon filename
        for (int i = 0; i < likedMods.size(); i++) {
            Mod likedMod = likedMods.get(i);
            for (int k = 0; k < mods.size(); k++) {
                Mod mod = mods.get(k);
                // Because of the break, only the first mod with a matching addon filename is
                // marked. A liked entry with no match changes nothing.
                if (likedMod.getAddonFilename().equals(mod.getAddonFilename())) {
                    mod.setLiked(true);
                    break;
                }
            }
        }
        return mods;
    }

    /**
     * Any failure ends parsing and returns the mods gathered so far, which may be an empty list.
     * Failures include invalid JSON, a missing object or array, or a non-object element.
     */
    private static ArrayList<Mod> getModsFromJSONString(String jsonString) {
        ArrayList<Mod> mods = new ArrayList<>();
        try {
            JSONObject rootObject = new JSONObject(jsonString);
            JSONObject modObject = rootObject.getJSONObject(JSON_VIO_OBJECT);
            JSONArray modsArray = modObject.getJSONArray(JSON_ARRAY);
            for (int i = 0; i < modsArray.length(); i++) {
                // Each array element must be a JSON object, or this cast throws and stops the
                // whole parse.
                JSONObject jsonObject = (JSONObject) modsArray.get(i);
                Mod mod = new Mod();
                Iterator<String> iterator = jsonObject.keys();
                // The field a value belongs to is given by the last character of its key
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jsonObject.getString(key);
                    // Suffixes are tested in this order and only the last character counts. A key
                    // such as "x12" therefore sets the addon filename, and a key ending in any
                    // other character is skipped.
                    if (key.endsWith(IMAGE_SUFFIX)) {
                        mod.setImageFilename(value);
                    } else if (key.endsWith(FILENAME_SUFFIX)) {
                        mod.setAddonFilename(value);
                    } else if (key.endsWith(MOD_NAME_SUFFIX)) {
                        // Html.fromHtml strips markup and decodes entities, so "a &amp; b" becomes
                        // "a & b".
                        mod.setName(Html.fromHtml(value).toString());
                    } else if (key.endsWith(MOD_DESCRIPTION_SUFFIX)) {
                        mod.setDescription(Html.fromHtml(value).toString());
                    }
                }
                // A mod is added even when none of its keys matched, leaving its fields at
                // whatever Mod defaults them to.
                mods.add(mod);
            }
        } catch (Exception ignored) {}
        return mods;
    }

    public static Uri getImageUri(String filename) {
        return AssetsProvider.generateContentUri(ASSETS_FILES_FOLDER + filename);
    }

    public static Uri getAddonUri(String filename) {
        // Builds the same URI shape as getImageUri, since addon files and images are looked up in
        // one asset folder.
        return AssetsProvider.generateContentUri(ASSETS_FILES_FOLDER + filename);
    }
}
