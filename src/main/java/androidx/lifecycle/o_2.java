package androidx.lifecycle;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public abstract class o_2 implements CoroutineScope {
    public abstract Lifecycle d();

    public final void f(Function2 block) {
        // Both this scope and block go into n_2, and this scope is also the first argument.
        com.google.android.play.core.appupdate.d_2.Z(this, null, null, new n_2(this, block, null), 3);
    }
}
