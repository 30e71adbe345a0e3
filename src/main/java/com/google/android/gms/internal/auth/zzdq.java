package com.google.android.gms.internal.auth;

import java.util.AbstractList;

/** List that can be frozen: after zzb, zza throws for every change. */
abstract class zzdq extends AbstractList implements zzey {
    private boolean zza = true;

    final void zza() {
        if (!this.zza) {
            throw new UnsupportedOperationException();
        }
    }

    final void zzb() {
        this.zza = false;
    }
}
