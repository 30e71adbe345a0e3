// Stand-in for the ad SDK's (com.yandex.mobile.ads) resource loader handed to BannerConfig.Builder.
package com.yandex.mobile.ads.impl;

import resources.ResourceLoader;

public class xx implements ResourceLoader {
}
