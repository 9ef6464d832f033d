/*
 * Checks the monitor tab. While it shows, an 800 ms loop sends the config, inspection and
 * red-light power reads, and the loop stops on other tabs. The tab renders the config and
 * inspection replies as text and as lamp colours. On selection, each tab also sets the title and
 * sends its own read. lamp() reads the solid colour that a status lamp's GradientDrawable carries.
 */
package com.jalmetro.bluetoothscreen

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.Locale

class MonitorTest : AppTestBase() {
    /**
     * One tick runs 800 ms of main-looper time, enough for a polling round plus the controller
     * replies that are posted to the same looper.
     */
    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))

    private fun lamp(id: Int) = (main.findViewById<View>(id).background as GradientDrawable).color!!.defaultColor

    @Test
    fun pollingRepeatsTheChainWhileTheMonitorTabShows() {
        launchConnected()
        controller.received.clear()
        tick()
        // One round sends three reads in this order, each after the reply to the previous one.
        assertEquals(listOf(main.configInfoCommand, main.inspectionCommand, main.redLightPowerReadCommand), controller.received)
        selectTab(R.id.menu_parameter)
        controller.received.clear()
        tick()
        tick()
        // After two ticks off the monitor tab, no commands at all have been sent.
        assertEquals(emptyList<String>(), controller.received)
    }

    @Test
    fun aTickWaitsForTheReplyOfATabRead() {
        launchConnected()
        controller.received.clear()
        // The clock is moved so that a poll is due, but no looper task is run, so the tab read is
        // written before any poll.
        ShadowSystemClock.advanceBy(Duration.ofMillis(800))
        selectTab(R.id.menu_parameter)
        // Only the tab read appears, and the 60% shown is the reply to it, so the due tick did not
        // cut in.
        assertEquals(listOf(main.redLightPowerReadCommand), controller.received)
        assertEquals("60%", text(R.id.tv_brightness_red_light_value))
    }

    @Test
    fun reconnectingKeepsOnePollingLoop() {
        launchConnected()
        selectTab(R.id.menu_parameter)
        click(R.id.tv_open_bluetooth_settings)
        connect()
        selectTab(R.id.menu_monitor)
        controller.received.clear()
        tick()
        tick()
        // Two ticks give exactly two config reads; a second loop left over from the reconnect
        // would double the count.
        assertEquals(2, controller.received.count { it == main.configInfoCommand })
    }

    @Test
    fun monitorTabShowsTheControllersState() {
        launchConnected()
        // The four hardware version bytes are joined with dots, and firmware is shown the same
        // way.
        assertEquals("1.2.0.3", text(R.id.tv_hardware_version_value))
        assertEquals("2.1.0.5", text(R.id.tv_firmware_version_value))
        assertEquals("PCB-V3.1", text(R.id.tv_circuit_version_value))
        assertEquals("LC0100000001A001", text(R.id.tv_machinary_code_value))
        // With clock mode 2, the six expiry bytes are shown with unit characters, the year byte
        // plus 2000.
        assertEquals("2026年-12月-31日  23时-59分59秒", text(R.id.tv_time_left_value))
        assertEquals("1510", text(R.id.tv_first_way_value))
        assertEquals("1499", text(R.id.tv_eighth_way_value))
        assertEquals("240", text(R.id.tv_voltage2_value))
        assertEquals("光功率采样值:2950", text(R.id.tv_optical_power_sampling_value))
        assertEquals("123456", text(R.id.tv_sampling_value))
        assertEquals("120000", text(R.id.tv_calculate_value))
        // Temperatures arrive times 16, so 400 becomes 25.0 and water's 360 becomes 22.5; set
        // current 15000 mA shows as 15.0 A.
        assertEquals("25.0 ℃", text(R.id.tv_pump_temperature_value))
        assertEquals("22.5 ℃", text(R.id.tv_water_temperaturevalue))
        assertEquals("15.0 A", text(R.id.tv_set_current_value))
        assertEquals("2048", text(R.id.tv_analog_value))
        assertEquals("1234", text(R.id.tv_operation_hours_value))
        // P43 0x02 (pump fault) and P46 0x66 (cooling failure bit 0x02 set) share one lamp colour;
        // LASER_EN and ACOK share another; the unset qbh lamp shows a third.
        assertEquals(0xFFF42850.toInt(), lamp(R.id.iv_pump_temperature1))
        assertEquals(0xFF7ED321.toInt(), lamp(R.id.iv_laser_en))
        assertEquals(0xFF8B8C90.toInt(), lamp(R.id.iv_qbh))
        assertEquals(0xFFF42850.toInt(), lamp(R.id.iv_insufficient_cooling))
        assertEquals(0xFF7ED321.toInt(), lamp(R.id.iv_acok))
    }

    @Test
    fun eachInspectionShowsItsOwnMachineCode() {
        launchConnected()
        controller.machineCodeSuffix = "B002"
        // The suffix changes between two inspections, and the shown code is the machine number
        // plus the latest suffix, LC0100000001 + B002.
        main.sendData(main.inspectionCommand)
        idle()
        assertEquals("LC0100000001B002", text(R.id.tv_machinary_code_value))
    }

    @Test
    fun powerRatioIsReadBackInALocaleWithADecimalComma() {
        val locale = Locale.getDefault()
        // A default locale with a decimal comma is set before launch; a set current of 10000 mA
        // must still let the inspection reply render.
        Locale.setDefault(Locale.GERMANY)
        try {
            controller.setCurrent = 10000
            launchConnected()
            assertEquals("2048", text(R.id.tv_analog_value))
        } finally {
            // The default locale is restored even on failure, so later tests run under their usual
            // locale.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun timeLeftFollowsTheClockModeAndThePermanentFlag() {
        launchConnected()
        controller.clockMode = 1
        // In clock mode 1, config bytes 53..56 carry 70000 as 00 01 11 70, and it is shown as a
        // plain number.
        controller.minutesLeft = 70000
        tick()
        assertEquals("70000", text(R.id.tv_time_left_value))
        controller.permanentlyDecrypted = true
        tick()
        // The permanent flag wins over the minute count.
        assertEquals(main.getString(R.string.tv_permanently_decrypt), text(R.id.tv_time_left_value))
        controller.permanentlyDecrypted = false
        controller.clockMode = 0
        tick()
        // Clock mode 0 matches neither form, so the field is left empty.
        assertEquals("", text(R.id.tv_time_left_value))
    }

    @Test
    fun tabsSwitchFragmentsSetTheTitleAndSendTheirReads() {
        launchConnected()
        selectTab(R.id.menu_parameter)
        assertEquals(main.getString(R.string.tv_setting), text(R.id.tv_title))
        assertTrue(main.findViewById<View>(R.id.seek_bar).isShown)
        // Each tab sends its own read on selection: red-light power for parameters, 1B70 for
        // troubleshooting, the run-mode read for the monitor tab.
        assertEquals(main.redLightPowerReadCommand, controller.received.last())
        selectTab(R.id.menu_decrypt)
        assertEquals(main.getString(R.string.tv_decrypt), text(R.id.tv_title))
        assertTrue(main.findViewById<View>(R.id.et_code).isShown)
        selectTab(R.id.menu_troubleshooting)
        assertEquals(main.getString(R.string.tv_fault_query), text(R.id.tv_title))
        assertEquals(main.troubleshootingCommand, controller.received.last())
        selectTab(R.id.menu_monitor)
        assertEquals(main.runModeReadCommand, controller.received.last())
        // Run mode 0x12, the controller's default, gives the 232-mode title; 0x01 gives the
        // AD-mode title after the next monitor selection.
        assertEquals(main.getString(R.string.tv_monitor) + main.getString(R.string.tv_232Mode), text(R.id.tv_title))
        controller.runMode = 0x01
        selectTab(R.id.menu_parameter)
        selectTab(R.id.menu_monitor)
        assertEquals(main.getString(R.string.tv_monitor) + main.getString(R.string.tv_adMode), text(R.id.tv_title))
    }
}
