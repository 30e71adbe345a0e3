/*
 * JUnit tests of small collection and value types. zzdu behaves as a list of Booleans that can be
 * copied and frozen, and zzdy is a view over part of a byte array. zzdl computes its value once,
 * and zzdm and zzdi each wrap one value.
 */
package com.google.android.gms.internal.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class AuthCollectionsTest {

    @Test
    public void booleanListBehavesAsAList() {
        zzdu list = new zzdu();
        list.add(true);
        list.add(false);
        assertEquals(2, list.size());
        assertEquals(false, list.get(1));
        list.add(0, false);
        // Inserting at 0 shifts the elements right, from [true, false] to [false, true, false].
        assertEquals(Arrays.asList(false, true, false), list);
        assertEquals(true, list.set(1, false));
        // set returns the value it replaced and remove the value it took out, leaving [false,
        // false] before other is appended.
        assertEquals(false, list.remove(0));
        zzdu other = new zzdu();
        other.add(true);
        list.addAll(other);
        assertEquals(Arrays.asList(false, false, true), list);
        assertEquals(Collections.singletonList(true).hashCode(), other.hashCode());
        // Equality and hash code match an ordinary List with the same elements.
        assertTrue(other.equals(Collections.singletonList(true)));
        IndexOutOfBoundsException e = assertThrows(IndexOutOfBoundsException.class, () -> list.get(5));
        // The message gives the bad index and the current size.
        assertEquals("Index:5, Size:3", e.getMessage());
    }

    @Test
    public void frozenListRefusesChangesAndCopyKeepsContents() {
        zzdu list = new zzdu();
        list.add(true);
        // zzd(5) gives an equal but separate list, while zzd(0) is refused.
        zzdu copy = (zzdu) list.zzd(5);
        assertEquals(list, copy);
        assertThrows(IllegalArgumentException.class, () -> list.zzd(0));
        list.zzb();
        assertThrows(UnsupportedOperationException.class, () -> list.add(false));
        copy.add(false);
        // After zzb only the original refuses adds; the copy stays changeable.
        assertEquals(2, copy.size());
    }

    @Test
    public void byteSequenceChecksOnlyItsLength() {
        // A view of the first 2 bytes of {1, 2, 3}, starting at offset 0.
        zzdy bytes = new zzdy(new byte[]{1, 2, 3}, 0, 2);
        assertEquals(2, bytes.zzd());
        assertEquals(0, bytes.zzc());
        assertEquals(2, bytes.zza(1));
        assertEquals("Index > length: 2, 2", assertThrows(ArrayIndexOutOfBoundsException.class, () -> bytes.zza(2)).getMessage());
        assertEquals("Index < 0: -1", assertThrows(ArrayIndexOutOfBoundsException.class, () -> bytes.zza(-1)).getMessage());
        // zzb(2) reads past the view's length and returns the backing array's third byte, 3, with
        // no index error.
        assertEquals(3, bytes.zzb(2));
        // A 2-byte view cannot start at 0 in a 1-byte array.
        assertThrows(IndexOutOfBoundsException.class, () -> new zzdy(new byte[1], 0, 2));
    }

    @Test
    public void suppliersAndOptional() {
        int[] calls = {0};
        zzdl memo = new zzdl(() -> "v" + ++calls[0]);
        assertEquals("v1", memo.zza());
        assertEquals("v1", memo.zza());
        // The supplier ran once; the second zza returned the cached v1.
        assertEquals(1, calls[0]);

        assertEquals(new zzdm("v"), new zzdm("v"));
        // The hash is 31 plus the value's hash, with null counting as 0, so zzdm(null) hashes to
        // 31.
        assertEquals(31 + "v".hashCode(), new zzdm("v").hashCode());
        assertEquals(31, new zzdm(null).hashCode());
        assertFalse(new zzdm(null).equals(new zzdm("v")));
        assertTrue(new zzdm(null).equals(new zzdm(null)));

        zzdi present = new zzdi("x");
        assertSame("x", present.zza());
        assertTrue(present.zzb());
        assertNotEquals(present, new zzdi("y"));
    }
}
