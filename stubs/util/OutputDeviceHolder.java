// Stand-in for the ad-measurement SDK's holder of the detected output device state.
package util;

import session.OutputDeviceState;

public class OutputDeviceHolder {
    public static OutputDeviceState state = OutputDeviceState.UNKNOWN;
}
