/*
 * A visibility callback whose show and hide notifications both do nothing.
 */
package ads.banner;

public final class NoOpVisibilityCallback implements VisibilityCallback {
    @Override
    public void onVisible() {
    }

    @Override
    public void onHidden() {
    }
}
