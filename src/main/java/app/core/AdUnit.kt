/*
 * Wraps one identifier string, fixed at construction, in its own type.
 */
package app.core

class AdUnit(val adUnitId: String)
