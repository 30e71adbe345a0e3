/*
 * Refreshes the music fragment's track display after a 200 ms pause, switching to the main
 * dispatcher so that refreshMusicName touches views on the UI thread.
 */
package app.equalizer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class MusicUpdateAction(private val fragment:MusicFragment){
    suspend fun run(){
        delay(200)
        withContext(Dispatchers.Main){
            MusicRefreshAction(fragment).run()
        }
    }
    class MusicRefreshAction(private val fragment:MusicFragment){
        fun run(){
            fragment.refreshMusicName()
        }
    }
}
