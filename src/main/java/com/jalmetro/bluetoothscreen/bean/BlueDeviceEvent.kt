package com.jalmetro.bluetoothscreen.bean

/**
 *@Des：当前连接的蓝牙设备（名称和设备标识）
 */
class BlueDeviceEvent(val name: String, val uuid: String)
