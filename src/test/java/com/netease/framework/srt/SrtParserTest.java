/*
 * Writes a two-cue SRT file, starting with a byte-order mark and using CRLF line ends, and checks
 * which cue SrtParser finds at given millisecond positions.
 */
package com.netease.framework.srt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;

public class SrtParserTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void findsTheCueShownAtAPosition() throws Exception {
        File srt = folder.newFile("lesson.srt");
        FileOutputStream out = new FileOutputStream(srt);
        out.write(("\uFEFF1\r\n00:00:01,000 --> 00:00:02,500\r\n第一句\r\n\r\n"
                + "2\r\n00:01:02,050 --> 00:01:04,000\r\nline one\r\nline two\r\n").getBytes("UTF-8"));
        out.close();

        SrtParser parser = new SrtParser(srt.getPath());

        // Start times are inclusive and end times exclusive: 999 is before cue 1, 1000 and 2499
        // fall in it, and 2500 is past it.
        assertNull(parser.findCue(999));
        assertEquals("第一句", parser.findCue(1000).getFirstLine());
        // A one-line cue gives an empty second line, not null.
        assertEquals("", parser.findCue(2499).getSecondLine());
        assertNull(parser.findCue(2500));
        // 00:01:02,050 is 62050 ms and 00:01:04,000 is 64000 ms, so 63000 falls in the second cue.
        SrtCue cue = parser.findCue(63000);
        assertEquals("line one", cue.getFirstLine());
        assertEquals("line two", cue.getSecondLine());
        assertEquals(64000, cue.getEndTime());
        assertEquals(62050, cue.getStartTime());
    }
}
