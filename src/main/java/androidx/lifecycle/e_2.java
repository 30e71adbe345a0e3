/*
 * Declares a lifecycle observer with six callbacks. Each callback receives the lifecycle owner
 * whose state changed.
 */
package androidx.lifecycle;

public interface e_2 extends LifecycleObserver {
    void a(LifecycleOwner owner);

    void c(LifecycleOwner owner);

    void e(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);
}
