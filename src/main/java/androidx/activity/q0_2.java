package androidx.activity;

/** Style of a system bar (status or navigation bar) passed to d0_2.h. */
public final class q0_2 {
}
