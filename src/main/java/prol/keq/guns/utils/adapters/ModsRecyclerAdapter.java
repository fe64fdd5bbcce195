/*
 * Shows a list of Mod items in a RecyclerView, one inflated row per mod with its image, title,
 * description and a like button. The list is supplied through updateMods or trimmed with
 * removeMod, and each holder reads its mod from that list when bound. Clicks on a row or on its
 * like button go to the ModsClickListener given at construction; for a like click, the mod's liked
 * flag has already been flipped by the time the listener runs.
 */
package prol.keq.guns.utils.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import prol.keq.guns.R;
import prol.keq.guns.models.Mod;
import prol.keq.guns.utils.assets.AssetsHelper;

public class ModsRecyclerAdapter extends RecyclerView.Adapter<ModsRecyclerAdapter.ModsRecyclerHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until updateMods is called.
     */
    private ArrayList<Mod> mods = new ArrayList<>();

    private final ModsClickListener modsClickListener;
    private final Context context;

    public void updateMods(ArrayList<Mod> mds) {
        // Keeps a reference to the caller's list rather than a copy, so later removeMod calls
        // shrink that same list.
        mods = mds;
        notifyDataSetChanged();
    }

    public void removeMod(int position) {
        // The position must be from 0 to size minus 1, or ArrayList.remove throws. Notifying only
        // the removed item lets the RecyclerView animate that row away instead of rebinding every
        // row.
        mods.remove(position);
        notifyItemRemoved(position);
    }

    public ModsRecyclerAdapter(Context context, ModsClickListener listener) {
        this.context = context;
        modsClickListener = listener;
    }

    @NonNull
    @Override
    public ModsRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ModsRecyclerHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.layout_mod_element, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ModsRecyclerHolder holder, int position) {
        holder.bind(mods.get(position));
    }

    @Override
    public int getItemCount() {
        return mods.size();
    }

    class ModsRecyclerHolder extends RecyclerView.ViewHolder {
        private final ImageView modImage;
        private final TextView modTitle;
        private final TextView modDescription;
        private final ImageButton likeButton;

        public ModsRecyclerHolder(@NonNull View itemView) {
            super(itemView);
            modImage = itemView.findViewById(R.id.mod_element_image);
            modTitle = itemView.findViewById(R.id.mod_element_title);
            modDescription = itemView.findViewById(R.id.mod_element_description);
            // The like button lives inside an included layout
            likeButton = itemView.
                    findViewById(R.id.mod_element_like_button_include)
                    .findViewById(R.id.button_like);
        }

        public void bind(Mod mod) {
            modTitle.setText(mod.getName());
            modDescription.setText(mod.getDescription());
            modImage.setImageURI(AssetsHelper.getImageUri(mod.getImageFilename()));
            // An icon is set on every bind because holders are recycled. Otherwise a row that once
            // showed a liked mod would keep the filled icon for an unliked one.
            if (mod.isLiked())
                likeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_liked_image));
            else likeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unliked_image));
            // Listeners are reattached on each bind so the lambdas capture the mod shown now, not
            // one from an earlier use of this recycled holder.
            itemView.setOnClickListener(v -> modsClickListener.onModClick(mod));
            likeButton.setOnClickListener(v -> {
                mod.setLiked(!mod.isLiked());
                // getAdapterPosition is read when the click happens, so it gives the row's current
                // index even after earlier rows were removed.
                modsClickListener.onModLikeClick(mod, getAdapterPosition());
            });
        }
    }

    public interface ModsClickListener {
        void onModClick(Mod mod);
        void onModLikeClick(Mod mod, int position);
    }
}
