// Stand-in for the premium-helper SDK's configuration keys.
package nf;

public class b_2 {
    public static final class c_2 {
        public final String a;

        c_2(String a) {
            this.a = a;
        }
    }

    public enum e_2 { STARS, THUMBSUP }

    public enum b_3 { SESSION, GLOBAL }

    public static final c_2 k = new c_2("main_sku");
    public static final c_2 l = new c_2("onetime_offer");
    public static final c_2 m = new c_2("onetime_offer_strikethrough");
    public static final c_2 n = new c_2("banner_ad_id");
    public static final c_2 o = new c_2("interstitial_ad_id");
    public static final c_2 p = new c_2("native_ad_id");
    public static final c_2 q = new c_2("rewarded_ad_id");
    public static final c_2 r = new c_2("exit_banner_ad_id");
    public static final c_2 s = new c_2("exit_native_ad_id");
    public static final c_2 v = new c_2("rate_us_session_start");
    public static final c_2 w = new c_2("rate_us_mode");
    public static final c_2 y = new c_2("terms_url");
    public static final c_2 z = new c_2("privacy_url");
    public static final c_2 A = new c_2("show_interstitial_onboarding_basic");
    public static final c_2 C = new c_2("show_relaunch_on_resume");
    public static final c_2 D = new c_2("interstitial_capping_seconds");
    public static final c_2 E = new c_2("interstitial_capping_type");
    public static final c_2 G = new c_2("happy_moment_capping_seconds");
    public static final c_2 J = new c_2("happy_moment_capping_type");
    public static final c_2 X = new c_2("show_trial_on_cta");
    public static final c_2 b0 = new c_2("ads_provider");
    public static final c_2 d0 = new c_2("applovin_mrec_ad_id");
    public static final c_2 o0 = new c_2("rate_us_type");
    public static final c_2 p0 = new c_2("support_email");
    public static final c_2 q0 = new c_2("support_email_vip");
}
