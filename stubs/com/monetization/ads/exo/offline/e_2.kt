// Stand-in for the ad SDK's download progress holder: a() takes a progress update.
package com.monetization.ads.exo.offline

class e_2 {
    @JvmField var contentLength = -1L
    @JvmField var bytesDownloaded = 0L
    @JvmField var percentDownloaded = 0L

    companion object {
        @JvmStatic
        fun a(progress: e_2, contentLength: Long, bytesDownloaded: Long, percentDownloaded: Long) {
            progress.contentLength = contentLength
            progress.bytesDownloaded = bytesDownloaded
            progress.percentDownloaded = percentDownloaded
        }
    }
}
