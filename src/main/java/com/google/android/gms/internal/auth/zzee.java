package com.google.android.gms.internal.auth;

final class zzee {
    /** Checks that start..end lies in 0..size and returns its length. */
    static int zzi(int start, int end, int size) {
        int length = end - start;
        if ((start | end | length | (size - end)) < 0) {
            throw new IndexOutOfBoundsException("Bad range: " + start + ", " + end + ", size " + size);
        }
        return length;
    }
}
