// Stand-in for a settings library: checks a value's range.
package validation

fun interface ValueValidator<T> {
    fun validateRange(value: T): Boolean
}
