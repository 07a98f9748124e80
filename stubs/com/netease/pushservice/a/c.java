// Stand-in for the NetEase push service SDK's result callback (shrunk name c; plain stand-in).
package com.netease.pushservice.a;

public abstract class c {
    public abstract void a(b_2 result);
}
