package com.netease.framework.srt;

/**
 * One subtitle of an SRT file: its time span in milliseconds and up to two lines of text.
 */
public class SrtCue {
    private final long startTime;
    private final long endTime;
    private final String firstLine;
    private final String secondLine;

    public SrtCue(long startTime, long endTime, String firstLine, String secondLine) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFirstLine() {
        return firstLine;
    }

    public String getSecondLine() {
        return secondLine;
    }
}
