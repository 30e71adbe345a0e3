// Stand-in for a messaging SDK's intent handler.
package messaging;

import android.content.Intent;

public class IntentHandler {
    public static int state;

    public void handleIntent(Intent intent) {
    }
}
