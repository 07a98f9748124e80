// Stand-in for the Crashlytics kit (shrunk name com.c.a.a_2; plain stand-in).
package com.c.a;

public class a_2 {
}
