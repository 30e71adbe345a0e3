/*
 * Turns a flag's stored string into a Boolean: a zzcb.zzc match gives true and is tested first, a
 * zzcb.zzd match gives false, and anything else is logged and yields null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcw extends zzdc {
    public zzcw(zzcz factory, String str, Boolean bool, boolean z) {
        super(factory, str, bool, true, null);
    }

    @Override
    public final Object zza(Object obj) {
        String str = (String) obj;
        if (zzcb.zzc.matcher(str).matches()) {
            return true;
        }
        if (zzcb.zzd.matcher(str).matches()) {
            return false;
        }
        Log.e("PhenotypeFlag", "Invalid boolean value for " + super.zzc() + ": " + str);
        return null;
    }
}
