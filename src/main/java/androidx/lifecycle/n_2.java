/*
 * Implements the launch-when-created block as a suspend lambda. create makes a fresh instance with
 * the same j and block, and invoke builds one and runs it. invokeSuspend steps through label i:
 * state 0 passes j.d() and the block to whenCreated and moves to state 1. If that call suspends,
 * the resume re-enters at state 1 and only finishes.
 */
package androidx.lifecycle;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Suspend block launched by o_2.f: runs the block once the owner's lifecycle is at least CREATED. */
@DebugMetadata(c = "androidx.lifecycle.LifecycleCoroutineScope$launchWhenCreated$1", f = "Lifecycle.kt", l = {}, m = "invokeSuspend")
public final class n_2 extends SuspendLambda implements Function2<Object, Object, Object> {

    // Resume label: 0 before the first step and 1 once whenCreated has been entered.
    public int i;
    public final o_2 j;
    public final Function2 k;

    public n_2(o_2 owner, Function2 block, Continuation<? super n_2> continuation) {
        super(2, (Continuation) continuation);
        this.j = owner;
        this.k = block;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new n_2(j, k, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((n_2) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.i) {
            case 0:
                // A failed result is rethrown here before the block is started.
                ResultKt.throwOnFailure(result);
                // The label is set before the call, so a suspended run resumes into case 1 instead
                // of starting the block again.
                this.i = 1;
                if (PausingDispatcherKt.whenCreated(j.d(), k, this) == coroutineSuspended) {
                    return coroutineSuspended;
                }
                break;
            case 1:
                // On resume, a failure from whenCreated surfaces here; otherwise the coroutine
                // completes with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
