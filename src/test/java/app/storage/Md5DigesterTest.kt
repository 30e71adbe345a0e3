/*
 * Checks that Md5Digester yields an MD5 digest that turns "abc" into its standard hex. The storage
 * lambda fails the test if it is ever called.
 */
package app.storage

import org.junit.Assert.assertEquals
import org.junit.Test

class Md5DigesterTest {
    @Test
    fun givesAnMd5Digest() {
        val digest = Md5Digester(TemplateStorage { throw AssertionError(it) })()!!
        val hex = digest.digest("abc".toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hex)
    }
}
