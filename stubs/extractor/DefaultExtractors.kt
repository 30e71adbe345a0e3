// Stand-in for the media player library: the default extractors' extension loader.
package extractor

import java.lang.reflect.Constructor

class DefaultExtractors {
    class ExtensionLoader {
        fun interface ConstructorSupplier {
            @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
            fun findMidiExtractorConstructor(): Constructor<*>
        }
    }
}
