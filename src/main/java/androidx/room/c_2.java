package androidx.room;

import java.util.concurrent.Callable;

import functions.BinaryCallback;
import resumption.Resumable;
import runtime.Results;
import runtime.UnitResult;
import scopes.TaskScope;
import suspendable.CoroutineDebugInfo;
import suspendable.SuspendBlock;
import suspension.SuspensionMarker;

@CoroutineDebugInfo(c = "androidx.room.CoroutinesRoom$Companion$execute$2", f = "CoroutinesRoom.kt", l = {}, m = "invokeSuspend")
public final class c_2 extends SuspendBlock implements BinaryCallback {

    public final Callable<Object> i;

    public c_2(Callable<Object> callable, Resumable<? super c_2> continuation) {
        super(2, (Resumable) continuation);
        this.i = callable;
    }

    @Override
    public final Resumable<UnitResult> create(Object obj, Resumable<?> continuation) {
        // The new instance shares the same callable. The scope argument is not kept.
        return (Resumable<UnitResult>) (Resumable) new c_2(this.i, (Resumable) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((c_2) (Object) create((TaskScope) obj, (Resumable) obj2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            SuspensionMarker coroutineSuspended = SuspensionMarker.COROUTINE_SUSPENDED;
            // A failed incoming result throws before the callable runs.
            Results.throwIfFailure(result);
            // The callable's return value becomes this block's result unchanged.
            return this.i.call();
        } catch (Throwable thrown) {
            // Checked exceptions leave as they are, without being wrapped.
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any Throwable passes through unchanged.
        throw (T) thrown;
    }
}
