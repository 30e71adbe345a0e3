package androidx.activity;

/** Style of a system bar (status or navigation bar) passed to EdgeToEdgeImpl.h. */
public final class SystemBarStyle {
}
