// Stand-in for the maker's web-bridge library: the session of a page with the bridge.
package com.netease.edu.session;

public class WebSession {
    public void close() {
    }
}
