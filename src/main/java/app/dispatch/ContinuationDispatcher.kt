/*
 * Adapts one stored target object to many callback interfaces, so a single instance can be handed
 * to whichever API expects a listener, continuation, supplier or result callback. Each override
 * casts target to the type that callback needs and forwards the call to it, so an instance only
 * works for the callbacks that match its target, and any other call throws ClassCastException. The
 * kind field is read only by onActivityResult and timeUsToTargetTime, where it chooses between two
 * possible target types. Instances keep no other state and impose no call order.
 */
package app.dispatch

import android.content.pm.PackageManager
import android.os.Bundle

import androidx.preference.Preference

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.yandex.mobile.ads.impl.oj_2
import com.yandex.mobile.ads.impl.sg1

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import configdata.ConfigContainer

import extractor.BinarySeeker
import extractor.StreamInfo

import evbetra.app.reloudly.fragments.AudioPlayerFragmentNew
import evbetra.app.speakerlouder90.activities.SettingActivity

import forwarding.StateForwarder

import kotlinx.coroutines.launch

import listeners.StateListener

import lists.ListHolder

import remoteconfig.ActivateContinuation
import remoteconfig.RemoteConfig

import androidx.activity.result.ActivityResultCallback

import settings.PreferenceClickJob

import sync.Guard

import util.Consumer
import util.Util

import work.WorkInitializer

class ContinuationDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    com.applovin.exoplayer2.e.a_2.d_2, Guard.CriticalSection<Any?>, Consumer<Any>, BinarySeeker.TimestampConverter,
    StateListener, SuccessContinuation<Any?, Any?>, sg1.b_2, oj_2.a_2, ListHolder.Supplier,
    Preference.OnPreferenceClickListener, ActivityResultCallback<Any> {

    override fun list(): List<*> {
        return target as List<*>
    }

    /**
     * Forwards the three download progress values unchanged to a static helper, with the target as
     * the first argument.
     */
    override fun a(contentLength: Long, bytesDownloaded: Long, percentDownloaded: Long) {
        com.monetization.ads.exo.offline.e_2.a(
            target as com.monetization.ads.exo.offline.e_2,
            contentLength,
            bytesDownloaded,
            percentDownloaded
        )
    }

    override fun a(source: sg1, reason: Int) {
        com.monetization.ads.exo.offline.c_2.b(
            target as com.monetization.ads.exo.offline.c_2,
            source,
            reason
        )
    }

    override fun accept(listener: Any) {
        (listener as com.google.android.exoplayer2.drm.e_2.a_2).e(target as Exception)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {

        val screen = target as com.zipoapps.premiumhelper.ui.settings.b_2

        // Returning true tells the preference framework the click is handled; the actual work runs
        // asynchronously in the screen's lifecycle scope, so it is cancelled along with that
        // lifecycle.
        screen.lifecycleScope.launch(block = PreferenceClickJob(screen, null))
        return true
    }

    override fun execute(): Any? {
        val initializer = target as WorkInitializer
        // Each active context loaded from the store is handed to the scheduler with the value 1;
        // an empty store schedules nothing. The null return only satisfies the critical-section
        // contract.
        for (context in initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1)
        }
        return null
    }

    override fun restore(bundle: Bundle) {
        (target as StateForwarder).delegate.restoreState(bundle)
    }

    override fun onActivityResult(o: Any) {

        // The result object o is ignored; kind 12 re-checks the permissions directly instead of
        // reading them from the result.
        when (kind) {
            12 -> {
                val fragment = target as AudioPlayerFragmentNew
                val activity = fragment.requireActivity()
                // Starts as true, so an empty permission list counts as fully granted; a single
                // denied permission makes it false for the rest of the loop.
                var permitted = true
                for (permission in fragment.permissionList) {
                    val result = ContextCompat.checkSelfPermission(
                        activity,
                        permission
                    ) == PackageManager.PERMISSION_GRANTED
                    permitted = permitted && result
                }
                if (permitted) {
                    fragment.onPermissionsGranted()
                }
            }

            else -> {
                val activity = target as SettingActivity
                val dialog = activity.dialog
                // The dialog may be null. updateFloatingWidget runs either way.
                dialog?.dismiss()
                activity.updateFloatingWidget()
            }
        }
    }

    override fun then(o: Any?): Task<Any?> {
        val remoteConfig = target as RemoteConfig
        val fetchedTask: Task<ConfigContainer> =
            remoteConfig.fetchedConfigs.get()
        val activatedTask: Task<ConfigContainer> =
            remoteConfig.activeConfigs.get()
        // whenAllComplete waits for both tasks whether they succeed or fail, then
        // ActivateContinuation runs on the config executor and receives both tasks to inspect
        // their outcomes. The incoming value o is not used.
        val activation = Tasks.whenAllComplete(fetchedTask, activatedTask).continueWithTask(
            remoteConfig.executor, ActivateContinuation(remoteConfig, fetchedTask, activatedTask)
        )
        @Suppress("UNCHECKED_CAST")
        return activation as Task<Any?>
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        return when (kind) {
            1 -> {
                (target as com.applovin.exoplayer2.e.p_2).a(timeUs)
            }
            else -> {
                val streamInfo: StreamInfo = target as StreamInfo
                // Converts microseconds to a sample index and keeps it inside the stream: at 44100
                // Hz, 2,000,000 us gives 88200, and with 50000 total samples that result is
                // clamped to 49999.
                Util.clamp(
                    timeUs * streamInfo.sampleRate / 1000000L,
                    0L,
                    streamInfo.totalSamples - 1L
                )
            }
        }
    }
}
