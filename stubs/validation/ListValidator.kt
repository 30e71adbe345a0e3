// Stand-in for a settings library: checks a list's length.
package validation

fun interface ListValidator<T> {
    fun isValid(list: List<T>): Boolean
}
