/*
 * Requests runtime permissions through RxPermissions bound to a FragmentActivity and reports the
 * outcome to a Boolean callback. Each call returns the subscription's Disposable so the caller can
 * dispose it.
 */
package com.user.icecharge.utils

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

object PermissionsUtils {
    //相机权限
    fun checkPermissionCamera(activity:FragmentActivity,result:(Boolean)->Unit): Disposable {
        val rxPermission = RxPermissions(activity)
        return rxPermission
            .request(
                Manifest.permission.CAMERA
            ).subscribe(Consumer {
                result(it)
            })
    }

    //定位权限
    fun checkPermissionLocation(activity:FragmentActivity,result:(Boolean)->Unit): Disposable {
        val rxPermission = RxPermissions(activity)
        // With two permissions requested, one combined result is emitted, true only when both fine
        // and coarse location are granted.
        return rxPermission
            .request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).subscribe(Consumer {
                result(it)
            })
    }
}
