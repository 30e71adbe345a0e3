package com.google.android.gms.internal.auth;

import java.util.regex.Pattern;

/** Words a boolean flag accepts as true (zzc) and as false (zzd). */
final class zzcb {
    static final Pattern zzc = Pattern.compile("^(1|true|t|on|yes|y)$", Pattern.CASE_INSENSITIVE);
    static final Pattern zzd = Pattern.compile("^(0|false|f|off|no|n)$", Pattern.CASE_INSENSITIVE);
}
