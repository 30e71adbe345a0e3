// Stand-in for the ad-measurement SDK's output device state.
package session;

public enum OutputDeviceState {
    NOT_DETECTED, UNKNOWN
}
