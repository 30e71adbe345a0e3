// Stand-in for the ad SDK's (com.yandex.mobile.ads) shared config object built from one int.
package com.yandex.mobile.ads.impl;

public class fd2 {
    public final int value;

    public fd2(int value) {
        this.value = value;
    }
}
