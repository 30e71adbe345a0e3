package com.google.android.gms.internal.auth;

/** Owner of the blocked-packages flag; only stored by it. */
final class zzhu {
}
