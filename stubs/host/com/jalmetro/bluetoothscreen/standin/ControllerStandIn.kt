package com.jalmetro.bluetoothscreen.standin

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * Stand-in for the laser controller, a BLE peripheral, played on Robolectric's Bluetooth shadows.
 * It advertises [name] with [rssi], accepts a GATT connection, exposes the serial-port service
 * (SERVICE_UUID, commands written to WRITE_UUID, replies notified on NOTIFY_UUID; the same
 * values as ECBLE's) and answers each command with a reply computed from its state at that
 * moment. A reply is `1B`, the command byte, the data, a checksum (as HexUtil.makeChecksum over
 * what comes before it) and `0D`, cut into pieces of the negotiated MTU - 3. Checksums of
 * commands are not checked.
 *
 * Config `1BE8A5`: 2..5 hardware version, 6..9 firmware version, 10..21 machine number,
 * 22..33 machine code, 34..45 circuit version (ASCII, 00-padded), 46..47 max current,
 * 48 clock mode (01 minutes, 02 clock), 49 permanently decrypted (01), 50 unused,
 * 51..56 expiry yy-2000 MM dd hh mm ss, or 53..56 minutes left.
 * Inspection `1BE7`: 2..17 eight currents, 18..21 two voltages, 22..23 optical power,
 * 24..27 sampling, 28..31 calculated, 32 restarted, 33..34 pump and 35..36 water temperature x16,
 * 37..38 set current (mA), 39..40 analog, 41..43 operating hours, 44..47 status bytes P43..P46,
 * 48 clear count, 49 pre-alarm (07), 50 days left, 51..54 machine code suffix.
 *
 * Fault log `1B70`: `1B 70`, then one record of 8 bytes per fault of its history: num, the time
 * (yy-2000 MM dd hh mm ss) and the fault code, status byte index (0 = P43) x 8 + bit
 * (0 = least significant); then `54 6F 70`, the record count, the checksum and `0D`. Each record
 * comes in its own notification (the first with `1B 70`), the marker and the rest in the last.
 *
 * Its locks stay in force: refrigeration decryption (`1B29`) answers 2 (wrong password) while a
 * cooling failure is set and 3 (no cooling failure) otherwise, never 1; segment (`1B2A`) and
 * permanent (`1B2B`) decryption codes are never accepted and get no reply.
 */
class ControllerStandIn(
    val name: String = "@LC01000001",
    val rssi: Int = -52,
    val address: String = "00:1A:7D:DA:71:13",
) {
    companion object {
        val SERVICE_UUID: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
        val WRITE_UUID: UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")
        val NOTIFY_UUID: UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")
        val CLIENT_CONFIG_UUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /** Status bits that clear fatal failure (`1BE4`) clears: all of P43 and the general fault of P46. */
        const val FATAL_P43 = 0xFF
        const val FATAL_P46 = 0x04
        const val COOLING_FAILURE_P46 = 0x02
    }

    var hardwareVersion = intArrayOf(1, 2, 0, 3)
    var firmwareVersion = intArrayOf(2, 1, 0, 5)
    var machineNumber = "LC0100000001"
    var machineCode = "RC-FL3000A"
    var circuitVersion = "PCB-V3.1"
    var maxCurrent = 3000
    var clockMode = 2
    var permanentlyDecrypted = false
    var expiry = intArrayOf(2026, 12, 31, 23, 59, 59)
    var minutesLeft = 0
    var currents = intArrayOf(1510, 1495, 1502, 1488, 1500, 1507, 1493, 1499)
    var voltages = intArrayOf(480, 240)
    var opticalPower = 2950
    var sampling = 123456
    var calculated = 120000
    var pumpTemperature16 = 400
    var waterTemperature16 = 360
    var setCurrent = 15000
    var analog = 2048
    var operatingHours = 1234

    /** P43..P46: pump temperature fault; LASER_EN; main power and enable; general fault, cooling failure, ACOK, DCOK. */
    val status = intArrayOf(0x02, 0x04, 0x30, 0x66)
    var clearCount = 2
    var preAlarm = 0
    var daysLeft = 14
    var machineCodeSuffix = "A001"
    var redLightPower = 60
    var controlMode = 0
    var runMode = 0x12
    val faultMask = intArrayOf(0x25, 0x91, 0x02, 0x00)

    /** The fault history: time (yy-2000 MM dd hh mm ss) and fault code. */
    val faultLog = mutableListOf(
        intArrayOf(26, 3, 1, 8, 15, 0, 1),
        intArrayOf(26, 3, 2, 9, 30, 12, 25),
        intArrayOf(26, 3, 2, 9, 30, 13, 26),
    )

    /** Every command written to the controller, as upper-case hex, oldest first. */
    val received = mutableListOf<String>()

    private var gatt: BluetoothGatt? = null
    private var appCallback: BluetoothGattCallback? = null
    private var mtu = 23
    private val notifyCharacteristic = BluetoothGattCharacteristic(
        NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ
    ).apply { addDescriptor(BluetoothGattDescriptor(CLIENT_CONFIG_UUID, BluetoothGattDescriptor.PERMISSION_WRITE)) }
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Switches the adapter on and puts the controller in range: scans find it, connectGatt reaches it. */
    fun install(context: Context) {
        val adapter = context.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { accept(it) }
        val advertisement = byteArrayOf(2, 0x01, 0x06, (name.length + 1).toByte(), 0x09) + name.toByteArray()
        shadowOf(adapter.bluetoothLeScanner).addScanResult(
            ScanResult(device, ScanRecord.parseFromBytes(advertisement), rssi, SystemClock.elapsedRealtimeNanos())
        )
    }

    /** The controller drops the link. */
    fun drop() {
        gatt?.let { shadowOf(it).notifyDisconnection(address) }
    }

    private fun accept(gatt: BluetoothGatt) {
        this.gatt = gatt
        val service = BluetoothGattService(SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(
            BluetoothGattCharacteristic(
                WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE
            )
        )
        service.addCharacteristic(notifyCharacteristic)
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).allowCharacteristicNotification(notifyCharacteristic)
        mainHandler.post {
            val callback = shadowOf(gatt).gattCallback
            appCallback = callback
            shadowOf(gatt).setGattCallback(Link(callback))
            shadowOf(gatt).notifyConnection(address)
        }
    }

    /** Hands every callback on to the app and answers each write. */
    private inner class Link(private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
            app.onConnectionStateChange(gatt, status, newState)

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            this@ControllerStandIn.mtu = mtu
            app.onMtuChanged(gatt, mtu, status)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            app.onDescriptorWrite(gatt, descriptor, status)

        @Deprecated("the form Robolectric calls")
        override fun onCharacteristicWrite(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            app.onCharacteristicWrite(gatt, c, status)
            val command = c.value.joinToString("") { String.format("%02X", it) }
            received.add(command)
            answer(command)
        }
    }

    private fun answer(command: String) {
        val code = command.substring(0, 4)
        val value = if (command.length >= 6) command.substring(4, 6).toInt(16) else 0
        when (code) {
            "1BE8" -> notify(frame(0xE8, config()))
            "1BE7" -> notify(frame(0xE7, inspection()))
            "1B21" -> notify(frame(0x21, listOf(redLightPower)))
            "1B20" -> { redLightPower = value; notify(frame(0x20, listOf(value))) }
            "1B2D" -> notify(frame(0x2D, listOf(controlMode)))
            "1B2C" -> { controlMode = value; notify(frame(0x2C, listOf(value))) }
            "1BB4" -> notify(frame(0xB4, listOf(runMode)))
            "1BB3" -> { runMode = value; notify(frame(0xB3, listOf(value))) }
            "1BE4" -> {
                status[0] = status[0] and FATAL_P43.inv()
                status[3] = status[3] and FATAL_P46.inv()
                notify(frame(0xE4, emptyList()))
            }
            "1BD3" -> notify(frame(0xD3, listOf(preAlarm)))
            "1B95" -> notify(frame(0x95, faultMask.toList()))
            "1B94" -> {
                for (i in 0 until 4) faultMask[i] = command.substring(4 + 2 * i, 6 + 2 * i).toInt(16)
                notify(frame(0x94, faultMask.toList()))
            }
            "1B29" -> notify(frame(0x29, listOf(if (status[3] and COOLING_FAILURE_P46 != 0) 2 else 3)))
            "1B70" -> {
                val records = faultLog.mapIndexed { i, r -> listOf(i + 1) + r.toList() }
                val tail = listOf(0x54, 0x6F, 0x70, records.size)
                val all = listOf(0x1B, 0x70) + records.flatten() + tail
                val pieces = records.mapIndexed { i, r -> if (i == 0) listOf(0x1B, 0x70) + r else r } +
                    listOf(if (records.isEmpty()) listOf(0x1B, 0x70) + tail else tail)
                pieces.forEachIndexed { i, piece ->
                    send(if (i == pieces.size - 1) piece + listOf(checksum(all), 0x0D) else piece)
                }
            }
        }
    }

    private fun config(): List<Int> {
        val clock = if (clockMode == 1) listOf(0, 0) + int(minutesLeft, 4) else listOf(expiry[0] - 2000) + expiry.drop(1)
        return hardwareVersion.toList() + firmwareVersion.toList() + ascii(machineNumber, 12) +
            ascii(machineCode, 12) + ascii(circuitVersion, 12) + int(maxCurrent, 2) +
            listOf(clockMode, if (permanentlyDecrypted) 1 else 0, 0) + clock
    }

    private fun inspection(): List<Int> =
        currents.flatMap { int(it, 2) } + voltages.flatMap { int(it, 2) } + int(opticalPower, 2) +
            int(sampling, 4) + int(calculated, 4) + listOf(0) + int(pumpTemperature16, 2) +
            int(waterTemperature16, 2) + int(setCurrent, 2) + int(analog, 2) + int(operatingHours, 3) +
            status.toList() + listOf(clearCount, preAlarm, daysLeft) + ascii(machineCodeSuffix, 4)

    private fun frame(command: Int, data: List<Int>): List<Int> {
        val bytes = listOf(0x1B, command) + data
        return bytes + listOf(checksum(bytes), 0x0D)
    }

    private fun checksum(bytes: List<Int>) = bytes.sum() % 256

    private fun int(value: Int, size: Int) = (size - 1 downTo 0).map { (value shr (8 * it)) and 0xFF }

    private fun ascii(text: String, size: Int) = text.map { it.code } + List(size - text.length) { 0 }

    private fun notify(reply: List<Int>) {
        reply.chunked(mtu - 3).forEach { send(it) }
    }

    /** One notification, posted to the main looper as the Bluetooth stack would deliver it. */
    private fun send(piece: List<Int>) {
        val value = ByteArray(piece.size) { piece[it].toByte() }
        mainHandler.post {
            val g = gatt ?: return@post
            if (!shadowOf(g).isConnected || shadowOf(g).isClosed) return@post
            notifyCharacteristic.value = value
            appCallback?.onCharacteristicChanged(g, notifyCharacteristic, value)
        }
    }
}
