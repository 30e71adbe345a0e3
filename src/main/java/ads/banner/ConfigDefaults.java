/*
 * Holds one shared constant, created once with argument 5.
 */
package ads.banner;

import com.yandex.mobile.ads.impl.fd2;

public interface ConfigDefaults {
    fd2 DEFAULT_CONFIG = new fd2(5);
}
