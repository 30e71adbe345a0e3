/*
 * Funnels many unrelated callback interfaces into a single object: the constructor's kind picks
 * the branch in invoke, onActivityResult and onPreferenceClick, while every other override ignores
 * kind and always casts listener to one fixed type. Most paths only forward arguments to the
 * wrapped listener or to a static helper. onCommitContent turns content committed by an input
 * method into a ContentInfoCompat and hands it to the view's receive-content pipeline. The
 * permission-result path checks every entry of Permissions.permissionList before it reports
 * success.
 */
package app.listeners

import android.content.ClipData
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.Preference
import utils.Permissions
import com.google.android.gms.tasks.OnSuccessListener
import com.vungle.ads.k0_2
import evbetra.app.reloudly.activities.NewHomeActivity
import evbetra.app.speakerlouder90.activities.PermissionActivity
import j7.o_2
import v5.e0_2
import v5.h1_2
import v5.s0_2

/**
 * One adapter for many callback interfaces. kind picks the branch in invoke, onActivityResult and
 * onPreferenceClick, and listener is cast to whatever that branch expects, so a mismatched pair throws
 * ClassCastException.
 */
class ListenerDispatcher(
    private val listener: Any?,
    private val kind: Int
) :
    InputConnectionCompat.OnCommitContentListener,
    com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    s5.b_2.a_2<Any?>,
    i7.m_2.b_2<Any?>,
    i7.m_2.a_2<Any?>,
    aa.a_2.a_3<Any?>,
    com.vungle.ads.internal.h_2.b_2,
    he.i_2.b_2,
    he.u_2.b_2,
    Preference.OnPreferenceClickListener, OnSuccessListener<Any?>, androidx.activity.result.ActivityResultCallback<Any?> {
    /**
     * Ignores kind; casts listener to r5.d_2 and returns whatever its r() gives.
     */
    override fun execute(): Any? {
        return (listener as r5.d_2).r()
    }

    /**
     * Only kinds 1, 5, 6 and 7 have their own branches; any other kind, 0 included, takes the else
     * branch, which casts obj rather than listener. For kind 6, listener is handed as the cue list
     * to obj's onCues.
     */
    override fun invoke(obj: Any?) {
        when (kind) {
            1 -> {
                com.applovin.exoplayer2.a.a_2.p(
                    listener as com.applovin.exoplayer2.a.b_2.a_2,
                    obj as com.applovin.exoplayer2.a.b_2
                )
            }

            5 -> {
                val mediaMetadata = listener as s0_2
                (obj as h1_2.c_2).onMediaMetadataChanged(mediaMetadata)
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                val cues = listener as List<Nothing>
                (obj as h1_2.c_2).onCues(cues)
            }

            7 -> {
                val videoSize = listener as o_2
                (obj as h1_2.c_2).onVideoSizeChanged(videoSize)
            }

            else ->
                (obj as w5.b_2).e0()
        }
    }

    /**
     * Ignores kind; wraps listenerSet in h1_2.b_2 and passes it, together with the player's f
     * field, to obj's onEvents.
     */
    override fun a(obj: Any?, listenerSet: i7.h_2) {
        val player = listener as e0_2
        val eventListener = obj as h1_2.c_2
        eventListener.onEvents(player.f, h1_2.b_2(listenerSet))
    }

    /**
     * Returns true only when the view consumes all of the committed content.
     */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        val view = listener as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras = bundle
        // The read permission is requested only on API 25 and above, and only when the input
        // method sets the grant flag; otherwise extras pass through unchanged.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (exception: java.lang.Exception) {
                Log.w(
                    "InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception
                )
                // If the permission cannot be obtained, the commit is rejected rather than passing
                // on a URI the receiver may be unable to read.
                return false
            }
            val contentInfo = inputContentInfo.unwrap() as Parcelable
            // Copies the caller's bundle so that adding the key below leaves the original bundle
            // untouched.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
        }
        // The clip holds a single item, the content URI, under the input method's description.
        val clipData = ClipData(inputContentInfo.description,
            ClipData.Item(inputContentInfo.contentUri))
        val builder = ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD)
        builder.setLinkUri(inputContentInfo.linkUri)
        builder.setExtras(extras)
        // performReceiveContent returns whatever part was not consumed, so a null result means the
        // view took everything.
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Stores provider.get() in the proxy's b field; a result that is not an f9.a_2 throws before
     * the store, and the log line is written only when DEBUG is loggable for that tag.
     */
    override fun d(provider: aa.b_2<Any?>) {
        val nativeComponentProxy = listener as f9.c_2
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        nativeComponentProxy.b.set(provider.get() as f9.a_2)
    }

    /**
     * obj is never read. Kind 16 only dismisses the dialog; every other kind re-checks
     * permissions.
     */
    override fun onActivityResult(obj: Any?) {
        when (kind) {
            16 -> {
                val newHomeActivity = listener as NewHomeActivity
                newHomeActivity.getPermissionDialog().dismiss()

            }
            else -> {
                val permissionActivity = listener as PermissionActivity
                // Starts true, so an empty permission list counts as fully granted and
                // onPermissionsGranted is called.
                var allGranted = true

                val permissions = Permissions.permissionList
                val len = permissions.size
                var i = 0
                // The loop does not stop early; a single denied permission leaves allGranted
                // false, and then nothing is called.
                while (i < len) {
                    val permission = permissions[i]
                    if (ContextCompat.checkSelfPermission(permissionActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false
                    }

                    i = i + 1
                }
                if (allGranted) {
                    permissionActivity.onPermissionsGranted()

                }

            }

        }

    }

    /**
     * Forwards the cast listener and the view to the static k0_2.c.
     */
    override fun onImpression(view: View) {
        k0_2.c(listener as k0_2, view)
    }

    /**
     * listener must be a one-argument function; the success result reaches it unchanged.
     */
    override fun onSuccess(obj: Any?) {
        @Suppress("UNCHECKED_CAST")
        val callback = listener as (Any?) -> Unit
        callback(obj)

    }
    /**
     * Both branches return true, which marks the click as handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            13 -> {
                val context = (listener) as Context
                com.zipoapps.premiumhelper.d_2.a()
                // When the context is not an AppCompatActivity, d_2.a() still runs, but the
                // fragment-manager call is skipped.
                val activity = context as? AppCompatActivity
                if (activity != null) {
                    val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                    com.zipoapps.premiumhelper.e_2.a_2.a().o.f(
                        supportFragmentManager,
                        -1,
                        "preferences",
                        null
                    )
                }
                return true
            }
            else -> {
                // Any kind other than 13 expects a Fragment here; requireContext throws if that
                // fragment is not attached.
                val source: Fragment = (listener) as com.zipoapps.premiumhelper.ui.settings.b_2
                com.zipoapps.premiumhelper.d_2.a()
                val context = source.requireContext()
                com.zipoapps.premiumhelper.d_2.a_2.a(context)
                return true
            }

        }
    }
}
