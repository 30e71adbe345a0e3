package androidx.activity;

/** Holds whether SoundService is running: set in its onStartCommand, cleared in its onDestroy. */
public final class c0_2 {
    public static boolean e;
}
