/*
 * Carries only an integer type code, set once at construction.
 */
package com.netease.edu.ucmooc.event;

public class UcmoocEvent {
    public int type;

    public UcmoocEvent(int type) {
        this.type = type;
    }
}
