package com.nj.wellsign.young.wellsignsdk.image;

/**
 * One picture of the image editor's pager: its file and whether it is picked.
 */
public class Photo {
    public String photoPath;
    public boolean isSelected;
}
