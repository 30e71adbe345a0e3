// Stand-in for the premium-helper SDK's purchase state. No billing here: never premium.
package com.zipoapps.premiumhelper;

import android.app.Activity;

public class d_2 {
    /** Whether the user has premium. */
    public static boolean b() {
        return false;
    }

    /** Marks a click so the next interstitial is skipped; no ads here. */
    public static void a() {
    }

    public static final class a_2 {
        /** Shows the consent/privacy form; none applies here. */
        public static void a(android.content.Context context) {
        }
    }
}
