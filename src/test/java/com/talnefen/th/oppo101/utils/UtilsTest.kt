/*
 * Robolectric tests of three static Utils helpers: the mock-location check with its remembered
 * mock and good-reading count, the two date formats the check-in screens show, and the photo
 * resize, whose output format is read from the name's last dot.
 */
package com.talnefen.th.oppo101.utils

import android.graphics.Bitmap
import android.location.Location
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    private fun at(lat: Double, mock: Boolean = false) =
        Location("gps").apply { latitude = lat; longitude = 100.5; isMock = mock }

    @Test
    fun aMockFixTaintsItsKilometreUntil20GoodReadings() {
        // Static state shared with other tests, reset so the first case starts with no mock
        // remembered.
        Utils.lastMockLocation = null
        Utils.numGoodReadings = 0
        assertEquals(listOf(false, true), listOf(Utils.isLocationPlausible(null), Utils.isLocationPlausible(at(13.751))))
        // The mock itself, a real reading 111 m away, one 28 km away.
        assertEquals(listOf(false, false, true), listOf(at(13.75, true), at(13.751), at(14.0)).map { Utils.isLocationPlausible(it) })
        // Good readings 3 to 20 near the mock: the 20th forgets it.
        assertEquals(List(17) { false } + true, (3..20).map { Utils.isLocationPlausible(at(13.751)) })
    }

    @Test
    fun datesAsTheCheckInScreensShowThem() {
        assertArrayEquals(arrayOf("20-05-2024", "16:30:00"), Utils.datenow_c("2024-05-20 16:30:00"))
        val app = RuntimeEnvironment.getApplication()
        assertEquals(listOf("5 May 2024", ""),
            listOf("2024-05-05 08:00:00", "0000-00-00 00:00:00").map { Utils.dateDisplay(app, it, 1) })
    }

    @Test
    fun resizeTakesTheFormatAfterTheLastDotAndEndsOnALargePng() {
        val app = RuntimeEnvironment.getApplication()
        // Noise does not compress: about 2.5 MB as a PNG.
        val random = Random(1)
        // Alpha is forced to 0xFF so every pixel is opaque; seed 1 gives the same noise on every
        // run.
        val noise = Bitmap.createBitmap(IntArray(800 * 800) { random.nextInt() or (0xFF shl 24) }, 800, 800, Bitmap.Config.ARGB_8888)
        val source = File(app.cacheDir, "source.png").apply { outputStream().use { noise.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        fun magic(name: String) = File(Utils.resizeAndCompressImageBeforeSend(app, source.path, name)).readBytes().take(2)
        // A name without a dot gives JPEG, whose files start with FF D8; "shop.day1.png" takes
        // "png" after the last dot, giving the PNG signature 0x89 'P'.
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), magic("photo"))
        assertEquals(listOf(0x89.toByte(), 'P'.code.toByte()), magic("shop.day1.png"))
    }
}
