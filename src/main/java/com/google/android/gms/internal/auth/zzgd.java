package com.google.android.gms.internal.auth;

/** A list of primitive booleans. */
interface zzgd extends zzey {
}
