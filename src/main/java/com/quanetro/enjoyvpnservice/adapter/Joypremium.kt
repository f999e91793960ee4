/*
 * Top-level mutable id of the last tapped plan, shared by the adapter; it stays empty until a tap.
 */
package com.quanetro.enjoyvpnservice.adapter

var itemSelected: String = ""
