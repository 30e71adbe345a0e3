// Stand-in for the ad SDK's (com.vungle) downloader type a_2.
package com.vungle.ads.internal.downloader;

public class a_2 {
}
