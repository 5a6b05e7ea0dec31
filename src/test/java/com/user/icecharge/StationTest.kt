/*
 * Tests the station screens against the test server. Native graphics give bitmaps real pixels,
 * which the favourite-icon check compares. The tall screen makes every list row a laid-out child,
 * which rows() reads. The tests cover the station list sorted by distance from a simulated fix, a
 * station's details and navigation, paged comments, favourites toggling after login, paged
 * terminals, and adding a comment with a rating and a cropped photo. Screens are opened with the
 * station number in the "no" extra.
 */
package com.user.icecharge

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.user.icecharge.api.ApiRetrofit
import com.user.icecharge.bean.AddCommentDtoIn
import com.user.icecharge.ui.activity.MainActivity
import com.user.icecharge.ui.activity.login.LoginActivity
import com.user.icecharge.ui.activity.station.StationAddCommentActivity
import com.user.icecharge.ui.activity.station.StationInfoActivity
import com.user.icecharge.ui.activity.station.StationListActivity
import com.user.icecharge.ui.activity.station.StationTerListActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.time.Duration

/** Station list, station detail, terminal list, adding a comment. A tall screen shows whole lists. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
class StationTest : AppTest() {
    /**
     * Idles the main looper for 50 ms so posted layout and adapter work is done before views are
     * read.
     */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun <T : Activity> open(cls: Class<T>, no: String): T = open(cls, Intent(app, cls).putExtra("no", no))

    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.recycleview)

    /**
     * Reads the laid-out children, not the adapter, so it sees only rows that fit on screen. It
     * runs a frame first so fresh data is bound.
     */
    private fun rows(a: Activity, id: Int): List<String> {
        frame()
        val rv = list(a)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    private val Activity.smart get() = findViewById<SmartRefreshLayout>(R.id.smart)

    private fun loadsMore(a: Activity) = a.smart.isEnableLoadMore

    /**
     * Takes the drawable's centre pixel; the drawable must be a BitmapDrawable or the cast fails.
     */
    private fun centre(v: ImageView) = (v.drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }

    /**
     * The star counts as collected when its centre pixel equals the centre pixel of the decoded
     * "collected" icon.
     */
    private fun collected(info: StationInfoActivity) = centre(info.findViewById(R.id.right_img)) ==
        android.graphics.BitmapFactory.decodeResource(app.resources, R.mipmap.icon_station_collect_after).let { it.getPixel(it.width / 2, it.height / 2) }

    @Test
    fun listFromTheMapIsNearestFirstAndOpensDetail() {
        // Grants the permission before MainActivity starts locating. The idle lets the screen set
        // up before a GPS fix at 45.75, 126.62 is simulated.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = open(MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).also {
                it.latitude = 45.75; it.longitude = 126.62; it.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        frame()
        main.click(R.id.list)
        val stations = follow<StationListActivity>(main)
        waitUntil { list(stations).adapter!!.itemCount == 6 }
        // Rows are sorted nearest first from the simulated fix; the distances below are in the
        // same order.
        assertEquals(listOf("哈工大科技园充电站", "中央大街充电站", "哈尔滨东站充电站", "哈尔滨西站充电站", "松北万达充电站", "太平机场充电站"),
            rows(stations, R.id.name))
        assertEquals(listOf("1.13km", "2.63km", "6.43km", "8.28km", "8.46km", "32.44km"), rows(stations, R.id.distans))
        assertEquals("充电期间免费停车2小时", rows(stations, R.id.parking_Charry)[1])
        list(stations).getChildAt(1).performClick()
        val info = follow<StationInfoActivity>(stations)
        waitUntil { info.text(R.id.name) == "中央大街充电站" }
        // The detail repeats the distance the list showed for the same station.
        assertEquals("2.63km", info.text(R.id.distance))
    }

    @Test
    fun detailShowsFiguresPricesAndNavigatesWithAMapApp() {
        val info = open(StationInfoActivity::class.java, "HRB002")
        waitUntil { info.text(R.id.name).isNotEmpty() }
        assertEquals("哈尔滨西站充电站", info.text(R.id.name))
        assertEquals(listOf("公共直流", "付费停车", "停车场按时收费，每小时5元", "北广场地面停车场", "南岗区哈西大街501号西站北广场"),
            listOf(R.id.item1, R.id.item2, R.id.des, R.id.item3, R.id.address).map { info.text(it) })
        assertEquals(listOf("1.20", "0.80", "0.40", "0.60", "0.60", "0.60"),
            listOf(R.id.price1, R.id.price2, R.id.price3, R.id.price4, R.id.price5, R.id.price6).map { info.text(it) })
        assertEquals("终端总数  12", info.text(R.id.terminall_number))
        assertEquals("空闲数量  7", info.text(R.id.terminall_free_number))
        assertEquals(listOf("龙江电力服务有限公司", "06:00-23:30", "0451-86660002", "0", "好评度  暂无评价"),
            listOf(R.id.company, R.id.begin_date, R.id.phone, R.id.comment_number, R.id.comment_pre).map { info.text(it) })
        info.click(R.id.terinfo)
        assertEquals("HRB002", shadowOf(info).nextStartedActivity.getStringExtra("no"))
        info.click(R.id.comment)
        val comment = shadowOf(info).nextStartedActivity
        assertEquals(StationAddCommentActivity::class.java.name, comment.component!!.className)
        assertEquals("HRB002", comment.getStringExtra("no"))
        info.click(R.id.go)
        // No map app is installed yet, so the navigation tap starts nothing.
        assertEquals(null, shadowOf(info).nextStartedActivity)
        install("com.autonavi.minimap")
        info.click(R.id.go)
        val route = shadowOf(info).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, route.action)
        // With the map app installed, the tap opens a route plan to the station's coordinates.
        assertEquals("androidamap://route/plan?sourceApplication=冰城充电&dlat=45.7112&dlon=126.529&dev=0&t=0", route.data.toString())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun commentsLoadMorePagesUntilTotal() {
        loggedIn()
        for (i in 1..13) api.addComment(AddCommentDtoIn().apply {
            content = "评论$i"; score = if (i == 1) "2" else "5"; stationNo = "HRB001"; path = ""
        }).blockingFirst()
        val info = open(StationInfoActivity::class.java, "HRB001")
        waitUntil { list(info).adapter!!.itemCount > 0 && info.text(R.id.name).isNotEmpty() }
        // The first page holds the 10 newest comments, 13 down to 4.
        assertEquals((13 downTo 4).map { "评论$it" }, rows(info, R.id.comment_content))
        assertEquals("13", info.text(R.id.comment_number))
        // One comment scored 2 and twelve scored 5. 12 of 13 is 92.3%, shown as 92%.
        assertEquals("好评度  92%", info.text(R.id.comment_pre))
        // Small drags repeat until the inner list can scroll no further down, so the long pull-up
        // that follows triggers load-more and not a scroll.
        waitUntil { swipe(info.smart, 300f, 250f); !info.smart.getChildAt(0).canScrollVertically(1) }
        swipe(info.smart, 400f, 100f)
        waitUntil { list(info).adapter!!.itemCount > 10 }
        assertEquals((13 downTo 1).map { "评论$it" }, rows(info, R.id.comment_content))
        // Child 12 is comment 1, the only one scored 2.
        assertEquals(2f, list(info).getChildAt(12).findViewById<RatingBar>(R.id.MyRating).rating)
        // All 13 comments are loaded, so load-more is off.
        assertFalse(loadsMore(info))
    }

    @Test
    fun collectNeedsLoginThenToggles() {
        val info = open(StationInfoActivity::class.java, "HRB004")
        // Waits until the station's details have loaded, so the star tap is not ignored.
        waitUntil { info.info != null }
        info.click(R.id.right_layout)
        // Without a login, the star leads to the login screen.
        assertEquals(LoginActivity::class.java.name, info.nextStarted())
        loggedIn()
        assertFalse(collected(info))
        info.click(R.id.right_layout)
        waitToast("收藏成功")
        assertTrue(collected(info))
        info.click(R.id.right_layout)
        waitToast("已取消收藏")
        assertFalse(collected(info))
        info.click(R.id.right_layout)
        waitToast("收藏成功")
        // A newly opened screen shows the station still collected, so the toggle was stored on the
        // server.
        val again = open(StationInfoActivity::class.java, "HRB004")
        waitUntil { again.info != null }
        assertTrue(collected(again))
        // a station the server doesn't know has no details: the tap does nothing
        val unknown = open(StationInfoActivity::class.java, "HRB999")
        // For a station the server does not know, the detail screen shows an error toast.
        waitToast("电站不存在")
        unknown.click(R.id.right_layout)
        assertEquals(null, unknown.nextStarted())
    }

    @Test
    fun terminalListRefreshesAndLoadsMore() {
        val ter = open(StationTerListActivity::class.java, "HRB002")
        waitUntil { list(ter).adapter!!.itemCount > 0 }
        // %02d pads the number, so the terminals read HRB00201 to HRB00210 on the first page of
        // 10.
        assertEquals((1..10).map { "终端编号：HRB002%02d".format(it) }, rows(ter, R.id.ter_number))
        assertEquals(listOf("空闲", "空闲", "充电中"), rows(ter, R.id.state).take(3))
        assertEquals("输出功率：120kw", rows(ter, R.id.power)[0])
        assertTrue(loadsMore(ter))
        swipe(ter.smart, 320f, 20f)
        waitUntil { list(ter).adapter!!.itemCount > 10 }
        // Station HRB002 has 12 terminals, so the pull-up adds the last two and turns load-more
        // off.
        assertEquals(listOf("终端编号：HRB00211", "终端编号：HRB00212"), rows(ter, R.id.ter_number).drop(10))
        assertEquals("离线", rows(ter, R.id.state)[11])
        assertFalse(loadsMore(ter))
        // A pull-down refresh returns to the first page of 10, and load-more comes back on.
        swipe(ter.smart, 20f, 320f)
        waitUntil { list(ter).adapter!!.itemCount == 10 }
        assertEquals((1..10).map { "终端编号：HRB002%02d".format(it) }, rows(ter, R.id.ter_number))
        assertTrue(loadsMore(ter))
    }

    /**
     * Reads the station's comments straight from the server's HTTP API, not from the app, to check
     * what was stored.
     */
    private fun commentsJson(no: String) =
        JsonParser.parseString(URL(ApiRetrofit.mBaseUrl + "gaode/getCommentByStation?stationNo=$no").readText())
            .asJsonObject["result"].asJsonObject["rows"].asJsonArray

    @Test
    fun emptyCommentIsRefused() {
        loggedIn()
        val add = open(StationAddCommentActivity::class.java, "HRB003")
        add.click(R.id.submit)
        assertEquals("请填写内容", toast())
        // Lets anything the tap posted run before checking that the screen stayed open.
        frame()
        assertFalse(add.isFinishing)
        // The refused comment never reached the server.
        assertEquals(0, commentsJson("HRB003").size())
    }

    @Test
    fun addCommentWithStarsAndCroppedGalleryPhoto() {
        loggedIn()
        val cropper = ComponentName("com.android.gallery3d", "com.android.gallery3d.Crop")
        shadowOf(app.packageManager).addActivityIfNotPresent(cropper)
        shadowOf(app.packageManager).addIntentFilterForActivity(cropper,
            IntentFilter("com.android.camera.action.CROP").apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })
        val add = open(StationAddCommentActivity::class.java, "HRB003")
        add.type(R.id.comment, "充电很快")
        add.findViewById<RatingBar>(R.id.MyRating).rating = 3f
        add.click(R.id.image)
        val pick = shadowOf(add).nextStartedActivityForResult
        assertEquals("image/*", pick.intent.type)
        val photo = File(app.cacheDir, "gallery.png")
        // The picked photo is 1600×1200; the crop intent then asks for 800×600 output.
        FileOutputStream(photo).use { Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(add).nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        assertEquals(Uri.fromFile(photo), crop.intent.data)
        assertEquals(800 to 600, crop.intent.getIntExtra("outputX", 0) to crop.intent.getIntExtra("outputY", 0))
        val cropped = File(crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!)
        // Writes the crop result to the file the app named in EXTRA_OUTPUT, as the crop activity
        // would.
        FileOutputStream(cropped).use { Bitmap.createBitmap(800, 600, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(add).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        // Uploading the cropped image happens before submit, and the toast reports it.
        waitToast("图片上传成功")
        add.click(R.id.submit)
        waitToast("评论成功！")
        assertTrue(add.isFinishing)
        val saved = commentsJson("HRB003")[0].asJsonObject
        assertEquals("充电很快", saved["content"].asString)
        assertEquals(3f, saved["score"].asFloat)
        // The stored path serves exactly the bytes of the cropped file.
        assertArrayEquals(cropped.readBytes(), URL(saved["path"].asString).readBytes())
        val info = open(StationInfoActivity::class.java, "HRB003")
        // The new comment appears in the station's comment list.
        waitUntil { list(info).adapter!!.itemCount == 1 }
        assertEquals(listOf("张三"), rows(info, R.id.name))
        assertEquals(listOf("充电很快"), rows(info, R.id.comment_content))
    }
}
