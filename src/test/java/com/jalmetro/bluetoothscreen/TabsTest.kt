/*
 * Checks the decrypt and troubleshooting tabs and fragment restore. The decrypt buttons write the
 * typed code as ASCII after 1B2A or 1B2B. The fault log, which arrives in several notifications,
 * becomes one row per record and must survive a restart and a tab switch in the middle of a reply.
 * A recreated activity must hide the restored monitor fragment.
 */
package com.jalmetro.bluetoothscreen

import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class TabsTest : AppTestBase() {
    @Test
    fun decryptTabSendsBothCommandsWithTheTypedCode() {
        launchConnected()
        selectTab(R.id.menu_decrypt)
        // An empty code only toasts; nothing is written after the launch chain.
        click(R.id.tv_segment_decrypt)
        assertTrue(toasted(R.string.tv_pwd_not_empty))
        assertEquals(main.redLightPowerReadCommand, controller.received.last())

        main.findViewById<EditText>(R.id.et_code).setText("A7x9")
        click(R.id.tv_segment_decrypt)
        // A7x9 is written as its ASCII bytes 41 37 78 39, padded with zero bytes before 0D.
        assertEquals("1B2A41377839" + "0000000000000D", controller.received.last())
        click(R.id.tv_permanently_decrypt)
        assertEquals("1B2B41377839" + "0000000000000D", controller.received.last())
        assertEquals(main.permanentlyDecryptCommand, controller.received.last())
        // The controller never accepts these codes and sends no reply, so no success toast
        // appears.
        assertTrue(!toasted(R.string.tv_decryption_succeeded))
    }

    @Test
    fun troubleshootingTabListsTheControllersFaultLog() {
        launchConnected()
        selectTab(R.id.menu_troubleshooting)
        val list = main.findViewById<ListView>(R.id.lv_trouble)
        // The controller's three log records give three rows.
        assertEquals(3, list.adapter.count)
        val rows = (0 until 3).map { i ->
            val row = list.adapter.getView(i, null, list)
            listOf(R.id.tv_num, R.id.tv_time, R.id.tv_type, R.id.tv_info).map { row.findViewById<TextView>(it).text.toString() }
        }
        // Fault code 1 is status index 0 and bit 1, shown as P43 bit1; the third record's code 26
        // is 3 × 8 + 2, shown as P46 bit2.
        assertEquals(listOf("1", "2026-03-01 08:15:00", "泵温度故障", "P43 bit1"), rows[0])
        assertEquals(listOf("3", "2026-03-02 09:30:13", "总故障灯", "P46 bit2"), rows[2])
        mainController.pause().stop().start().resume()
        assertEquals(3, list.adapter.count)
    }

    @Test
    fun aFaultLogCutOffByAnotherTabLeavesNothingForTheNextQuery() {
        launchConnected()
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation_view)
            .selectedItemId = R.id.menu_troubleshooting
        // Tasks run one at a time only until the first piece of the log reply arrives, so the tab
        // switch lands mid-reply.
        while (main.troubleshootingHexList.isEmpty()) shadowOf(Looper.getMainLooper()).runOneTask()
        selectTab(R.id.menu_parameter)
        selectTab(R.id.menu_troubleshooting)
        // Exactly three rows show, so the leftover of the cut-off reply neither adds rows nor
        // breaks the new query.
        assertEquals(3, main.findViewById<ListView>(R.id.lv_trouble).adapter.count)
    }

    @Test
    fun aRestoredActivityHidesTheMonitorWhenAnotherTabIsSelected() {
        launchConnected()
        mainController.recreate()
        // recreate builds a new activity instance, so main must point to it before the tab is
        // selected.
        main = mainController.get()
        selectTab(R.id.menu_parameter)
        assertTrue(main.supportFragmentManager.findFragmentByTag("MonitorFragment")!!.isHidden)
    }
}
