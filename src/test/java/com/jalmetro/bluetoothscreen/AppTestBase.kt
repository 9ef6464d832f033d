package com.jalmetro.bluetoothscreen

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.jalmetro.bluetoothscreen.standin.ControllerStandIn
import com.jalmetro.bluetoothscreen.standin.WebServiceStandIn
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Runs the app as a phone would, with the controller and the web service played by their
 * stand-ins: MainActivity is launched, the activities it starts are started from the intents it
 * sent, and their results are handed back.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    protected val controller = ControllerStandIn()
    protected lateinit var web: WebServiceStandIn
    protected lateinit var main: MainActivity
    protected lateinit var mainController: ActivityController<MainActivity>
    private val activities = mutableListOf<ActivityController<*>>()

    @Before
    fun startStandIns() {
        web = WebServiceStandIn()
        System.setProperty(WebServiceStandIn.URL_PROPERTY, web.url)
        controller.install(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopStandIns() {
        activities.reversed().forEach { it.pause().stop().destroy() }
        EventBus.getDefault().removeAllStickyEvents()
        web.close()
        System.clearProperty(WebServiceStandIn.URL_PROPERTY)
    }

    /** Launches MainActivity and waits for the update check of its first resume. */
    protected fun launch(): MainActivity {
        mainController = Robolectric.buildActivity(MainActivity::class.java).also { activities.add(it) }
        main = mainController.setup().get()
        waitFor { ShadowToast.showedToast(main.getString(R.string.tv_already_update)) || ShadowDialog.getLatestDialog() != null }
        return main
    }

    /** Starts the connect list MainActivity asked for; it scans on resume. */
    protected fun openConnectList(): BluetoothConnectListActivity {
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(BluetoothConnectListActivity::class.java, intent)
            .also { activities.add(it) }.setup().get()
    }

    /** Taps the controller in the connect list and hands the list's result back to MainActivity. */
    protected fun connect() {
        val list = openConnectList()
        val listView = list.findViewById<ListView>(R.id.list_view)
        listView.performItemClick(null, 0, 0L)
        idle()
        shadowOf(main).receiveResult(list.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        idle()
    }

    protected fun launchConnected(): MainActivity {
        launch()
        connect()
        return main
    }

    protected fun selectTab(itemId: Int) {
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation_view)
            .selectedItemId = itemId
        idle()
    }

    /** A view of the Parameter tab; Monitor's layout uses some of the same ids. */
    protected fun parameterView(id: Int): TextView =
        main.supportFragmentManager.findFragmentByTag("ParameterFragment")!!.requireView().findViewById(id)

    /** Whether a switch of the fault mask table is on. */
    protected fun switchOn(id: Int) = parameterView(id).run { isSelected && text == main.getString(R.string.tv_open) }

    protected fun text(id: Int): String = main.findViewById<TextView>(id).text.toString()

    protected fun click(id: Int) {
        main.findViewById<View>(id).performClick()
        idle()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper run until [condition] holds; the web service answers on other threads. */
    protected fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    protected fun toasted(id: Int) = ShadowToast.showedToast(main.getString(id))
}
