package com.google.android.gms.internal.auth;

/** An optional value: zzb tells whether it is present, zza gives it. */
abstract class zzdh {
    abstract Object zza();

    abstract boolean zzb();
}
