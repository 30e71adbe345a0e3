// Stand-in for a library list holder: supplies its list.
package lists

class ListHolder {
    fun interface Supplier {
        fun list(): List<*>
    }
}
