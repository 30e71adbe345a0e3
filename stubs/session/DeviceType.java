// Stand-in for the ad-measurement SDK's device type.
package session;

public enum DeviceType {
    MOBILE, CTV, OTHER
}
