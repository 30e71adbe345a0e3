package preferences;

/**
 * Shared flag of the full-screen ad callbacks: set once the ad made its impression.
 */
public final class FullScreenAdState {
    public boolean triggered;
}
