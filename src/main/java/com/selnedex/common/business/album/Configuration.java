/*
 * Settings a gallery screen hands to GalleryFragment: camera tile, shade over selected items,
 * preview on tap, grid columns, dialog sizes and how many items may be chosen.
 */
package com.selnedex.common.business.album;

public class Configuration {

    public final boolean hasCamera;
    public final boolean hasShade;
    public final boolean hasPreview;
    public final int spaceSize;
    public final int dialogHeight;
    public final int dialogMode;
    public final int maximum;

    private Configuration(Builder builder) {
        hasCamera = builder.hasCamera;
        hasShade = builder.hasShade;
        hasPreview = builder.hasPreview;
        spaceSize = builder.spaceSize;
        dialogHeight = builder.dialogHeight;
        dialogMode = builder.dialogMode;
        maximum = builder.maximum;
    }

    public static class Builder {
        private boolean hasCamera;
        private boolean hasShade;
        private boolean hasPreview;
        private int spaceSize = 4;
        private int dialogHeight;
        private int dialogMode;
        private int maximum = 1;

        public Builder hasCamera(boolean hasCamera) {
            this.hasCamera = hasCamera;
            return this;
        }

        public Builder hasShade(boolean hasShade) {
            this.hasShade = hasShade;
            return this;
        }

        public Builder hasPreview(boolean hasPreview) {
            this.hasPreview = hasPreview;
            return this;
        }

        public Builder setSpaceSize(int spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public Builder setDialogHeight(int dialogHeight) {
            this.dialogHeight = dialogHeight;
            return this;
        }

        public Builder setDialogMode(int dialogMode) {
            this.dialogMode = dialogMode;
            return this;
        }

        public Builder setMaximum(int maximum) {
            this.maximum = maximum;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
