// Stand-in for the event transport library: backend, priority and extras of an event stream.
package transport

import scheduling.PriorityMapping

class TransportContext(@JvmField val backendName: String?, @JvmField val priority: PriorityMapping, @JvmField val extras: ByteArray?) {
    class Builder {
        private var backendName: String? = null
        private var priority = PriorityMapping.DEFAULT
        var extras: ByteArray? = null

        fun setBackendName(name: String?): Builder = apply { backendName = name }
        fun setPriority(priority: PriorityMapping): Builder = apply { this.priority = priority }
        /**
         * A null backend name builds here, while the library's builder throws when it is missing.
         */
        fun build() = TransportContext(backendName, priority, extras)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
