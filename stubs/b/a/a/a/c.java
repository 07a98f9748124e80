// Stand-in for Fabric (crash report set-up, shrunk name b.a.a.a.c; plain stand-in that reports nothing).
package b.a.a.a;

import android.content.Context;

public class c {
    public static void a(Context context, Object... kits) {
    }
}
