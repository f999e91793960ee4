package com.quanetro.enjoyvpnservice.fragment

/**
 * Enumerates two screen values, HOME and PREMIUM, with no data.
 */
enum class JoyNavigateScreen {
    HOME,
    PREMIUM
}
