/*
 * Turns a flag's stored string into a value by Base64-decoding it and passing the bytes to
 * zzhr.zzk.
 */
package com.google.android.gms.internal.auth;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;

final class zzcy extends zzdc {
    final zzhu zza;

    public zzcy(zzcz factory, String str, Object obj, boolean z, zzhu owner, byte[] bytes) {
        super(factory, "getTokenRefactor__blocked_packages", obj, true, null);
        this.zza = owner;
    }

    @Override
    public final Object zza(Object obj) {
        String str = (String) obj;
        try {
            return zzhr.zzk(Base64.decode(str, 3));
        } catch (IOException | IllegalArgumentException e) {
            Log.e("PhenotypeFlag", "Invalid byte[] value for " + super.zzc() + ": " + str);
            return null;
        }
    }
}
