/*
 * Adapts a function into the abstract callback, so that running the callback hands the callback
 * itself to the stored function.
 */
package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class n0_2 extends f0_2 {
    public final Function1<f0_2, Unit> d;

    public n0_2(Function1<f0_2, Unit> handler, boolean enabled) {
        super(enabled);
        this.d = handler;
    }

    @Override
    public final void a() {
        // Passes this instance as the argument, so the handler can read or change the enabled flag
        // and the cancellable list on the same object.
        d.invoke(this);
    }
}
