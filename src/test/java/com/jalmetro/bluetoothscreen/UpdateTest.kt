/*
 * Checks the update check against the first entry of the web data's "versions" array. The update
 * row compares that version with the app's version: an older or equal one only toasts, and a newer
 * one opens an optional dialog whose negative button opens the download link. A forced update
 * found at launch gives a dialog that cannot be cancelled and offers only confirm.
 */
package com.jalmetro.bluetoothscreen

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class UpdateTest : AppTestBase() {
    /**
     * The getter returns the object inside web.data, so addProperty edits the data itself rather
     * than a copy.
     */
    private val version get() = web.data.getAsJsonArray("versions")[0].asJsonObject

    private fun checkFromTheUpdateRow(): AlertDialog? {
        ShadowToast.reset()
        val before = ShadowDialog.getLatestDialog()
        click(R.id.rl_update)
        // This waits until the check either toasts "already updated" or shows a new dialog; the
        // function returns null for the toast.
        waitFor { ShadowToast.showedToast(main.getString(R.string.tv_already_update)) || ShadowDialog.getLatestDialog() !== before }
        return (ShadowDialog.getLatestDialog() as? AlertDialog).takeIf { it !== before }
    }

    @Test
    fun updateRowComparesVersionsAndOpensTheOptionalUpdate() {
        launch()
        assertEquals("1.0.0", text(R.id.tv_app_version_value))
        // 0.9.12 is older than 1.0.0 because the first part decides, 0 < 1.
        version.addProperty("version_num", "0.9.12")
        assertEquals(null, checkFromTheUpdateRow())
        version.addProperty("version_num", "1.0.0.1")
        val dialog = checkFromTheUpdateRow()!!
        assertEquals("Update reminder -> v1.0.0.1", shadowOf(dialog).title.toString())
        // In this dialog the positive button is labelled cancel, and the negative button starts
        // the download.
        assertEquals("cancel", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(version["data_url_or_name"].asString, shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun forcedUpdateAtResumeLeavesOnlyConfirm() {
        version.addProperty("version_num", "1.1")
        version.addProperty("force_update", true)
        launch()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The confirm button opens the .apk link.
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.endsWith(".apk"))
    }
}
