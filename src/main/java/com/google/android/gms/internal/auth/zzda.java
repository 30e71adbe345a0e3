package com.google.android.gms.internal.auth;

import android.content.Context;

/** Flags context: the app context and the optional hermetic file overrides. */
abstract class zzda {
    abstract Context zza();

    abstract zzdj zzb();
}
