// Stand-in for the NetEase push service SDK's call result (shrunk name b_2; plain stand-in).
package com.netease.pushservice.a;

public class b_2 {
    private final boolean success;
    private final Code code;

    public b_2(boolean success, Code code) {
        this.success = success;
        this.code = code;
    }

    public boolean b() {
        return success;
    }

    public Code c() {
        return code;
    }

    public static class Code {
        private final int value;

        public Code(int value) {
            this.value = value;
        }

        public int a() {
            return value;
        }
    }
}
