package com.quanetro.enjoyvpnservice

/**
 * IS_PRIME while a purchased subscription is valid: no ads and no locked servers.
 */
enum class VpnPrime {
    IS_FREE,
    IS_PRIME
}
