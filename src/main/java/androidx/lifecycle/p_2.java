package androidx.lifecycle;

import functions.BinaryCallback;
import resumption.Resumable;
import runtime.Results;
import runtime.UnitResult;
import scopes.TaskScope;
import suspendable.CoroutineDebugInfo;
import suspendable.SuspendBlock;
import suspension.SuspensionMarker;

@CoroutineDebugInfo(c = "androidx.lifecycle.LifecycleCoroutineScopeImpl$register$1", f = "Lifecycle.kt", l = {}, m = "invokeSuspend")
public final class p_2 extends SuspendBlock implements BinaryCallback {

    public Object i;
    public final LifecycleCoroutineScopeImpl j;

    public p_2(LifecycleCoroutineScopeImpl owner, Resumable<? super p_2> continuation) {
        super(2, (Resumable) continuation);
        this.j = owner;
    }

    @Override
    public final Resumable<UnitResult> create(Object obj, Resumable<?> continuation) {
        p_2 registerBlock = new p_2(j, (Resumable) continuation);
        // Keeps the scope argument so invokeSuspend can read it.
        registerBlock.i = obj;
        return (Resumable<UnitResult>) (Resumable) registerBlock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every invoke builds a fresh instance rather than reusing this one.
        return ((p_2) (Object) create((TaskScope) obj, (Resumable) obj2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspensionMarker coroutineSuspended = SuspensionMarker.COROUTINE_SUSPENDED;
        // A failed incoming result throws here, before any registration.
        Results.throwIfFailure(result);
        TaskScope scope = (TaskScope) this.i;
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = this.j;
        // Only a state at or past INITIALIZED registers. An earlier state goes to the other branch
        // instead.
        if (lifecycleCoroutineScopeImpl.c.b().compareTo(k_2.b_2.INITIALIZED) >= 0) {
            lifecycleCoroutineScopeImpl.c.a(lifecycleCoroutineScopeImpl);
        } else {
            // Acts on the whole context of the launching scope, not just this block.
            com.google.android.play.core.appupdate.d_2.t(scope.scopeContext(), null);
        }
        return UnitResult.INSTANCE;
    }
}
