// Stand-in for the premium-helper SDK's main object (purchases, ads, rate dialog, analytics).
// No store and no ads here: the user is never premium; events are only logged.
package com.zipoapps.premiumhelper;

import android.app.Application;
import android.util.Log;
import com.zipoapps.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

public class PremiumHelper {
    public static volatile PremiumHelper E;
    public static final Object C = new Object();

    public final Application application;
    public final PremiumHelperConfiguration configuration;
    /** Rate-dialog state: {@code h} is set while a rate dialog was asked for. */
    public final RateState n = new RateState();
    /** Analytics: {@code q(event)} records an event. */
    public final Events j = new Events();
    /** Purchases: none without a store. */
    public final Purchases i = new Purchases();

    public PremiumHelper(Application application, PremiumHelperConfiguration configuration) {
        this.application = application;
        this.configuration = configuration;
    }

    /** Called once the instance is published; the stand-in has nothing to start. */
    public static void e(PremiumHelper premiumHelper) {
    }

    /** Refreshes the instance's state; nothing is cached by the stand-in. */
    public void h() {
    }

    /** Starts a purchase; no store here, so nothing is bought. */
    public void startPurchase(android.app.Activity activity) {
        Log.i("PremiumHelper", "purchase: no billing");
    }

    /** Opens the support mail with the configured addresses. */
    public void openFeedBackDialog(android.app.Activity activity) {
        com.zipoapps.premiumhelper.util.h_2.d(activity, configuration.b.get("support_email"), configuration.b.get("support_email_vip"));
    }

    /** Asks for a rating; no store to rate in here, so only the pending flag is set (as showRateDialog does). */
    public void openRateDialog(android.app.Activity activity) {
        n.h = true;
    }

    public static final class a_2 {
        public static PremiumHelper a() {
            PremiumHelper instance = E;
            if (instance == null) throw new IllegalStateException("PremiumHelper is not configured");
            return instance;
        }
    }

    public static final class RateState {
        public boolean h;
    }

    public static final class Events {
        public void q(String event) {
            Log.i("PremiumHelper", "event: " + event);
        }

        public void q(String event, android.os.Bundle... params) {
            Log.i("PremiumHelper", "event: " + event + " " + params.length);
        }

        /** Records that a purchase of sku was started from source. */
        public void m(String source, String sku) {
            Log.i("PremiumHelper", "purchase started: " + sku + " from " + source);
        }
    }

    public static final class Purchases {
        /** Whether the user has an active purchase: never, unpaid. */
        public boolean n() {
            return false;
        }
    }
}
