/*
 * Refresh callback contract, with one shared default instance available.
 */
package ads.banner;

import androidx.activity.t0_2;

public interface RefreshListener {
    t0_2 DEFAULT = new t0_2();

    void onRefresh();
}
