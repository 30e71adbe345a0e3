// Stand-in for the ad SDK's (com.vungle) downloader; a(...) is its deferred download callback.
package com.vungle.ads.internal.downloader;

public class b_2 {
    public static void a(b_2 downloader, c_2 request, a_2 listener) {
    }
}
