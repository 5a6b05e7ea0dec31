/*
 * Opens third-party map apps for route planning. It builds each app's custom URI scheme into an
 * intent and starts that intent from the given context. The launch methods do not check that the
 * app is installed, so callers can pass one of the package-name fields to isInstalled first.
 */
package com.user.icecharge.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

object MapUtils {
    //高德地图包名
    var GAODE_MAP = "com.autonavi.minimap"
    //baidu
    var BAIDU_MAP = "com.baidu.BaiduMap"
    //tencent
    var TENXUN_MAP = "com.tencent.map"

    /**
     * Scans the package name of every installed application one by one; an empty name returns
     * false without querying the package manager.
     */
    fun isInstalled(context: Context, packageName: String): Boolean {
        if (TextUtils.isEmpty(packageName)) return false
        val mApplications = context.packageManager.getInstalledApplications(0)
        for (info in mApplications) {
            if (packageName == info.packageName) return true
        }
        return false
    }

    fun toGaoDeRoute(context: Context, dlat: String?, dlon: String?) {
        // Only the destination coordinates are passed in; a null coordinate is appended as the
        // literal text null.
        val stringBuffer = StringBuffer("androidamap://route/plan?").append("sourceApplication=")
                .append("冰城充电")
                .append("&dlat=").append(dlat)
                .append("&dlon=").append(dlon)
                .append("&dev=").append("0")
                .append("&t=").append("0")
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        val uri = Uri.parse(stringBuffer.toString())
        intent.data = uri
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException.
        context.startActivity(intent)
    }

    //启动百度地图导航(Native导航)destinationLat目的地纬度 destinationLng目的地经度
    fun startBaiduNavi(context: Context, destinationLat: String, destinationLng: String) {
        val intent = Intent()
       // The coordinates are joined as lat,lng and marked as gcj02 for driving; the trailing
       // #Intent...end text becomes the fragment of the parsed URI.
       intent.data =Uri.parse("baidumap://map/direction?destination="+destinationLat+","+destinationLng+"&coord_type=gcj02&mode=driving&src="+"冰冰充电" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end")
        context.startActivity(intent)
    }
}
