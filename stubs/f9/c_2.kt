// Stand-in for the crash-report library: proxy that holds the native component once it is available.
package f9

import java.util.concurrent.atomic.AtomicReference

class c_2 {
    @JvmField val b = AtomicReference<a_2>()
}
