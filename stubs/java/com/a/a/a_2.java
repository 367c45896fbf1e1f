/*
 * Stand-in for the crash reporting kit (not served by any registry): built from its core
 * configuration; its log call writes to android.util.Log.
 */
package com.a.a;

import android.util.Log;

import com.a.a.c.f;

public class a_2 {
    private final f core;

    private a_2(f core) {
        this.core = core;
    }

    public static void a(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public static class a_3 {
        private f core;

        public a_3 a(f core) {
            this.core = core;
            return this;
        }

        public a_2 a() {
            return new a_2(core != null ? core : new f.a_2().a());
        }
    }
}
