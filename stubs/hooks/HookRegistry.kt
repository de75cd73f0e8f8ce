// Stand-in for a player library's hooks under their renamed names: only the named types.
package hooks

class HookRegistry {
    interface Listener
}
