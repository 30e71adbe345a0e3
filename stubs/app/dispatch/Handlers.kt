// Stand-in for a library handler type merged into this package.
package app.dispatch

class Handlers {
    interface Handler
}
