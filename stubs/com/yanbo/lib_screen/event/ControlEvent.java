/*
 * Stand-in for com.yanbo.lib_screen.event.ControlEvent: the renderer's transport info (state TRANSITIONING /
 * PLAYING / PAUSED_PLAYBACK / STOPPED, duration and position as "HH:MM:SS") and rendering info (volume 0-100),
 * posted on the EventBus. Either part may be null.
 */
package com.yanbo.lib_screen.event;

public class ControlEvent {
    private final AvtInfo avtInfo;
    private final RcInfo rcInfo;

    public ControlEvent(AvtInfo avtInfo, RcInfo rcInfo) {
        this.avtInfo = avtInfo;
        this.rcInfo = rcInfo;
    }

    public AvtInfo getAvtInfo() {
        return avtInfo;
    }

    public RcInfo getRcInfo() {
        return rcInfo;
    }

    public static class AvtInfo {
        private final String state;
        private final String mediaDuration;
        private final String timePosition;

        public AvtInfo(String state, String mediaDuration, String timePosition) {
            this.state = state;
            this.mediaDuration = mediaDuration;
            this.timePosition = timePosition;
        }

        public String getState() {
            return state;
        }

        public String getMediaDuration() {
            return mediaDuration;
        }

        public String getTimePosition() {
            return timePosition;
        }
    }

    public static class RcInfo {
        private final int volume;

        public RcInfo(int volume) {
            this.volume = volume;
        }

        public int getVolume() {
            return volume;
        }
    }
}
