// Stand-in for the remote-config library: the fetched and the active values, and the executor
// activation runs on. Nothing is fetched here: the caches hold what was put in them.
package remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import configdata.ConfigContainer
import java.util.concurrent.Executor

class RemoteConfig(@JvmField val executor: Executor) {
    @JvmField val fetchedConfigs = Cache()
    @JvmField val activeConfigs = Cache()

    class Cache {
        @Volatile var container: ConfigContainer? = null

        fun get(): Task<ConfigContainer> = Tasks.forResult(container)

        fun put(value: ConfigContainer) {
            container = value
        }
    }
}
