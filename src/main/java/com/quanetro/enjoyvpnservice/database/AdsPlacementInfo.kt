/*
 * Not a table itself; instances live serialized inside AdsPlacement.subList.
 */
package com.quanetro.enjoyvpnservice.database

class AdsPlacementInfo {
    var enable = 0
    var name = ""
    var id = ""
    var keyword = ""
}
