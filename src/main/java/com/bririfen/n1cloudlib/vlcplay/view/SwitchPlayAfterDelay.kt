/*
 * Three seconds after a switch, it reloads the subtitle and audio tracks, the play info and the
 * skip points, then sets isFirst.
 */
package com.bririfen.n1cloudlib.vlcplay.view

import kotlinx.coroutines.delay

suspend fun switchPlayAfterDelay(view: VLCView) {
    delay(3000);
    view.subtiteState = 1;
    view.getSubtitle();
    view.getAudio();
    view.act.setPlayInfo();
    view.setSeekPoint(view.act.jumpStart.toInt(), view.act.jumpEnd.toInt());
    view.isFirst = true;
}
