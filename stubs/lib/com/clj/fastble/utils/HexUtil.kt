package com.clj.fastble.utils

/**
 * Stand-in for the FastBle library's HexUtil, which no registry serves: only the members the app
 * calls. Hex text is upper case and two digits a byte.
 */
object HexUtil {

    /** The sum of the bytes of [hex], mod 256, as two hex digits: "1BE7" gives "02". */
    fun makeChecksum(hex: String): String {
        var sum = 0
        for (i in hex.indices step 2) {
            sum += hex.substring(i, i + 2).toInt(16)
        }
        return convert10To16(sum % 256)
    }

    /** [n] in hex, at least two digits: 100 gives "64", 5 gives "05". */
    fun convert10To16(n: Int): String = String.format("%02X", n)

    /** The number the hex text [hex] stands for: "FF" gives 255. */
    fun convert16To10(hex: String): Int = hex.toInt(16)

    /** Each byte of [hex] as a character: "3132" gives "12". */
    fun hexToAscii(hex: String): String {
        val text = StringBuilder()
        for (i in 0 until hex.length - 1 step 2) {
            text.append(hex.substring(i, i + 2).toInt(16).toChar())
        }
        return text.toString()
    }

    /** Eight bits a byte, most significant first: "A0" gives "10100000". */
    fun hexString2BinaryString(hex: String): String {
        val bits = StringBuilder()
        for (i in hex.indices step 2) {
            val byte = Integer.toBinaryString(hex.substring(i, i + 2).toInt(16))
            bits.append("0".repeat(8 - byte.length)).append(byte)
        }
        return bits.toString()
    }

    /** Eight bits, most significant first, as two hex digits: "10100000" gives "A0". */
    fun parseByte2HexStr(bits: String): String = convert10To16(bits.toInt(2))
}
