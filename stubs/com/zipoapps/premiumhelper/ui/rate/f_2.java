// Stand-in for the SDK's rate-dialog modes.
package com.zipoapps.premiumhelper.ui.rate;

public class f_2 {
    public enum b_2 { VALIDATE_INTENT, ALL_STARS }
}
