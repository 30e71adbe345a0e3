/*
 * Wraps a Callable as a suspend lambda that calls it on whatever dispatcher the coroutine runs on
 * and returns the callable's value as the coroutine result. invoke() creates a fresh copy and runs
 * it at once. Each copy shares the same callable.
 */
package androidx.room;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Never suspends: the callable runs in one pass, and its value or exception is the outcome.
 */
@DebugMetadata(c = "androidx.room.CoroutinesRoom$Companion$execute$2", f = "CoroutinesRoom.kt", l = {}, m = "invokeSuspend")
public final class c_2 extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Callable<Object> i;

    public c_2(Callable<Object> callable, Continuation<? super c_2> continuation) {
        super(2, (Continuation) continuation);
        this.i = callable;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new c_2(this.i, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((c_2) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows a failed incoming result before the callable runs, so the callable is
            // skipped in that case.
            ResultKt.throwOnFailure(result);
            return this.i.call();
        } catch (Throwable thrown) {
            // Anything the callable throws, including a checked exception, reaches the caller
            // unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
