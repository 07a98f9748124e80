// Stand-in for the NetEase IM SDK's NosTransferInfo (plain stand-in, no members used).
package com.netease.nimlib.sdk.nos.model;

public class NosTransferInfo {
}
