/*
 * Plain mutable holder for one mod's texts, image and addon filenames and liked flag; every field
 * stays null or false until set.
 */
package prol.keq.guns.models;

public class Mod {
    private String name;
    private String description;
    private String imageFilename;
    /**
     * Acts as the mod's key: likes are stored and matched by this filename alone, so two mods
     * sharing it share one like.
     */
    private String addonFilename;
    /**
     * StorageHelper.saveLikedState reads this to decide between adding and removing.
     */
    private boolean liked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageFilename() {
        return imageFilename;
    }

    public void setImageFilename(String imageFilename) {
        this.imageFilename = imageFilename;
    }

    public String getAddonFilename() {
        return addonFilename;
    }

    public void setAddonFilename(String addonFilename) {
        this.addonFilename = addonFilename;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
