// Stand-in for the premium-helper SDK's facade: its preferences (h), its remote/default config (i),
// premium support and consent (C). Unpaid; no consent form is required here.
package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.fragment.app.FragmentManager;
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog;

public class e_2 {
    private static e_2 instance;

    /** The SDK's own preferences. */
    public final Prefs h;
    /** The SDK's configuration values. */
    public final Config i;
    /** Analytics: {@code q(event, params)} records an event. */
    public final PremiumHelper.Events j = new PremiumHelper.Events();
    /** The rate dialog. */
    public final RateUi o = new RateUi();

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

        /** Stores the user's answer to the rate dialog. */
        public void n(String answer) {
            prefs.edit().putString("rate_intent", answer).apply();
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

        /** The rate-dialog answers are stored in the facade's preferences. */
        public Prefs getH() {
            return a_2.a().h;
        }

        public PremiumHelper.Events getJ() {
            return a_2.a().j;
        }

        public boolean i() {
            return false;
        }
    }

    /** Shows the star-bar rate dialog. */
    public static final class RateUi {
        public void f(FragmentManager fragmentManager, int theme, String source, Object onComplete) {
            RateBarDialog dialog = new RateBarDialog();
            android.os.Bundle args = new android.os.Bundle();
            args.putString("arg_rate_source", source);
            dialog.setArguments(args);
            dialog.show(fragmentManager, "RATE_DIALOG");
        }
    }
}
