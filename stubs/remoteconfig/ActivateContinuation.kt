// Stand-in for the remote-config library: activation makes the fetched values active when they
// are newer than the active ones; the result tells whether it did.
package remoteconfig

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import configdata.ConfigContainer

class ActivateContinuation(
    private val remoteConfig: RemoteConfig,
    private val fetchedTask: Task<ConfigContainer>,
    private val activatedTask: Task<ConfigContainer>
) : Continuation<List<Task<*>>, Task<Boolean>> {
    override fun then(task: Task<List<Task<*>>>): Task<Boolean> {
        val fetched = if (fetchedTask.isSuccessful) fetchedTask.result else null
        if (fetched == null) return Tasks.forResult(false)
        val active = if (activatedTask.isSuccessful) activatedTask.result else null
        if (active != null && active.fetchTimeMs >= fetched.fetchTimeMs) return Tasks.forResult(false)
        remoteConfig.activeConfigs.put(fetched)
        return Tasks.forResult(true)
    }
}
