/*
 * Checks the fault-mask settings path. "Read after setting" fetches web-side values for the
 * machine code that the controller reports. Those values fill the second switch column and are
 * stored as a 1B94 command, which "set up" writes to the controller. Set up before any such read
 * only toasts a tip. A machine code missing from the web data must first pass the admin password
 * dialog.
 */
package com.jalmetro.bluetoothscreen

import android.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class FaultSettingsTest : AppTestBase() {
    /** The second column, in the order of the mask's flags: qbh, interlock 1, sphere, burn, current, idle, undervoltage, interlock 2, cooling, water, pump. */
    private fun settingsColumn() = listOf(R.id.tv_qbh2, R.id.tv_interlock12, R.id.tv_integrating_sphere2, R.id.tv_burn_proof2,
        R.id.tv_current_hardware2, R.id.tv_idle_current2, R.id.tv_under_voltage2, R.id.tv_interlock22,
        R.id.tv_insufficient_cooling2, R.id.tv_water_temperature2, R.id.tv_pump_temperature2)
        .joinToString("") { if (switchOn(it)) "1" else "0" }

    @Test
    fun listedMachineCodeFillsTheSettingsAndTheMaskIsSent() {
        launchConnected()
        click(R.id.tv_set_up)
        assertTrue(toasted(R.string.tv_tips_set_fault))
        // The last command is still the red-light power read from the launch chain, so set up
        // wrote nothing before a settings read.
        assertEquals(main.redLightPowerReadCommand, controller.received.last())

        click(R.id.tv_read_after_setting)
        waitFor { main.isFaultMaskSettingsCommand }
        // Read in the order the KDoc above lists: qbh and interlock 1 are off, sphere and burn are
        // on, and so on to pump, which is on.
        assertEquals("00110101101", settingsColumn())
        // The four bytes after 1B94 are the mask bytes 24 91 01 00, and the command ends in 0D.
        assertEquals("1B94249101004A0D", main.faultMaskSettingsCommand)
        click(R.id.tv_set_up)
        assertEquals("1B94249101004A0D", controller.received.last())
        // The controller copies hex characters 4..11 of the command into faultMask, replacing its
        // starting 25 91 02 00.
        assertEquals(listOf(0x24, 0x91, 0x01, 0x00), controller.faultMask.toList())
        // The success toast comes only after the controller echoes the 1B94 frame back.
        assertEquals(main.getString(R.string.tv_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingsColumnKeepsTheWebValuesWhenTheScreenComesBack() {
        launchConnected()
        click(R.id.tv_read)
        click(R.id.tv_read_after_setting)
        waitFor { main.isFaultMaskSettingsCommand }
        // A full stop/start cycle must not reset the column to the device values or to all off.
        mainController.pause().stop().start().resume()
        assertEquals("00110101101", settingsColumn())
    }

    @Test
    fun unlistedMachineCodeAsksTheAdminPassword() {
        // This is set before launch so the config reply carries a machine code that the web data
        // does not list.
        controller.machineCode = "RC-UNLISTED"
        launchConnected()
        click(R.id.tv_read_after_setting)
        // The web lookup runs off the main thread, so this waits until the password dialog's
        // confirm view exists.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_confirm) != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edt_pwd).setText("guess")
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        waitFor { toasted(R.string.tv_pwd_num_wrong) }
        assertTrue(ShadowToast.showedToast("管理员密码错误"))
        // A wrong password leaves every switch in the settings column off.
        assertEquals("00000000000", settingsColumn())

        click(R.id.tv_read_after_setting)
        // A second read must open a new dialog, which is told apart from the first by identity.
        waitFor { ShadowDialog.getLatestDialog() !== dialog }
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        // The correct password comes from the admin object of the same web data that the app
        // reads.
        again.findViewById<EditText>(R.id.edt_pwd).setText(web.data.getAsJsonObject("admin")["password"].asString)
        again.findViewById<TextView>(R.id.tv_confirm).performClick()
        waitFor { main.isFaultMaskSettingsCommand }
        assertEquals("11001010010", settingsColumn())
        assertTrue(toasted(R.string.tv_success))
    }
}
