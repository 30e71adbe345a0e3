/*
 * Deprecated view-state callback contract with a shared no-op default.
 */
package ads.banner;

import binding.ViewState;

@Deprecated
public interface StateListener {
    NoOpStateListener DEFAULT_LISTENER = new NoOpStateListener();

    void onStateChanged(ViewState widgetState);
}
