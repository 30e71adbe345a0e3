/*
 * A state listener whose callback ignores the reported widget state.
 */
package ads.banner;

import binding.ViewState;

public final class NoOpStateListener implements StateListener {
    @Override
    public void onStateChanged(ViewState widgetState) {
    }
}
