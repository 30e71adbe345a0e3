package app.listener

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.equalizer.MusicFragment
import evbetra.app.reloudly.fragments.EqFragmentNew
import evbetra.app.speakerlouder90.activities.CurrentMusicPlayerActivity
import evbetra.app.speakerlouder90.music_player.PlayerService

/**
 * Click dispatcher keyed by action; owner must match the cast in its branch.
 */
class ActionClickDispatcher(private val owner: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            8 -> {
                // Cancel of the preset-name dialog.
                (owner as EqFragmentNew).eqDialog?.dismiss()
            }

            11 -> {
                val context = owner as CurrentMusicPlayerActivity
                // At the last song no next action is sent; a short toast is shown instead.
                if (PlayerService.currentPosition < PlayerService.musicList.size - 1) {
                    val intent = Intent(context, PlayerService::class.java)
                    intent.setAction(PlayerService.ACTION_NEXT)
                    context.startService(intent)
                    PlayerService.PlayerServiceCompanion.update(context)
                } else {
                    Toast.makeText(context, "No more songs", Toast.LENGTH_SHORT).show()
                }
            }

            14 -> {
                val fragment = owner as MusicFragment
                fragment.systemVolume.previous(fragment.requireActivity())
            }
        }
    }
}
