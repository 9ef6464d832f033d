package com.jalmetro.bluetoothscreen.broadcast

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalmetro.bluetoothscreen.util.ConstantUtils
import com.valsatra.androidutilskt.extension.SpUtil
import com.valsatra.androidutilskt.extension.ToastUtil

/**
 * Hears the ACL broadcasts MainActivity registers it for. A lost link clears the connection flag,
 * so the next resume opens the connect list.
 */
class BlueBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == BluetoothDevice.ACTION_ACL_DISCONNECTED) {
            SpUtil.putSpBoolean(ConstantUtils.IS_CONNECTED, false)
            ToastUtil.shortToast("设备断开")
        }
    }
}
