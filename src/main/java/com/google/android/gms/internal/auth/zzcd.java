/*
 * Immutable value pairing a required Android Context with an optional zzdj of hermetic file
 * overrides, read back through zza() and zzb(). Equality is checked against any zzda through its
 * accessors, so a different zzda implementation holding the same pair compares equal.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

final class zzcd extends zzda {
    private final Context zza;
    private final zzdj zzb;

    public zzcd(Context context, zzdj hermeticFileOverrides) {
        // A null context is rejected at construction, while null overrides are allowed and handled
        // by equals, hashCode and toString.
        if (context == null) {
            throw new NullPointerException("Null context");
        }
        this.zza = context;
        this.zzb = hermeticFileOverrides;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof zzda) {
            zzda other = (zzda) obj;
            if (!this.zza.equals(other.zza())) {
                return false;
            }
            zzdj overrides = this.zzb;
            zzdj otherOverrides = other.zzb();
            // Null overrides equal only null overrides; a non-null value on the other side falls
            // through to false.
            if (overrides == null) {
                if (otherOverrides == null) {
                    return true;
                }
            } else if (overrides.equals(otherOverrides)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.zza.hashCode();
        zzdj overrides = this.zzb;
        // Absent overrides contribute 0, matching equals, which treats two null overrides as
        // equal.
        return (hashCode ^ 1000003) * 1000003 ^ (overrides == null ? 0 : overrides.hashCode());
    }

    @Override
    public final String toString() {
        return "FlagsContext{context=" + this.zza.toString() + ", hermeticFileOverrides=" + String.valueOf(this.zzb) + "}";
    }

    @Override
    public final Context zza() {
        return this.zza;
    }

    @Override
    public final zzdj zzb() {
        return this.zzb;
    }
}
