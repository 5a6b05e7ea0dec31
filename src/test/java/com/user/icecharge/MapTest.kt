/*
 * Exercises the main screen's tabs and the map tab on a real MapView. It covers station markers
 * and their info panel, navigation intents, marker icons, and the user's own marker with its
 * accuracy ring, heading and recentring. GraphicsMode NATIVE makes Robolectric draw real pixels,
 * which the bitmap comparisons and ring() depend on. Markers are read as MapView children:
 * stations at 0 to 5, then the user's marker at 6 once a fix arrives. fix() advances the clock and
 * feeds a location through the shadow LocationManager.
 */
package com.user.icecharge

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.user.icecharge.ui.activity.MainActivity
import com.user.icecharge.ui.activity.station.StationInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import java.time.Duration

/** The main screen's tabs and the map tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapTest : AppTest() {
    /**
     * Listed in the order the main screen requests them, because the permission test compares the
     * list in order.
     */
    private val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Advances the main looper by 50 ms so posted map and view work runs before the next check.
     */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** A position fix from the device, 3 s after the last (the map asks for one every 3 s). */
    private fun fix(lat: Double, lon: Double, accuracy: Float) {
        // Advancing the clock first makes each simulated fix come after the previous one in both
        // wall time and elapsed time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).also {
                it.latitude = lat; it.longitude = lon; it.accuracy = accuracy
                it.time = System.currentTimeMillis(); it.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        frame()
    }

    private fun mainWithMarkers(): Pair<MainActivity, MapView> {
        val main = open(MainActivity::class.java)
        val map = main.findViewById<MapView>(R.id.map)
        // Six children means all six station markers have been added.
        waitUntil { map.childCount >= 6 }
        frame()
        return main to map
    }

    /**
     * Searches only the map fragment's view, because the mine tab reuses some of the same ids.
     */
    private fun MainActivity.mapText(id: Int) = mapFra!!.requireView().findViewById<TextView>(id).text.toString()

    private fun MainActivity.panel() = mapFra!!.requireView().findViewById<View>(R.id.infolayout)

    @Test
    fun tabsSwitchKeepingEachFragment() {
        val (main, map) = mainWithMarkers()
        map.getChildAt(0).performClick()
        val theme = ContextCompat.getColor(app, R.color.theme)
        main.click(R.id.item_min)
        frame()
        // With the mine tab chosen, the map is hidden and the profile name shows.
        assertFalse(map.isShown)
        assertTrue(main.findViewById<View>(R.id.nick).isShown)
        assertEquals("登录", main.text(R.id.nick))
        assertEquals(theme, main.findViewById<TextView>(R.id.text_mine).currentTextColor)
        val mine = main.mineFra
        main.click(R.id.item_map)
        frame()
        // Coming back, the panel opened before the switch is still showing the same station, so
        // the map fragment was kept and not rebuilt.
        assertTrue(map.isShown && main.panel().isShown)
        assertEquals("中央大街充电站", main.mapText(R.id.name))
        assertEquals(theme, main.findViewById<TextView>(R.id.text_map).currentTextColor)
        assertFalse(main.findViewById<View>(R.id.nick).isShown)
        main.click(R.id.item_min)
        frame()
        assertTrue(mine === main.mineFra && mine!!.requireView().isShown)
        // Both fragments' views remain in the container: one map and one mine.
        assertEquals(2, main.findViewById<android.view.ViewGroup>(R.id.fl_change).childCount)
    }

    @Test
    fun markerTapShowsPanelThenDetailAndBlankTapHidesIt() {
        shadowOf(app).grantPermissions(*location)
        val (main, map) = mainWithMarkers()
        fix(45.75, 126.62, 50f)
        map.getChildAt(1).performClick()
        assertTrue(main.panel().isShown)
        assertEquals("哈尔滨西站充电站", main.mapText(R.id.name))
        assertEquals("龙江电力服务有限公司", main.mapText(R.id.company))
        assertEquals("公共直流", main.mapText(R.id.item1))
        assertEquals("付费停车", main.mapText(R.id.item2))
        assertEquals("停车场按时收费，每小时5元", main.mapText(R.id.des))
        // Measured from the fix at 45.75, 126.62 to the tapped station, and shown with two
        // decimals.
        assertEquals("8.28km", main.mapText(R.id.distance))
        // The selected marker is scaled to 1.4; selecting another marker sets it back to 1.
        assertEquals(1.4f, map.getChildAt(1).scaleX)
        val go = main.mapFra!!.requireView().findViewById<View>(R.id.go)
        go.performClick()
        // With no navigation app installed, the go button starts nothing.
        assertNull(shadowOf(main).nextStartedActivity)
        install("com.baidu.BaiduMap")
        go.performClick()
        // The destination is sent as gcj02 coordinates in the Baidu map URI.
        assertEquals("baidumap://map/direction?destination=45.7112,126.5290&coord_type=gcj02&mode=driving&src=冰冰充电#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end", shadowOf(main).nextStartedActivity.dataString)
        install("com.autonavi.minimap")
        go.performClick()
        // With both apps installed, the route goes to the second app's scheme.
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.startsWith("androidamap://route/plan?"))
        map.getChildAt(0).performClick()
        assertEquals("2.63km", main.mapText(R.id.distance))
        assertEquals("免费停车", main.mapText(R.id.item2))
        assertEquals(1f, map.getChildAt(1).scaleX)
        main.panel().performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(StationInfoActivity::class.java.name, detail.component!!.className)
        assertEquals("HRB001", detail.getStringExtra("no"))
        // Tapping the map away from any marker hides the panel and resets the scale of the last
        // selected marker.
        map.performClick()
        assertFalse(main.panel().isShown)
        assertEquals(1f, map.getChildAt(0).scaleX)
        // the user's own marker is no station: its tap shows nothing
        map.getChildAt(6).performClick()
        assertFalse(main.panel().isShown)
    }

    @Test
    fun markerColourFollowsFreeShareAndBuildingShowsXiuJianZhong() {
        val (main, map) = mainWithMarkers()
        val tops = intArrayOf(R.mipmap.icon_map_marker_top1, R.mipmap.icon_map_marker_top2, R.mipmap.icon_map_marker_top3, R.mipmap.icon_map_marker_top4)
        val bottoms = intArrayOf(R.mipmap.icon_map_marker_bottom1, R.mipmap.icon_map_marker_bottom2, R.mipmap.icon_map_marker_bottom3, R.mipmap.icon_map_marker_bottom4)
        // Builds the expected icon the way the marker is drawn: the same layout, the text, and the
        // bottom and top images of that tier, where tier n uses index n - 1.
        fun icon(text: String, tier: Int): Bitmap {
            val v = LayoutInflater.from(main).inflate(R.layout.item_map_mark, null)
            v.findViewById<TextView>(R.id.data).text = text
            v.findViewById<ImageView>(R.id.item1).setImageResource(bottoms[tier - 1])
            v.findViewById<View>(R.id.item2).setBackgroundResource(tops[tier - 1])
            return BitmapDescriptorFactory.fromView(v).bitmap
        }
        // free/total: 3/4 = 0.75 tier 1, 7/12 tier 2, 1/4 tier 3, 2/2 tier 1, 2/3 tier 2; HRB006 not in service
        val expected = listOf("3/4" to 1, "7/12" to 2, "1/4" to 3, "2/2" to 1, "2/3" to 2, "修建中" to 4)
        expected.forEachIndexed { i, (text, tier) ->
            val shown = ((map.getChildAt(i) as ImageView).drawable as BitmapDrawable).bitmap
            // sameAs compares pixels, so the text, colour and layout must all match.
            assertTrue("marker $i", shown.sameAs(icon(text, tier)))
        }
        // Shows that the icon for tier 4 depends on its text: a ratio and the not-in-service text
        // do not draw the same.
        assertFalse(icon("0/2", 4).sameAs(icon("修建中", 4)))
    }

    /** Distance in px from the map's centre to the accuracy ring, along the centre row. */
    private fun ring(map: MapView): Int {
        val bitmap = Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888)
        map.draw(Canvas(bitmap))
        val cx = map.width / 2
        // Starts 20 px right of the centre to step past the user's marker. The first pixel with
        // red below 150 and blue above 200 counts as the ring. For example, a hit at cx + 64
        // returns 64, and a miss returns -1.
        for (x in cx + 20 until map.width) {
            val c = bitmap.getPixel(x, map.height / 2)
            if ((c shr 16 and 0xff) < 150 && (c and 0xff) > 200) return x - cx
        }
        return -1
    }

    /**
     * The test is an exact integer match of the view's centre against the map's centre.
     */
    private fun MapView.centred(v: View) = v.left + v.width / 2 == width / 2 && v.top + v.height / 2 == height / 2

    @Test
    fun fixesDrawAccuracyCircleAndUserMarkerTurnedByHeadingLocateCentres() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Without an orientation sensor there would be nothing to send heading events through.
        shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
        val (main, map) = mainWithMarkers()
        main.click(R.id.ding) // no fix yet: nothing to go to
        // first run: the user grants the location permission the main screen asks for
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(location.toList(), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*location)
        // 0 is PackageManager.PERMISSION_GRANTED for both permissions.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0, 0))
        fix(45.0, 125.0, 8000f)
        // The first fix adds the user's marker as the seventh child and centres the map on it.
        assertEquals(7, map.childCount)
        val me = map.getChildAt(6)
        assertTrue(map.centred(me))
        val first = ring(map)
        assertTrue(first > 20)
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION), floatArrayOf(90f, 0f, 0f)).build())
        // Normalises the rotation into 0..360, so -270 and 450 both read as 90.
        assertEquals(90f, (me.rotation % 360 + 360) % 360)
        fix(45.01, 125.0, 5000f)
        // A later fix moves the marker without recentring the map; tapping the locate button
        // recentres it.
        assertFalse(map.centred(me))
        assertEquals(45.01, App.latitude, 1e-9)
        main.click(R.id.ding)
        frame()
        assertTrue(map.centred(me))
        // The ring's radius scales with accuracy: 5000 / 8000 = 5/8 of the first radius, within 2
        // px.
        assertEquals(first * 5 / 8.0, ring(map).toDouble(), 2.0)
        // The marker is reused, not added again.
        assertEquals(7, map.childCount)
        // paused, the map takes no fixes and no heading; resumed, it takes both again
        val screen = opened.last()
        screen.pause()
        assertFalse(shadowOf(sensors).hasListener(main.mapFra!!.mSensorHelper))
        fix(45.02, 125.0, 5000f)
        // The fix sent while paused leaves the stored latitude unchanged.
        assertEquals(45.01, App.latitude, 1e-9)
        screen.resume()
        assertTrue(shadowOf(sensors).hasListener(main.mapFra!!.mSensorHelper))
        fix(45.02, 125.0, 5000f)
        assertEquals(45.02, App.latitude, 1e-9)
    }
}
