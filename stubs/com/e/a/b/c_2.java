package com.e.a.b;

/**
 * Universal Image Loader's DisplayImageOptions under the ProGuard-shrunk name of a second shrunk
 * copy of the library: holds the same Builder adapter as {@link com.f.a.b.c_2}.
 */
public final class c_2 {

    private c_2() {
    }

    /** Adapter: DisplayImageOptions.Builder; see {@link com.f.a.b.c_2.a_2}. */
    public static class a_2 extends com.f.a.b.c_2.a_2 {
    }
}
