// Stand-in for the premium-helper SDK's full-screen ad callback (shown Z, dismissed a0, failed to
// show c0, impression d0). No ads here, so nothing calls it but its subclasses' users.
package androidx.preference;

public abstract class f_2 {
    public void Z() {
    }

    public void a0() {
    }

    public void c0() {
    }

    public void d0() {
    }
}
