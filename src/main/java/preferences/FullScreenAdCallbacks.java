/*
 * Adapts a Kotlin callback and a shared FullScreenAdState to the hooks of its base class. d0 sets
 * triggered on the shared state, a0 and c0 both invoke the callback, and Z does nothing.
 */
package preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FullScreenAdCallbacks extends androidx.preference.f_2 {
    public final Function0<Unit> callback;
    public final FullScreenAdState state;

    @Override
    public final void Z() {
    }

    public FullScreenAdCallbacks(Function0<Unit> callback, FullScreenAdState state) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final void d0() {
        this.state.triggered = true;
    }

    @Override
    public final void a0() {
        this.callback.invoke();
    }

    @Override
    public final void c0() {
        this.callback.invoke();
    }
}
