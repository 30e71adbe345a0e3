// Stand-in for the ad SDK's ad-unit configuration (no ads are loaded here).
package com.zipoapps.ads.config

class AdManagerConfiguration {
    var banner: String? = null
    var interstitial: String = ""
    var rewarded: String? = null
    var native: String? = null
    var exit_banner: String? = null
    var exit_native: String? = null
    var testAdvertisingIds: List<String>? = null

    class Builder {
        private val config = AdManagerConfiguration()
        fun bannerAd(id: String) = apply { config.banner = id }
        fun interstitialAd(id: String) = apply { config.interstitial = id }
        fun rewardedAd(id: String) = apply { config.rewarded = id }
        fun nativeAd(id: String) = apply { config.native = id }
        fun exitBannerAd(id: String) = apply { config.exit_banner = id }
        fun exitNativeAd(id: String) = apply { config.exit_native = id }
        fun build() = config
    }
}
