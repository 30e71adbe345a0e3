/*
 * Turns a flag's stored string into a Long; text Long.parseLong rejects, such as "12x" or an empty
 * string, is logged with the flag's name and yields null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcv extends zzdc {
    public zzcv(zzcz factory, String str, Long l, boolean z) {
        super(factory, str, l, true, null);
    }

    @Override
    public final Object zza(Object obj) {
        String str = (String) obj;
        try {
            return Long.valueOf(Long.parseLong(str));
        } catch (NumberFormatException e) {
            Log.e("PhenotypeFlag", "Invalid long value for " + super.zzc() + ": " + str);
            return null;
        }
    }
}
