package com.beltetec.allinone.messageallinone;

/**
 * One catalogue row: the name shown under the icon, which also routes the tap, and the icon's
 * resource id.
 */
public class EntityItemNoInstall {
    private String name;
    private int image;

    public EntityItemNoInstall(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
