/*
 * Keys of ModuleFactory's registry; MLive is the only entry.
 */
package com.netease.edu.ucmooc.app.module;

public enum ModuleType {
    MLive
}
