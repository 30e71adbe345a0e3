/*
 * Static helpers: zze returns its argument or throws NullPointerException on null, and zza hashes
 * a boolean.
 */
package com.google.android.gms.internal.auth;

final class zzez {
    static <T> T zze(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    /** Boolean.hashCode of the value. */
    static int zza(boolean z) {
        return z ? 1231 : 1237;
    }
}
