package com.google.android.gms.internal.auth;

/** Supplier of one value. */
interface zzdj {
    Object zza();
}
