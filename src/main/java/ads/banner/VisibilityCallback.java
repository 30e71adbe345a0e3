/*
 * Visible/hidden callback contract, with a shared no-op default implementation.
 */
package ads.banner;

public interface VisibilityCallback {
    NoOpVisibilityCallback DEFAULT_CALLBACK = new NoOpVisibilityCallback();

    void onVisible();

    void onHidden();
}
