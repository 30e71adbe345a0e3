package androidx.activity;

import functions.UnaryCallback;
import runtime.UnitResult;
import app.listener.BackPressHandler;

public final class n0_2 extends f0_2 {
    public final UnaryCallback<f0_2, UnitResult> d;

    public n0_2(BackPressHandler handler, boolean enabled) {
        super(enabled);
        this.d = handler;
    }

    @Override
    public final void a() {
        // Passes this instance to the handler, so the handler can read or change its state.
        d.invoke(this);
    }
}
