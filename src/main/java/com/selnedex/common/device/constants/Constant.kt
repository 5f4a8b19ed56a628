/*
 * Holds a shared compile-time constant for the device layer.
 */
package com.selnedex.common.device.constants

class Constant {
    companion object {
        const val SDK_CHANNEL = ""
    }
}
