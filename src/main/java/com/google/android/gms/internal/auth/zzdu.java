/*
 * Growable list of primitive booleans backed by the array zzb, of which only the first zzc slots
 * are live. Mutators call zza() before touching state and bump modCount on structural changes,
 * while reads go straight to the array. Appending past capacity grows the array by about half;
 * addAll and equals take fast paths when the other side is also a zzdu.
 */
package com.google.android.gms.internal.auth;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

final class zzdu extends zzdq implements RandomAccess, zzgd {
    /**
     * Shared empty instance, built once at class load with zzb() invoked on it right after
     * construction.
     */
    private static final zzdu zza;
    private boolean[] zzb;
    private int zzc;

    static {
        zzdu emptyList = new zzdu(new boolean[0], 0);
        zza = emptyList;
        emptyList.zzb();
    }

    public zzdu() {
        this(new boolean[10], 0);
    }

    private zzdu(boolean[] elements, int count) {
        this.zzb = elements;
        this.zzc = count;
    }

    private final String zzf(int i) {
        return "Index:" + i + ", Size:" + this.zzc;
    }

    private final void zzg(int i) {
        // Valid indexes for get, set and remove are 0 through size-1; add(int, Object) also
        // accepts size itself.
        if (i < 0 || i >= this.zzc) {
            throw new IndexOutOfBoundsException(zzf(i));
        }
    }

    @Override
    public final void add(int i, Object obj) {
        // Unboxing comes first, so a null or non-Boolean argument throws before any state changes.
        boolean z = ((Boolean) obj).booleanValue();
        zza();
        if (i >= 0) {
            int count = this.zzc;
            if (i <= count) {
                boolean[] elements = this.zzb;
                if (count < elements.length) {
                    System.arraycopy(elements, i, elements, i + 1, count - i);
                } else {
                    // Grow the backing array by about half and leave a gap at i.
                    boolean[] grown = new boolean[((count * 3) / 2) + 1];
                    // With 10 elements in a full array and i = 4, the new array has 16 slots;
                    // elements 0-3 stay, 4-9 move to 5-10, and slot 4 is then filled.
                    System.arraycopy(elements, 0, grown, 0, i);
                    System.arraycopy(this.zzb, i, grown, i + 1, this.zzc - i);
                    this.zzb = grown;
                }
                this.zzb[i] = z;
                this.zzc++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(zzf(i));
    }

    @Override
    public final boolean add(Object obj) {
        zze(((Boolean) obj).booleanValue());
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        zza();
        zzez.zze(collection);
        if (!(collection instanceof zzdu)) {
            return super.addAll(collection);
        }
        zzdu booleanArrayList = (zzdu) collection;
        int otherCount = booleanArrayList.zzc;
        if (otherCount == 0) {
            return false;
        }
        int count = this.zzc;
        // Rejects a combined size above Integer.MAX_VALUE before the sum can overflow.
        if (Integer.MAX_VALUE - count < otherCount) {
            throw new OutOfMemoryError();
        }
        int newCount = count + otherCount;
        boolean[] elements = this.zzb;
        if (newCount > elements.length) {
            // Grows to exactly the combined size, leaving no spare capacity.
            this.zzb = Arrays.copyOf(elements, newCount);
        }
        System.arraycopy(booleanArrayList.zzb, 0, this.zzb, this.zzc, booleanArrayList.zzc);
        this.zzc = newCount;
        this.modCount++;
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof zzdu)) {
            return super.equals(obj);
        }
        zzdu booleanArrayList = (zzdu) obj;
        if (this.zzc != booleanArrayList.zzc) {
            return false;
        }
        boolean[] otherElements = booleanArrayList.zzb;
        for (int i = 0; i < this.zzc; i++) {
            if (this.zzb[i] != otherElements[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        zzg(i);
        return Boolean.valueOf(this.zzb[i]);
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int index = 0; index < this.zzc; index++) {
            // Folds elements with multiplier 31 from a start of 1, with zzez.zza giving each
            // element's hash.
            i = (i * 31) + zzez.zza(this.zzb[index]);
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Boolean)) {
            // A null or non-Boolean never matches, so contains returns false for it.
            return -1;
        }
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int count = this.zzc;
        for (int index = 0; index < count; index++) {
            if (this.zzb[index] == booleanValue) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        zza();
        zzg(i);
        boolean[] elements = this.zzb;
        boolean z = elements[i];
        int count = this.zzc;
        // Removing the last element needs no shift; the stale slot past zzc is ignored.
        if (i < count - 1) {
            System.arraycopy(elements, i + 1, elements, i, (count - i) - 1);
        }
        this.zzc--;
        this.modCount++;
        return Boolean.valueOf(z);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        zza();
        // Other bad bounds (negative fromIndex, toIndex past size) make System.arraycopy throw.
        // Removing [2,5) from 7 elements moves 5-6 to 2-3, leaving size 4.
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        boolean[] elements = this.zzb;
        System.arraycopy(elements, toIndex, elements, fromIndex, this.zzc - toIndex);
        this.zzc -= toIndex - fromIndex;
        this.modCount++;
    }

    @Override
    public final Object set(int i, Object obj) {
        boolean z = ((Boolean) obj).booleanValue();
        zza();
        zzg(i);
        boolean[] elements = this.zzb;
        boolean previous = elements[i];
        // Replacing a value is not structural, so modCount stays unchanged.
        elements[i] = z;
        return Boolean.valueOf(previous);
    }

    @Override
    public final int size() {
        return this.zzc;
    }

    @Override
    public final zzey zzd(int i) {
        // Copies into an array of i slots; i below the current size throws
        // IllegalArgumentException. Size 3 with i = 8 gives three elements in eight slots.
        if (i >= this.zzc) {
            return new zzdu(Arrays.copyOf(this.zzb, i), this.zzc);
        }
        throw new IllegalArgumentException();
    }

    public final void zze(boolean z) {
        zza();
        int count = this.zzc;
        boolean[] elements = this.zzb;
        if (count == elements.length) {
            // Full array: grow to count*3/2+1 slots, e.g. 10 to 16, or 0 to 1 when empty.
            boolean[] grown = new boolean[((count * 3) / 2) + 1];
            System.arraycopy(elements, 0, grown, 0, count);
            this.zzb = grown;
        }
        boolean[] target = this.zzb;
        int index = this.zzc;
        this.zzc = index + 1;
        target[index] = z;
    }
}
