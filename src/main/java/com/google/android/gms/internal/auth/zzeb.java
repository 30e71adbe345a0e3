/*
 * Subclasses supply the byte accessors and sizes; the constructor keeps the given array itself,
 * without copying it.
 */
package com.google.android.gms.internal.auth;

/** Byte sequence over an array. */
abstract class zzeb {
    final byte[] zza;

    zzeb(byte[] bytes) {
        this.zza = bytes;
    }

    abstract byte zza(int index);

    abstract byte zzb(int index);

    abstract int zzc();

    abstract int zzd();
}
