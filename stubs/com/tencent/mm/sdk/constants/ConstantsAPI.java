// Stand-in for the WeChat SDK's command constants (plain stand-in).
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_GETMESSAGE_FROM_WX = 3;
    int COMMAND_SHOWMESSAGE_FROM_WX = 4;
}
