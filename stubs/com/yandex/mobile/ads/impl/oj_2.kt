// Stand-in for the ad SDK's segment downloader and its progress listener (oj_2.a_2).
package com.yandex.mobile.ads.impl

class oj_2 {
    interface a_2 {
        fun a(contentLength: Long, bytesDownloaded: Long, percentDownloaded: Long)
    }
}
