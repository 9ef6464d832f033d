package com.jalmetro.bluetoothscreen

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class StartTest : AppTestBase() {
    @Test
    fun startWithoutConnectionToastsAndOpensTheConnectList() {
        launch()
        assertTrue(ShadowToast.showedToast(main.getString(R.string.tips_connect_bluetooth)))
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(BluetoothConnectListActivity::class.java.name, started.intent.component!!.className)
        assertTrue(toasted(R.string.tv_already_update))
    }
}
