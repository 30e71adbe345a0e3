/*
 * Robolectric tests of lifecycle-bound coroutine scopes over one LifecycleRegistry, with the main
 * looper idled by hand so the test decides when queued work runs. The first test checks that a
 * block started through o_2.f waits until the lifecycle reaches CREATED. The second checks that a
 * LifecycleCoroutineScopeImpl on a live lifecycle adds one observer, and that one on a destroyed
 * lifecycle cancels the job passed in.
 */
package androidx.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifecycleScopesTest {
    private LifecycleRegistry registry;
    /**
     * The lambda reads registry only when called, so the initializer below can build the registry
     * from owner even though owner is assigned first.
     */
    private final LifecycleOwner owner = () -> registry;

    {
        registry = new LifecycleRegistry(owner);
    }

    @Test
    public void launchedBlockWaitsForCreated() {
        int[] runs = {0};
        CoroutineContext context = JobKt.Job(null).plus(Dispatchers.getMain().getImmediate());
        o_2 scope = new o_2() {
            @Override
            public Lifecycle d() {
                return registry;
            }

            @Override
            public CoroutineContext getCoroutineContext() {
                return context;
            }
        };
        scope.f((s, continuation) -> {
            runs[0]++;
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        // A new registry starts INITIALIZED, which is below CREATED, so the block has not run yet.
        assertEquals(0, runs[0]);
        registry.setCurrentState(Lifecycle.State.CREATED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs[0]);
    }

    @Test
    public void registerObservesALiveLifecycleAndCancelsForADestroyedOne() {
        LifecycleCoroutineScopeImpl impl = new LifecycleCoroutineScopeImpl(registry, JobKt.Job(null));
        new p_2(impl, null).invoke(CoroutineScopeKt.CoroutineScope(JobKt.Job(null)), null);
        assertEquals(1, registry.getObserverCount());

        registry.setCurrentState(Lifecycle.State.CREATED);
        registry.setCurrentState(Lifecycle.State.DESTROYED);
        CompletableJob job = JobKt.Job(null);
        // This is invoked after DESTROYED, so the job handed in must end up cancelled.
        new p_2(new LifecycleCoroutineScopeImpl(registry, JobKt.Job(null)), null).invoke(CoroutineScopeKt.CoroutineScope(job), null);
        assertTrue(job.isCancelled());
    }
}
