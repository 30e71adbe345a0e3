/*
 * Byte view over the first zzc bytes of the zzeb array zza: zza(i) reads with bounds checks,
 * zzb(i) reads without them, zzc() reports start offset 0 and zzd() the length.
 */
package com.google.android.gms.internal.auth;

final class zzdy extends zzeb {
    private final int zzc;

    public zzdy(byte[] bytes, int offset, int length) {
        super(bytes);
        // zzee.zzi checks the range 0..length against the array size before the length is stored.
        zzee.zzi(0, length, bytes.length);
        this.zzc = length;
    }

    @Override
    public final byte zza(int i) {
        int length = this.zzc;
        // Negative when i < 0 or i >= length.
        if (((length - (i + 1)) | i) < 0) {
            if (i < 0) {
                throw new ArrayIndexOutOfBoundsException("Index < 0: " + i);
            }
            throw new ArrayIndexOutOfBoundsException("Index > length: " + i + ", " + length);
        }
        return this.zza[i];
    }

    @Override
    public final byte zzb(int i) {
        return this.zza[i];
    }

    @Override
    public final int zzc() {
        return 0;
    }

    @Override
    public final int zzd() {
        return this.zzc;
    }
}
