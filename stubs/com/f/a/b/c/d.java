package com.f.a.b.c;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Adapter: Universal Image Loader's RoundedBitmapDisplayer (...core.display) under its
 * ProGuard-shrunk name.
 */
public class d extends RoundedBitmapDisplayer {

    public d(int cornerRadiusPixels, int marginPixels) {
        super(cornerRadiusPixels, marginPixels);
    }
}
