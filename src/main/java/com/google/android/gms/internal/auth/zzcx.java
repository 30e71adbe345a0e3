/*
 * Turns a flag's stored string into a Double via Double.parseDouble; unparseable text such as
 * "abc" is logged with the flag's name and yields null instead of throwing.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcx extends zzdc {
    public zzcx(zzcz factory, String str, Double d, boolean z) {
        super(factory, str, d, true, null);
    }

    @Override
    public final Object zza(Object obj) {
        String str = (String) obj;
        try {
            return Double.valueOf(Double.parseDouble(str));
        } catch (NumberFormatException e) {
            Log.e("PhenotypeFlag", "Invalid double value for " + super.zzc() + ": " + str);
            return null;
        }
    }
}
