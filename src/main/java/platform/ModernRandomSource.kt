package platform

import java.util.concurrent.ThreadLocalRandom
import random.core.PlatformRandom

/** The thread's ThreadLocalRandom. */
class ModernRandomSource : PlatformRandom() {
    override fun asJavaRandom(): java.util.Random = ThreadLocalRandom.current()
}
