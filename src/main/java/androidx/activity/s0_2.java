/*
 * Collects small static helpers that join strings, fill a map with four int entries, send debug or
 * logger output, and turn a duration into milliseconds. It also acts as an instance provider.
 */
package androidx.activity;

import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import provider.InstanceProvider;

public final class s0_2 implements InstanceProvider {
    @Override
    public InstanceProvider.Instance create() {
        // Returns a new Instance on every call, so callers never share one.
        return new InstanceProvider.Instance();
    }

    public static com.applovin.impl.sdk.c.b_2 b(TimeUnit timeUnit, long j2, String str) {
        // Converts the duration before boxing it. For example, TimeUnit.SECONDS with 5 passes
        // 5000L along with the key string.
        return com.applovin.impl.sdk.c.b_2.a(str, Long.valueOf(timeUnit.toMillis(j2)));
    }

    /**
     * Changes the caller's builder in place and returns its whole contents, including anything
     * that was already in it.
     */
    public static String c(StringBuilder sb2, Object obj, String str) {
        sb2.append(obj);
        sb2.append(str);
        return sb2.toString();
    }

    public static StringBuilder d(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    /**
     * The int values are boxed as they go in. If two keys are equal, the later put overwrites the
     * earlier one, so str4 wins over all the others.
     */
    public static void e(int i10, HashMap map, String str, int i11, String str2, int i12, String str3, int i13, String str4) {
        map.put(str, i10);
        map.put(str2, i11);
        map.put(str3, i12);
        map.put(str4, i13);
    }

    public static void f(String str, int i10, String str2) {
        // The first argument is the message prefix and the last is the log tag.
        Log.d(str2, new StringBuilder(str).append(i10).toString());
    }

    public static void g(String str, String str2, com.applovin.impl.sdk.y_2 logger, String str3) {
        // str3 goes to the logger first, and the message is str followed directly by str2.
        logger.b(str3, new StringBuilder(str).append(str2).toString());
    }
}
