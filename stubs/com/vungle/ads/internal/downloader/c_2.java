// Stand-in for the ad SDK's (com.vungle) downloader type c_2.
package com.vungle.ads.internal.downloader;

public class c_2 {
}
