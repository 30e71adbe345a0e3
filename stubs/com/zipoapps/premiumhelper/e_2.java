// Stand-in for the premium-helper SDK's facade: its preferences (h), its remote/default config (i),
// premium support and consent (C). Unpaid; no consent form is required here.
package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class e_2 {
    private static e_2 instance;

    /** The SDK's own preferences. */
    public final Prefs h;
    /** The SDK's configuration values. */
    public final Config i;

    private e_2(Context context) {
        h = new Prefs(context.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE));
        i = new Config();
    }

    public static final class a_2 {
        public static e_2 a() {
            if (instance == null) instance = new e_2(PremiumHelper.a_2.a().application);
            return instance;
        }
    }

    /** Opens the support e-mail for premium users; unpaid here, so it is the plain support mail. */
    public void sendPremiumSupport(Activity activity, Object unused) {
        com.zipoapps.premiumhelper.util.h_2.d(activity, i.i("support_email"), i.i("support_email_vip"));
    }

    public static final class Prefs {
        public final SharedPreferences prefs;

        Prefs(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void o(boolean value, String key) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    /** Values come from the configuration the app gave in PremiumHelperSetup.configure. */
    public static final class Config {
        public String i(String key) {
            String value = PremiumHelper.a_2.a().configuration.b.get(key);
            return value == null ? "" : value;
        }
    }

    /** Consent: {@code C.a().i()} tells whether a personalised-ads consent form applies. */
    public static final class C {
        private static final C INSTANCE = new C();

        public static C a() {
            return INSTANCE;
        }

        public boolean i() {
            return false;
        }
    }
}
