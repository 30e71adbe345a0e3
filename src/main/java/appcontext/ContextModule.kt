package appcontext

import android.content.Context

/**
 * Supplies the context the database is built on.
 */
class ContextModule(@JvmField val context: Context?)
