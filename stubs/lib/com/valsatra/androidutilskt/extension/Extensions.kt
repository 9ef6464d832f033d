package com.valsatra.androidutilskt.extension

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes

/*
 * Stand-in for the androidutilskt library's extensions, which no registry serves: only the members
 * the app calls. The app makes no init call, so the application context is the process's current
 * application.
 */

private val appContext: Context
    get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

/** Booleans kept in the app's SharedPreferences; an unset key reads false. */
object SpUtil {
    private fun preferences() = appContext.getSharedPreferences("sp_util", Context.MODE_PRIVATE)

    fun putSpBoolean(key: String, value: Boolean) {
        preferences().edit().putBoolean(key, value).apply()
    }

    fun getSpBoolean(key: String): Boolean = preferences().getBoolean(key, false)
}

/** Toasts that may be asked for from any thread; they show on the main thread. */
object ToastUtil {
    fun shortToast(msg: String?) = toast(msg, Toast.LENGTH_SHORT)

    fun longToast(msg: String?) = toast(msg, Toast.LENGTH_LONG)

    private fun toast(msg: String?, duration: Int) {
        val show = Runnable { Toast.makeText(appContext, msg, duration).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }
}

fun shortToast(msg: String?) = ToastUtil.shortToast(msg)

fun shortToast(@StringRes resId: Int) = ToastUtil.shortToast(appContext.getString(resId))

fun View.setVisible() {
    visibility = View.VISIBLE
}
