package com.google.android.gms.internal.auth;

/** Factory the flags are created from; only passed through to them. */
final class zzcz {
}
