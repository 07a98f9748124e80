/*
 * Parses the whole file once in the constructor into an in-memory list of cues, then answers
 * position lookups by scanning that list. The constructor reads line by line: a timing line starts
 * a cue and the non-blank lines after it collect its text. A blank line, the next timing line or
 * the end of the file flushes the cue through add.
 */
package com.netease.framework.srt;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a SubRip (.srt) file: blocks of an index line, a "00:00:01,000 --> 00:00:02,500" line
 * and the text lines, separated by blank lines.
 */
public class SrtParser {
    /**
     * Groups 1 to 4 are the start hours, minutes, seconds and fraction, and groups 5 to 8 the end;
     * either a comma or a dot may separate the fraction.
     */
    private static final Pattern TIMING = Pattern.compile(
            "(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})");

    private final List<SrtCue> cues = new ArrayList<SrtCue>();

    public SrtParser(String filePath) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "UTF-8"));
        try {
            // -1 means no cue is under way, so index lines and any text before a timing line are
            // dropped.
            long start = -1;
            long end = 0;
            List<String> text = new ArrayList<String>();
            String line;
            while ((line = reader.readLine()) != null) {
                // Strips byte order marks so that the first line of a file saved with a BOM still
                // matches.
                line = line.replace("\uFEFF", "").trim();
                Matcher timing = TIMING.matcher(line);
                // find is used rather than matches, so any text around the timing on the same line
                // is ignored.
                if (timing.find()) {
                    add(start, end, text);
                    start = millis(timing, 1);
                    end = millis(timing, 5);
                } else if (line.isEmpty()) {
                    add(start, end, text);
                    start = -1;
                } else if (start >= 0) {
                    text.add(line);
                }
            }
            add(start, end, text);
        } finally {
            reader.close();
        }
    }

    private void add(long start, long end, List<String> text) {
        if (start >= 0 && !text.isEmpty()) {
            StringBuilder second = new StringBuilder();
            for (int i = 1; i < text.size(); i++) {
                second.append(i > 1 ? "\n" : "").append(text.get(i));
            }
            // Only the first text line becomes firstLine; the rest are joined with newlines into
            // secondLine, which is empty for a one-line cue.
            cues.add(new SrtCue(start, end, text.get(0), second.toString()));
        }
        text.clear();
    }

    private static long millis(Matcher m, int group) {
        // Pads the fraction to three digits: "5" becomes "500" and "25" becomes "250", so
        // 00:00:01,5 gives 1000 + 500 = 1500.
        String ms = (m.group(group + 3) + "00").substring(0, 3);
        return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
                + Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(ms);
    }

    /**
     * The cue shown at this position (start included, end excluded), or null between cues.
     */
    public SrtCue findCue(long position) {
        // A linear scan that returns the first match, so where cues overlap the earlier one in the
        // file wins.
        for (SrtCue cue : cues) {
            if (position >= cue.getStartTime() && position < cue.getEndTime()) {
                return cue;
            }
        }
        return null;
    }
}
