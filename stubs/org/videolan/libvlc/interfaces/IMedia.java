/*
 * Stand-in for org.videolan.libvlc.interfaces.IMedia: the track and slave types the project reads.
 */
package org.videolan.libvlc.interfaces;

public interface IMedia {

    abstract class Track {
        public static class Type {
            public static final int Audio = 0;
            public static final int Video = 1;
        }

        public int type;
        public String codec;
        public String language;
        public int level;
    }

    class AudioTrack extends Track {
        public int channels;
        public int rate;
    }

    class VideoTrack extends Track {
        /** Frame orientation; 0 is upright, the two below are turned by 90 degrees. */
        public static class Orientation {
            public static final int LeftBottom = 1;
            public static final int RightTop = 2;
        }

        public int width;
        public int height;
        public int sarNum = 1;
        public int sarDen = 1;
        public int frameRateNum;
        public int frameRateDen = 1;
        public int orientation;
    }

    class Slave {
        public static class Type {
            public static final int Subtitle = 0;
        }
    }
}
