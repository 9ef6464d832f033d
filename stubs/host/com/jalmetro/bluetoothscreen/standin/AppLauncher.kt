package com.jalmetro.bluetoothscreen.standin

import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import com.jalmetro.bluetoothscreen.BluetoothConnectListActivity
import com.jalmetro.bluetoothscreen.MainActivity
import com.jalmetro.bluetoothscreen.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Stand-in for the phone's launcher, with Robolectric as the phone: starts the web service and
 * the controller stand-ins, launches MainActivity, starts the activity it asks for from the
 * intent it sent, lets the main looper run for a few seconds of app time and prints what the
 * screen shows. Not a test; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        WebServiceStandIn().use { web ->
            System.setProperty(WebServiceStandIn.URL_PROPERTY, web.url)
            ControllerStandIn().install(RuntimeEnvironment.getApplication())
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            println("started ${main.javaClass.simpleName}: title \"${main.findViewById<TextView>(R.id.tv_title).text}\"")
            val request = shadowOf(main).nextStartedActivityForResult.intent
            val list = Robolectric.buildActivity(BluetoothConnectListActivity::class.java, request).setup().get()
            val looper = shadowOf(Looper.getMainLooper())
            repeat(30) {
                looper.idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
            println("latest toast: \"${ShadowToast.getTextOfLatestToast()}\"")
            println("foreground ${list.javaClass.simpleName}: title \"${list.findViewById<TextView>(R.id.tv_title).text}\"")
            val listView = list.findViewById<ListView>(R.id.list_view)
            for (i in 0 until listView.adapter.count) {
                val row = listView.adapter.getView(i, null, listView)
                println("  ${row.findViewById<TextView>(R.id.tv_name).text}  RSSI ${row.findViewById<TextView>(R.id.tv_rssi).text}")
            }
            System.clearProperty(WebServiceStandIn.URL_PROPERTY)
        }
    }
}
