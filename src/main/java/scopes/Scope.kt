package scopes

enum class Scope {
    SINGLETON
}
