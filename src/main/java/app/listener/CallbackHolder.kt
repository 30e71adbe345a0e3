package app.listener

/**
 * Holds one callback for a listener that runs it on click.
 */
class CallbackHolder(@JvmField val callback: () -> Unit)
