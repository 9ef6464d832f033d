/*
 * Checks startup and link loss. Without a connection, launch toasts and opens the connect list for
 * a result. A dropped link or an ACL-disconnected broadcast clears the "isConnected" preference,
 * and the next resume reacts to that flag. Back clears the flag and ends the process through
 * System.exit, which a SecurityManager intercepts.
 */
package com.jalmetro.bluetoothscreen

import android.bluetooth.BluetoothDevice
import android.content.Intent
import com.valsatra.androidutilskt.extension.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.security.Permission

class StartTest : AppTestBase() {
    @Test
    fun startWithoutConnectionToastsAndOpensTheConnectList() {
        launch()
        assertTrue(ShadowToast.showedToast(main.getString(R.string.tips_connect_bluetooth)))
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(BluetoothConnectListActivity::class.java.name, started.intent.component!!.className)
        // The version check also runs at launch and toasts that the app is current, because the
        // web data's version is not newer.
        assertTrue(toasted(R.string.tv_already_update))
    }

    @Test
    fun droppedLinkClearsTheFlagAndTheNextResumeOpensTheConnectList() {
        launchConnected()
        assertTrue(SpUtil.getSpBoolean("isConnected"))
        mainController.pause().resume()
        // While the flag is true, a resume opens no connect list.
        assertNull(shadowOf(main).nextStartedActivityForResult)
        // The controller reports a disconnection through the GATT shadow, as a real dropped link
        // would.
        controller.drop()
        idle()
        assertFalse(SpUtil.getSpBoolean("isConnected"))
        assertEquals("设备断开", ShadowToast.getTextOfLatestToast())
        // This resume sees the cleared flag and opens the connect list.
        mainController.pause().resume()
        assertEquals(BluetoothConnectListActivity::class.java.name,
            shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun aclDisconnectedBroadcastClearsTheFlag() {
        launchConnected()
        // The broadcast carries the device with the connected controller's address.
        val device = RuntimeEnvironment.getApplication().getSystemService(android.bluetooth.BluetoothManager::class.java)
            .adapter.getRemoteDevice(controller.address)
        main.sendBroadcast(Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        idle()
        assertFalse(SpUtil.getSpBoolean("isConnected"))
    }

    @Test
    fun backClearsTheFlagAndEndsTheProcess() {
        launchConnected()
        var status: Int? = null
        // This manager records the exit code and throws, so System.exit does not stop the JVM; the
        // empty checkPermission lets the manager be removed again.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(code: Int) {
                status = code
                throw SecurityException("exit")
            }
        })
        try {
            main.onBackPressed()
        } catch (expected: SecurityException) {
        } finally {
            // The manager is removed in all cases so later tests can exit normally.
            System.setSecurityManager(null)
        }
        assertEquals(0, status)
        assertFalse(SpUtil.getSpBoolean("isConnected"))
    }
}
