// Stand-in for the NetEase IM SDK's thumbnail parameters (plain stand-in).
package com.netease.nimlib.sdk.nos.model;

public class NosThumbParam {
    public enum ThumbType {
        Internal, Crop, External
    }
}
