/*
 * Memoizing supplier: the first zza() call runs the wrapped zzdj once, caches the result in zzc
 * and drops the delegate, so later calls only return the cache.
 */
package com.google.android.gms.internal.auth;

final class zzdl implements zzdj {
    /**
     * Set to null after the first call; toString then prints the cached value instead of the
     * delegate.
     */
    volatile zzdj zza;
    volatile boolean zzb;
    Object zzc;

    public zzdl(zzdj supplier) {
        supplier.getClass();
        this.zza = supplier;
    }

    @Override
    public final String toString() {
        Object obj = this.zza;
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        if (obj == null) {
            obj = "<supplier that returned " + String.valueOf(this.zzc) + ">";
        }
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final Object zza() {
        // Double-checked locking: the delegate is queried once and then released.
        if (!this.zzb) {
            synchronized (this) {
                if (!this.zzb) {
                    zzdj supplier = this.zza;
                    supplier.getClass();
                    Object obj = supplier.zza();
                    // zzc is written before the volatile zzb, so a thread that reads zzb as true
                    // also sees zzc.
                    this.zzc = obj;
                    this.zzb = true;
                    this.zza = null;
                    return obj;
                }
            }
        }
        return this.zzc;
    }
}
