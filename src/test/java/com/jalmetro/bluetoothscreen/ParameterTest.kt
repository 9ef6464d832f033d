/*
 * Checks the parameter tab. It covers the red-light power seek bar and control-mode switching,
 * which is allowed only after a read. It also covers clearing fatal faults and the
 * refrigeration-fault dialog, which checks the password locally before writing 1B29. The last two
 * checks are the device column of the fault mask and the Bluetooth section.
 */
package com.jalmetro.bluetoothscreen

import android.app.AlertDialog
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ParameterTest : AppTestBase() {
    private fun openParameterTab() {
        launchConnected()
        selectTab(R.id.menu_parameter)
    }

    @Test
    fun redLightPowerShowsOnTheSeekBar() {
        // This is set before launch so the 1B21 reply to the tab read carries 45.
        controller.redLightPower = 45
        openParameterTab()
        assertEquals(45, main.findViewById<SeekBar>(R.id.seek_bar).progress)
        assertEquals("45%", text(R.id.tv_brightness_red_light_value))
    }

    @Test
    fun controlModeIsReadAndSwitchedOnlyAfterARead() {
        openParameterTab()
        // A switch before any control-mode read only toasts, and the last command is still the
        // red-light read.
        click(R.id.tv_switch_mode)
        assertTrue(toasted(R.string.tv_read_before_switching))
        assertEquals(main.redLightPowerReadCommand, controller.received.last())
        click(R.id.tv_pattern_read)
        assertEquals(main.getString(R.string.tv_internal_control), text(R.id.tv_control_mode_value))
        // Each switch writes the other mode with 1B2C, and the controller stores it, so 0 goes to
        // 1 and back to 0.
        click(R.id.tv_switch_mode)
        assertEquals(1, controller.controlMode)
        assertEquals(main.getString(R.string.tv_external_control), text(R.id.tv_control_mode_value))
        click(R.id.tv_switch_mode)
        assertEquals(0, controller.controlMode)
        assertEquals(main.getString(R.string.tv_internal_control), text(R.id.tv_control_mode_value))
    }

    @Test
    fun clearFatalFailureClearsTheControllersFatalFaults() {
        openParameterTab()
        click(R.id.tv_clear_fatal_failure)
        // 1BE4 clears all of P43, so its starting 0x02 becomes 0.
        assertEquals(0, controller.status[0])
        assertEquals("清除致命故障成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clearRefrigerationFaultChecksThePasswordAndToastsTheAnswer() {
        openParameterTab()
        click(R.id.tv_clear_refrigeration_fault)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The clear count comes from inspection byte 48, which is 2.
        assertEquals("已清零次数：2", dialog.findViewById<TextView>(R.id.tv_clear_content2).text.toString())
        val password = dialog.findViewById<EditText>(R.id.edt_pwd)
        dialog.findViewById<TextView>(R.id.tv_clear_confirm).performClick()
        assertEquals(main.getString(R.string.tv_pwd_not_empty), ShadowToast.getTextOfLatestToast())
        // Five digits are rejected inside the dialog: it stays open and nothing is written.
        password.setText("12345")
        dialog.findViewById<TextView>(R.id.tv_clear_confirm).performClick()
        assertEquals(main.getString(R.string.tv_pwd_num_wrong), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertEquals(main.redLightPowerReadCommand, controller.received.last())

        password.setText("123456")
        dialog.findViewById<TextView>(R.id.tv_clear_confirm).performClick()
        assertFalse(dialog.isShowing)
        // The six digits are written as ASCII, 31..36, after 1B29 and padded with zero bytes
        // before 0D.
        assertEquals("1B293132333435360000000000000D", controller.received.last())
        // The toast is reset first, so the toast checked after idle can only come from the
        // controller's reply.
        ShadowToast.reset()
        idle()
        // While the P46 cooling bit 0x02 is set, the controller answers 2, which the app shows as
        // a wrong password.
        assertEquals(main.getString(R.string.tv_pwd_num_wrong), ShadowToast.getTextOfLatestToast())

        // With P46 zeroed the reply becomes 3, so the dialog reports no cooling failure.
        controller.status[3] = 0
        click(R.id.tv_clear_refrigeration_fault)
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        again.findViewById<EditText>(R.id.edt_pwd).setText("654321")
        again.findViewById<TextView>(R.id.tv_clear_confirm).performClick()
        idle()
        assertEquals(main.getString(R.string.tv_no_cooling_failure), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun faultMaskReadFillsTheDeviceColumn() {
        openParameterTab()
        click(R.id.tv_read)
        // The 1B95 reply carries the controller's mask bytes 25 91 02 00, and these set the first
        // column.
        assertEquals(main.faultMaskQueryCommand, controller.received.last())
        val on = listOf(R.id.tv_current_hardware1, R.id.tv_burn_proof1, R.id.tv_integrating_sphere1,
            R.id.tv_insufficient_cooling1, R.id.tv_interlock21, R.id.tv_idle_current1, R.id.tv_water_temperature1)
        val off = listOf(R.id.tv_interlock11, R.id.tv_qbh1, R.id.tv_under_voltage1, R.id.tv_pump_temperature1)
        on.forEach { assertTrue(switchOn(it)) }
        off.forEach { assertFalse(switchOn(it)) }
        // A device read fills only the first column; the settings column stays off.
        assertFalse(switchOn(R.id.tv_current_hardware2))
    }

    @Test
    fun bluetoothSettingsShowsTheConnectedDeviceAndOpensTheConnectList() {
        openParameterTab()
        // The name, the connected state and the address come from the connected device.
        assertEquals(controller.name, text(R.id.tv_device_name_value))
        assertEquals(main.getString(R.string.connected), text(R.id.tv_device_name_state))
        assertEquals(controller.address, text(R.id.tv_serial_number_value))
        click(R.id.tv_open_bluetooth_settings)
        // The settings button starts the connect list for a result.
        assertEquals(BluetoothConnectListActivity::class.java.name,
            shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
    }
}
