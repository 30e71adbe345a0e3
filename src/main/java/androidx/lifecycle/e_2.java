package androidx.lifecycle;

/**
 * Each callback receives the owner whose lifecycle moved.
 */
public interface e_2 extends s_2 {
    void a(t_2 owner);

    void c(t_2 owner);

    void e(t_2 owner);

    void onDestroy(t_2 owner);

    void onStart(t_2 owner);

    void onStop(t_2 owner);
}
