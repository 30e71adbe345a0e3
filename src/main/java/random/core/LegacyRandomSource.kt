package random.core

/** One java.util.Random per thread. */
class LegacyRandomSource : PlatformRandom() {
    private val implStorage = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    override fun asJavaRandom(): java.util.Random = implStorage.get()!!
}
