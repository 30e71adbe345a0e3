/*
 * Acts as the body of a job that calls a Callable and hands the outcome to a separate cancellable
 * continuation instead of returning it. The coroutine itself always ends with Unit. invoke()
 * builds a new copy that holds the same callable and continuation, then runs it.
 */
package androidx.room;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Runs the callable and resumes the captured continuation with its result,
 * or with a failure if the call throws.
 */
@DebugMetadata(c = "androidx.room.CoroutinesRoom$Companion$execute$4$job$1", f = "CoroutinesRoom.kt", l = {}, m = "invokeSuspend")
public final class e_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Callable<Object> i;
    // The caller suspends on this continuation; it is resumed here, not through the coroutine's
    // return value.
    public final CancellableContinuation<Object> j;

    public e_2(Callable<Object> callable, CancellableContinuation<Object> continuation, Continuation<? super e_2> completion) {
        super(2, (Continuation) completion);
        this.i = callable;
        this.j = continuation;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new e_2(this.i, this.j, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((e_2) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object x4) {
        Continuation<Object> capturedContinuation = this.j;

        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Throws before the callable runs if the incoming result is a failure, so the captured
        // continuation is not resumed on that path.
        ResultKt.throwOnFailure(x4);
        try {
            Object result = this.i.call();

            // The continuation is resumed at most once per run, because the catch below runs only
            // if call() threw before this line.
            capturedContinuation.resumeWith(result);
        } catch (Throwable throwable) {
            // Wraps the throwable as a failed Result, so the suspended caller sees the exception
            // thrown at its resume point.
            capturedContinuation.resumeWith(ResultKt.createFailure(throwable));
        }
        // Returns Unit whether the call succeeded or failed, because the outcome has already gone
        // to the captured continuation.
        return Unit.INSTANCE;
    }
}
