/*
 * Checks HideNativeViewTask and ShowNativeViewTask against a registry of three tracked views,
 * calling doInBackground and onPostExecute directly. doInBackground returns the JSON string, or
 * null when there is nothing new. onPostExecute updates matching views' visibility and records
 * calls in NativeBridge.instance.calls. The registry is rebuilt and those calls cleared before
 * each test.
 */
package visibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import adstate.AdViewState;
import bridge.NativeBridge;
import bridge.ViewRegistry;
import payload.ResultPayload;
import tracking.TrackedView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeViewTaskTest {
    private AdViewState shown;
    private AdViewState later;
    private AdViewState other;

    /**
     * Each state gets bridge target "target", which appears as the first element of a recorded
     * bridge call.
     */
    private static AdViewState state(long timestamp, AdViewState.AdVisibility visibility) {
        AdViewState s = new AdViewState("target");
        s.timestamp = timestamp;
        s.visibility = visibility;
        return s;
    }

    @Before
    public void registry() {
        ViewRegistry.instance = new ViewRegistry();
        // shown and other have timestamp 5 and later has 20; other's id "c" is never named in the
        // tasks.
        shown = state(5, AdViewState.AdVisibility.AD_STATE_VISIBLE);
        later = state(20, AdViewState.AdVisibility.AD_STATE_VISIBLE);
        other = state(5, AdViewState.AdVisibility.AD_STATE_VISIBLE);
        ViewRegistry.instance.views.addAll(Arrays.asList(
                new TrackedView(null, "a", shown), new TrackedView(null, "b", later), new TrackedView(null, "c", other)));
        NativeBridge.instance.calls.clear();
    }

    @After
    public void clear() {
        ViewRegistry.instance = null;
    }

    @Test
    public void hideMarksMatchingViewsOnceAndPushes() throws Exception {
        JSONObject json = new JSONObject().put("k", 1);
        // The task time is 10: a (5) becomes not visible, b (20) is newer and stays visible, and c
        // is not listed.
        HideNativeViewTask task = new HideNativeViewTask(null, Arrays.asList("a", "b"), json, 10);
        String s = (String) task.doInBackground(new Object[0]);
        assertEquals(json.toString(), s);
        task.onPostExecute(s);
        assertEquals(AdViewState.AdVisibility.AD_STATE_NOTVISIBLE, shown.visibility);
        assertEquals(AdViewState.AdVisibility.AD_STATE_VISIBLE, later.visibility);
        assertEquals(AdViewState.AdVisibility.AD_STATE_VISIBLE, other.visibility);
        assertEquals(1, NativeBridge.instance.calls.size());
        // A push records the bridge target, the method name, the JSON string and a null.
        assertEquals(Arrays.asList("target", "setNativeViewHierarchy", s, null), Arrays.asList(NativeBridge.instance.calls.get(0)));
        // a is already not visible, so running onPostExecute again pushes nothing.
        task.onPostExecute(s);
        assertEquals(1, NativeBridge.instance.calls.size());
    }

    @Test
    public void showSkipsAnUnchangedSummaryAndPushesVisibleViews() throws Exception {
        ResultPayload payload = new ResultPayload();
        JSONObject json = new JSONObject().put("k", 1);
        shown.visibility = AdViewState.AdVisibility.AD_STATE_NOTVISIBLE;
        ShowNativeViewTask task = new ShowNativeViewTask(payload, Collections.singletonList("a"), json, 5);
        String s = (String) task.doInBackground(new Object[0]);
        assertEquals(json.toString(), s);
        assertSame(json, payload.json);
        // A second task whose JSON equals the summary already held in payload returns null.
        assertNull(new ShowNativeViewTask(payload, Collections.singletonList("a"), new JSONObject().put("k", 1), 5).doInBackground(new Object[0]));
        // A null result pushes nothing.
        task.onPostExecute((String) null);
        assertEquals(0, NativeBridge.instance.calls.size());
        // Unlike hide, show pushes on each call: two posts give two calls, and a is visible again.
        task.onPostExecute(s);
        task.onPostExecute(s);
        assertEquals(AdViewState.AdVisibility.AD_STATE_VISIBLE, shown.visibility);
        assertEquals(2, NativeBridge.instance.calls.size());
    }
}
