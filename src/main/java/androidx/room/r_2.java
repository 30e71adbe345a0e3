/*
 * Stores a selector and three objects, and on run() dispatches to one of six calls that cast the
 * stored objects to the types the chosen call needs. The objects must match the selector's
 * expected types, or run() throws ClassCastException.
 */
package androidx.room;

import android.content.Intent;
import android.graphics.RectF;
import android.util.Pair;
import android.widget.ImageView;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.yandex.mobile.ads.impl.et0;
import com.yandex.mobile.ads.impl.sp1;

import messaging.IntentHandler;
import v5.SourceRegistry;

/** Runs one of several deferred calls, picked by {@link #c}, on the three stored arguments. */
public final class r_2 implements Runnable {
    /**
     * Values 1 to 5 pick a specific case; any other value, including 0 or a negative number, falls
     * to the default case.
     */
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    public r_2(int selector, Object target, Object firstArg, Object secondArg) {
        this.c = selector;
        this.d = target;
        this.e = firstArg;
        this.f = secondArg;
    }

    @Override
    public final void run() {
        int sel = c;
        Object secondArg = this.f;
        Object firstArg = this.e;
        Object target = this.d;
        switch (sel) {
            case 1:
                SourceRegistry.ForwardingListener holder = (SourceRegistry.ForwardingListener) target;
                Pair pair = (Pair) firstArg;
                Exception exception = (Exception) secondArg;
                // pair.first must be an Integer and pair.second a period key; the exception goes
                // to the dispatcher unchanged.
                holder.outer.eventDispatcher.dispatchError((Integer) pair.first, (t6.StreamSource.PeriodKey) pair.second, exception);
                break;
            case 2:
                IntentHandler receiver = (IntentHandler) target;
                Intent intent = (Intent) firstArg;
                TaskCompletionSource source = (TaskCompletionSource) secondArg;
                int state = IntentHandler.state;
                // Throws NullPointerException here if the receiver is null, before the intent is
                // handled.
                receiver.getClass();
                try {
                    receiver.handleIntent(intent);
                } finally {
                    // Completes the task source even if handleIntent throws, so waiters are
                    // released while the exception still propagates out of run().
                    source.setResult(null);
                }
                break;
            case 3:
                com.vungle.ads.internal.downloader.b_2.a((com.vungle.ads.internal.downloader.b_2) target, (com.vungle.ads.internal.downloader.c_2) firstArg, (com.vungle.ads.internal.downloader.a_2) secondArg);
                break;
            case 4:
                com.vungle.ads.internal.network.e_2.a((com.vungle.ads.internal.network.e_2) target, (String) firstArg, (String) secondArg);
                break;
            case 5:
                et0.c((et0) target, (String) firstArg, (Throwable) secondArg);
                break;
            default:
                // Reached for every selector not matched above.
                sp1.b((sp1) target, (RectF) firstArg, (ImageView) secondArg);
                break;
        }
    }
}
