/*
 * Robolectric tests drive MainActivity against the bundled assets, reading rows back from its
 * RecyclerView to check texts, images, like icons, the started intent and adapter updates.
 * launch() must run first because it sets activity and list. The helpers idle the main looper so
 * pending layout and rebinding finish before a row is read. Preferences persist across launches
 * within one test, which the like test relies on.
 */
package prol.keq.guns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prol.keq.guns.models.Mod;
import prol.keq.guns.utils.StorageHelper;
import prol.keq.guns.utils.adapters.ModsRecyclerAdapter;
import prol.keq.guns.utils.assets.AssetsHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private RecyclerView list;

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The activity set the RecyclerView itself as content view, so it is the content frame's
        // first child.
        list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Without an item animator a changed row is rebound in place, so a lookup right after a
        // change sees the new state.
        list.setItemAnimator(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Only laid-out rows have a holder; an off-screen position gives null and fails here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.mod_element_title)).getText().toString();
    }

    private boolean showsIcon(int position, int drawableId) {
        ImageView likeButton = row(position).findViewById(R.id.button_like);
        // Drawables loaded from one resource share a ConstantState, so comparing them tells which
        // icon the button shows.
        return likeButton.getDrawable().getConstantState() == activity.getDrawable(drawableId).getConstantState();
    }

    @Test
    public void startShowsOneRowPerBundledMod() {
        launch();
        // Three children means all three bundled mods fit on screen and are bound.
        assertEquals(3, list.getChildCount());
        assertEquals("Rifles & Scopes", title(0));
        assertEquals("Adds five rifles.", ((TextView) row(0).findViewById(R.id.mod_element_description)).getText().toString());
        assertNotNull(((ImageView) row(0).findViewById(R.id.mod_element_image)).getDrawable());
        assertTrue(showsIcon(0, R.drawable.ic_unliked_image));
    }

    @Test
    public void likeTapShowsAndStoresLikeAndSecondTapDropsIt() {
        launch();
        row(1).findViewById(R.id.button_like).performClick();
        assertTrue(showsIcon(1, R.drawable.ic_liked_image));
        // A fresh activity and adapter are built, so the liked icon can only come from
        // getModsFromAssets reading the stored like.
        launch();
        assertTrue(showsIcon(1, R.drawable.ic_liked_image));
        row(1).findViewById(R.id.button_like).performClick();
        assertTrue(showsIcon(1, R.drawable.ic_unliked_image));
        // The second tap removed the only stored filename, leaving the set empty.
        assertTrue(StorageHelper.getLikedMods(activity).isEmpty());
    }

    @Test
    public void rowTapOpensTheModsAddon() throws Exception {
        launch();
        row(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        try (InputStream opened = activity.getContentResolver().openInputStream(intent.getData());
             InputStream bundled = activity.getAssets().open(AssetsHelper.ASSETS_FILES_FOLDER + "grenades.addon")) {
            assertArrayEquals(bundled.readAllBytes(), opened.readAllBytes());
        }
    }

    @Test
    public void updateModsShowsNewListAndRemoveModDropsJustThatRow() {
        launch();
        ModsRecyclerAdapter adapter = (ModsRecyclerAdapter) list.getAdapter();
        ArrayList<Mod> mods = AssetsHelper.getModsFromAssets(activity);
        mods.remove(0);
        adapter.updateMods(mods);
        assertEquals("Pistols", title(0));
        assertEquals(2, list.getChildCount());
        adapter.removeMod(0);
        assertEquals("Grenades", title(0));
        assertEquals(1, list.getChildCount());
    }
}
