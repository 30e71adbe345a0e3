// Stand-in for the ad SDK's (com.yandex.mobile.ads) error reporter; c(...) is its deferred report.
package com.yandex.mobile.ads.impl;

public class et0 {
    public static void c(et0 reporter, String message, Throwable error) {
    }
}
