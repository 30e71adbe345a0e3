/*
 * Provides the base for callbacks that carry an enabled flag and a shared list of cancellables. A
 * subclass supplies the action in a().
 */
package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class f0_2 {
    /**
     * Holds null until a caller assigns it, since the constructor leaves it unset.
     */
    public Function0<Unit> c;
    public boolean a;
    /**
     * Iterators over a copy-on-write list see a snapshot, so entries can be added or removed while
     * the list is being walked.
     */
    public final CopyOnWriteArrayList<Cancellable> b;

    public f0_2(boolean enabled) {
        this.a = enabled;
        this.b = new CopyOnWriteArrayList<>();
    }

    public abstract void a();
}
