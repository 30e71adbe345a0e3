package com.google.android.gms.internal.auth;

/** A named flag with a default value; subclasses parse the stored string in zza. */
abstract class zzdc {
    final zzcz zza;
    final String zzb;
    final Object zzc;
    final boolean zzd;

    zzdc(zzcz factory, String name, Object defaultValue, boolean preferLocal, Object extra) {
        this.zza = factory;
        this.zzb = name;
        this.zzc = defaultValue;
        this.zzd = preferLocal;
    }

    abstract Object zza(Object obj);

    String zzc() {
        return this.zzb;
    }
}
