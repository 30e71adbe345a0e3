// Stand-in for the SDK's support e-mail helper.
package com.zipoapps.premiumhelper.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class h_2 {
    public static void d(Activity activity, String email, String vipEmail) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
