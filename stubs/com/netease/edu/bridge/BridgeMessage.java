// Stand-in for the maker's web-bridge library: a message the page sent, body = its JSON arguments.
package com.netease.edu.bridge;

public class BridgeMessage {
    public String body;
}
