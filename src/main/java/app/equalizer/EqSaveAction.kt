/*
 * Shows a short toast saying a preset was saved. run suspends 100 ms, then switches to the main
 * dispatcher, where the nested action fills the saved_successfully string with the preset name and
 * shows it.
 */
package app.equalizer

import android.widget.Toast
import evbetra.app.speakerlouder90.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class EqSaveAction(private val fragment:EqualizerFragment,private val presetName:String){
    suspend fun run(){
        delay(100)
        withContext(Dispatchers.Main){
            EqSaveToastAction(fragment,presetName).run()
        }
    }
    class EqSaveToastAction(private val fragment:EqualizerFragment,private val presetName:String){
        fun run(){
            val context = fragment.requireActivity()
            val message = String.format(fragment.resources.getString(R.string.saved_successfully), presetName)
            Toast.makeText(context,message,Toast.LENGTH_SHORT).show()
        }
    }
}
