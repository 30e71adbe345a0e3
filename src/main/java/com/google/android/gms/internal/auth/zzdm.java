/*
 * Constant supplier: zza() returns the instance given at construction, which may be null, and
 * equality and hashing follow that instance.
 */
package com.google.android.gms.internal.auth;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

final class zzdm implements Serializable, zzdj {
    final Object zza;

    public zzdm(Object obj) {
        this.zza = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof zzdm) {
            Object instance = this.zza;
            Object otherInstance = ((zzdm) obj).zza;
            // Null-safe: a held null matches only another held null.
            return Objects.equals(instance, otherInstance);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the instance's hash, or 31 when it is null.
        return Arrays.hashCode(new Object[]{this.zza});
    }

    @Override
    public final String toString() {
        return "Suppliers.ofInstance(" + String.valueOf(this.zza) + ")";
    }

    @Override
    public final Object zza() {
        return this.zza;
    }
}
