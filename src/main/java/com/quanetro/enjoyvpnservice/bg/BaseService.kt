package com.quanetro.enjoyvpnservice.bg

/**
 * What the VPN service and its clients share. The binder reports a State by its ordinal, so the
 * order of the entries is part of that protocol.
 */
object BaseService {
    /**
     * canStop is true only for Connecting and Connected; RELOAD and CLOSE act only in those
     * states.
     */
    enum class State(val canStop: Boolean = false) {
        Idle,
        Connecting(true),
        Connected(true),
        Stopping,
        Stopped,
    }
}
