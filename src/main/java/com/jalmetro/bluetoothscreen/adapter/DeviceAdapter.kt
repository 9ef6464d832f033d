package com.jalmetro.bluetoothscreen.adapter

/**
 * The connect list declares a field of this type and never sets it; its list is shown by
 * BluetoothConnectListActivity.Adapter.
 */
class DeviceAdapter
