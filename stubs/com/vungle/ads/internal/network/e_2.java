// Stand-in for the ad SDK's (com.vungle) network client; a(...) is its deferred request.
package com.vungle.ads.internal.network;

public class e_2 {
    public static void a(e_2 client, String url, String body) {
    }
}
