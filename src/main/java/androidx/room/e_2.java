package androidx.room;

import java.util.concurrent.Callable;

import functions.BinaryCallback;
import resumption.Resumable;
import runtime.Results;
import runtime.UnitResult;
import scopes.CancellableResumable;
import scopes.TaskScope;
import suspendable.CoroutineDebugInfo;
import suspendable.SuspendBlock;
import suspension.SuspensionMarker;

/**
 * Runs the callable and resumes the captured continuation with its result,
 * or with a failure if the call throws.
 */
@CoroutineDebugInfo(c = "androidx.room.CoroutinesRoom$Companion$execute$4$job$1", f = "CoroutinesRoom.kt", l = {}, m = "invokeSuspend")
public final class e_2 extends SuspendBlock implements BinaryCallback {
    public final Callable<Object> i;
    public final CancellableResumable<Object> j;

    public e_2(Callable<Object> callable, CancellableResumable<Object> continuation, Resumable<? super e_2> completion) {
        super(2, (Resumable) completion);
        this.i = callable;
        this.j = continuation;
    }

    @Override
    public final Resumable<UnitResult> create(Object obj, Resumable<?> completion) {
        // The copy shares both the callable and the captured continuation.
        return (Resumable<UnitResult>) (Resumable) new e_2(this.i, this.j, (Resumable) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((e_2) (Object) create((TaskScope) obj, (Resumable) obj2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object x4) {
        Resumable<Object> capturedContinuation = this.j;

        SuspensionMarker coroutineSuspended = SuspensionMarker.COROUTINE_SUSPENDED;

        // A failed input throws here, before the callable runs, and leaves the captured
        // continuation unresumed.
        Results.throwIfFailure(x4);
        try {
            Object result = this.i.call();

            // The value goes to the captured continuation, while this block's own completion
            // always gets Unit.
            capturedContinuation.resumeWith(result);
        } catch (Throwable throwable) {
            // Every throwable, errors included, is delivered as a failure instead of escaping this
            // block.
            capturedContinuation.resumeWith(Results.failure(throwable));
        }
        return UnitResult.INSTANCE;
    }
}
