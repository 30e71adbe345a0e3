/*
 * Serializable record of a name and a custom flag that defaults to false.
 */
package evbetra.app.speakerlouder90.models

import java.io.Serializable

data class EqSoundName (var eqName:String, var isCustom:Boolean=false) : Serializable
