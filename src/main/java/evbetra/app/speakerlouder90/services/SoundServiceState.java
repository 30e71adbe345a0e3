package evbetra.app.speakerlouder90.services;

/** Holds whether SoundService is running: set in its onStartCommand, cleared in its onDestroy. */
public final class SoundServiceState {
    public static boolean isRunning;
}
