// Renamed lifecycle helpers as the code calls them: y0.t(owner) is the owner's lifecycleScope.
package androidx.lifecycle

object y0 {
    @JvmStatic
    fun t(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
