// Stand-in for the premium-helper SDK's configuration and its builder (a_2).
package com.zipoapps.premiumhelper.configuration.appconfig;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class PremiumHelperConfiguration {
    public final Class<?> mainActivityClass;
    public final Class<?> introActivityClass;
    public final Map<String, String> b;

    public PremiumHelperConfiguration(Class<?> mainActivityClass, Class<?> introActivityClass, Object pushClass,
            int[] c, int[] startLikeProLayouts, Object startLikeProNoTrial, Object startLikeProSkus,
            int[] relaunchLayouts, int[] relaunchOneTimeLayouts, boolean debug, boolean k, boolean l,
            zf.e_2 rateBarStyle, Bundle adsExtras, Map<String, String> params) {
        this.mainActivityClass = mainActivityClass;
        this.introActivityClass = introActivityClass;
        this.b = params;
    }

    public static final class a_2 {
        public Class<?> i;
        public Class<?> j;
        public final Map<String, String> b = new HashMap<>();
        public int[] c = new int[0];
        public int[] d = new int[0];
        public int[] g = new int[0];
        public int[] h = new int[0];
        public boolean k;
        public boolean l;
        public zf.e_2 m;
        public final Bundle n = new Bundle();

        public a_2(int unused) {
        }

        /** Stores a parameter by its key, in its text form. */
        public a_2 a(nf.b_2.c_2 param, Object value) {
            b.put(param.a, String.valueOf(value));
            return this;
        }
    }
}
