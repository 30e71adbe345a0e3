package androidx.appcompat.app;

/** Outlined call made before the notification channel is created; what it did is not known, so it does nothing. */
public final class t_2 {
    public static void b() {
    }
}
