package com.bririfen.n1cloudlib.vlcplay.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Episode numbers from file names (the part before the first dot is dropped first). */
public class VideoNumberExtractorTest {
    private static String n(String name) {
        return VideoNumberExtractor.INSTANCE.getVideoNumber(name);
    }

    @Test
    public void numbers() {
        assertEquals("07", n("01.Show.E07.mp4"));
        assertEquals("12", n("x.12.1080P.mkv"));
        assertEquals("05", n("01.Show.S02E05.mp4"));
        assertEquals("03", n("x.Show2.EP03.mp4"));
        assertEquals("", n("x.Show.mkv"));
    }
}
