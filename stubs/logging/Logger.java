// Stand-in for the ad SDK's logger type; log(message) writes to the Android log.
package logging;

import android.util.Log;

public interface Logger {
    static void log(String message) {
        Log.i("Logger", message);
    }
}
