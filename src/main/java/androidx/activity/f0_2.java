package androidx.activity;

import java.util.concurrent.CopyOnWriteArrayList;

import functions.ThunkCallback;
import runtime.UnitResult;

public abstract class f0_2 {
    public ThunkCallback<UnitResult> c;
    public boolean a;
    /**
     * A copy-on-write list, so it can be iterated while entries are added or removed.
     */
    public final CopyOnWriteArrayList<d_2> b;

    public f0_2(boolean enabled) {
        this.a = enabled;
        this.b = new CopyOnWriteArrayList<>();
    }

    public abstract void a();
}
