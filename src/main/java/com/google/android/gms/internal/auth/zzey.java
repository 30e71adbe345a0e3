package com.google.android.gms.internal.auth;

/** A list that can give a mutable copy with the given capacity. */
interface zzey {
    zzey zzd(int capacity);
}
