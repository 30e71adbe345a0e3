/*
 * Provides a coroutine scope tied to a Lifecycle that subclasses supply through d(). f() launches
 * a block in that scope.
 */
package androidx.lifecycle;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public abstract class o_2 implements CoroutineScope {
    public abstract Lifecycle d();

    public final void f(Function2 block) {
        // Adds nothing to the scope's own coroutine context and starts the coroutine at once with
        // default scheduling.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new n_2(this, block, null));
    }
}
