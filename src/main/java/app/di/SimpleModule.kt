package app.di

/**
 * A module without bindings of its own; ViewModelModule takes it beside the database module.
 */
class SimpleModule
