package com.selrenex.skeleton;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int dark_transparent = 0x7f06007f;
        public static final int light_transparent = 0x7f0600d1;

        private color() {
        }
    }

    public static final class layout {
        public static final int layout_default_item_skeleton = 0x7f0d00b7;
        public static final int layout_shimmer = 0x7f0d00c2;

        private layout() {
        }
    }
}
