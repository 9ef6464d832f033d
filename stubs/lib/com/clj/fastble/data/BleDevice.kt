package com.clj.fastble.data

/**
 * Stand-in for the FastBle library's BleDevice, which no registry serves. The app only declares
 * a field of this type.
 */
class BleDevice
