package com.netease.framework.model;

/**
 * A model that can tell whether the data it was filled with is usable.
 */
public interface LegalModel {
    boolean check();
}
