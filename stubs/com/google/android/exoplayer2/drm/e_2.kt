// Stand-in for the media player library: DRM session event listener (e_2.a_2).
package com.google.android.exoplayer2.drm

class e_2 {
    interface a_2 {
        fun b()
        fun e(error: Exception)
    }
}
