/*
 * Declares one top-level compile-time string constant shared across the package.
 */
package video.player.constants

/**
 * Being const, the value is inlined wherever it is referenced.
 */
const val TAG = "JZVD"
