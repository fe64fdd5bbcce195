/*
 * Builds a vertical RecyclerView in code, fills it with the mods read from assets and answers the
 * adapter's two callbacks. A row tap hands the mod's addon URI to whichever activity can view it.
 * A like tap persists the mod's liked flag and redraws that row.
 */
package prol.keq.guns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import prol.keq.guns.models.Mod;
import prol.keq.guns.utils.StorageHelper;
import prol.keq.guns.utils.adapters.ModsRecyclerAdapter;
import prol.keq.guns.utils.assets.AssetsHelper;

/**
 * Lists the bundled mods, opens a mod's addon on a row tap and stores a like tap.
 */
public class MainActivity extends Activity implements ModsRecyclerAdapter.ModsClickListener {
    private ModsRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ModsRecyclerAdapter(this, this);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        adapter.updateMods(AssetsHelper.getModsFromAssets(this));
    }

    @Override
    public void onModClick(Mod mod) {
        startActivity(new Intent(Intent.ACTION_VIEW, AssetsHelper.getAddonUri(mod.getAddonFilename())));
    }

    @Override
    public void onModLikeClick(Mod mod, int position) {
        // saveLikedState reads mod.isLiked(), so the flag must already hold the new state when
        // this callback runs; only the tapped position is rebound.
        StorageHelper.saveLikedState(this, mod);
        adapter.notifyItemChanged(position);
    }
}
