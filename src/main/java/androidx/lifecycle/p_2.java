/*
 * Registers a lifecycle-bound coroutine scope as an observer of its lifecycle when the coroutine
 * runs, or cancels the scope's job if the lifecycle is already at or past destruction. create()
 * stores the receiving scope in i, and invoke() builds a fresh instance and runs it straight away.
 */
package androidx.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Completes without suspending: it does one state check and returns Unit.
 */
@DebugMetadata(c = "androidx.lifecycle.LifecycleCoroutineScopeImpl$register$1", f = "Lifecycle.kt", l = {}, m = "invokeSuspend")
public final class p_2 extends SuspendLambda implements Function2<Object, Object, Object> {

    // Holds the CoroutineScope given as the receiver to create(), which invokeSuspend reads back.
    public Object i;
    public final LifecycleCoroutineScopeImpl j;

    public p_2(LifecycleCoroutineScopeImpl owner, Continuation<? super p_2> continuation) {
        super(2, (Continuation) continuation);
        this.j = owner;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        p_2 registerBlock = new p_2(j, (Continuation) continuation);
        // The receiver has to be stored on the new instance, because invokeSuspend runs on that
        // copy, not on this.
        registerBlock.i = obj;
        return (Continuation<Unit>) (Continuation) registerBlock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((p_2) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.i;
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl = this.j;
        // In the androidx State enum only DESTROYED sorts below INITIALIZED, so every other state
        // adds the scope as an observer.
        if (lifecycleCoroutineScopeImpl.getLifecycle$lifecycle_common().getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
            lifecycleCoroutineScopeImpl.getLifecycle$lifecycle_common().addObserver(lifecycleCoroutineScopeImpl);
        } else {
            // Cancels the coroutine's own job, so no observer is registered on a lifecycle that is
            // already gone.
            JobKt.cancel(scope.getCoroutineContext(), null);
        }
        return Unit.INSTANCE;
    }
}
