// Stand-in for the NetEase IM SDK's NosTransferProgress (plain stand-in, no members used).
package com.netease.nimlib.sdk.nos.model;

public class NosTransferProgress {
}
