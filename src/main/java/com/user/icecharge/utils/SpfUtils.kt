/*
 * Wraps three private SharedPreferences files that hold the chosen payment channel, the login
 * token and a first-run flag. Getters fall back to an empty string, which callers treat as unset.
 * Setters use apply, so the disk write is asynchronous but later reads see the new value at once.
 */
package com.user.icecharge.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

object SpfUtils {
    //获取选择的支付渠道
    fun getPayType(context: Context): String? {
        return context.getSharedPreferences("PAY", AppCompatActivity.MODE_PRIVATE).getString(
            "paytype",
            ""
        )
    }

    fun setPayType(context: Context, token: String) {
        context.getSharedPreferences("PAY", AppCompatActivity.MODE_PRIVATE).edit()
            .putString("paytype", token)
            .apply()
    }

    //获取token
    fun getToken(context: Context): String? {
        return context.getSharedPreferences("token", AppCompatActivity.MODE_PRIVATE).getString(
            "token",
            ""
        )
    }

    //登录
    fun setToken(context: Context, token: String) {
        context.getSharedPreferences("token", AppCompatActivity.MODE_PRIVATE).edit()
            .putString("token", token)
            .apply()
    }

    //退出登录
    fun clearToken(context: Context) {
        // Logout stores an empty string rather than removing the key, so getToken returns it
        // exactly like a token that was never set.
        context.getSharedPreferences("token", AppCompatActivity.MODE_PRIVATE).edit()
            .putString("token", "")
            .apply()
    }

    //引导页
    fun isFirstRun(context: Context): Boolean {
        val wel = context.getSharedPreferences("FIRST", AppCompatActivity.MODE_PRIVATE).getString(
            "wel",
            ""
        )!!
        // This stays true until setNotFirstRun stores "1"; any non-empty stored value counts as
        // not the first run.
        return if (wel.isEmpty())
            true
        else
            false
    }

    fun setNotFirstRun(context: Context) {
        context.getSharedPreferences("FIRST", AppCompatActivity.MODE_PRIVATE).edit()
            .putString("wel", "1")
            .apply()
    }
}
