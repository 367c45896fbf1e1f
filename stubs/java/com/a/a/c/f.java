/*
 * Stand-in for the crash reporting SDK's core configuration (not served by any registry).
 */
package com.a.a.c;

public class f {

    private f() {
    }

    public static class a_2 {
        public f a() {
            return new f();
        }
    }
}
