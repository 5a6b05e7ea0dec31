/*
 * Accepts a phone number only if it is exactly 11 digits, starts with 1 and has 3 to 9 as its
 * second digit.
 */
package com.user.icecharge.utils

import java.util.regex.Pattern

object RegularUtils {
    // 验证手机号
    fun verPhone(phone: String): Boolean {
        if (phone.length != 11) {
            return false;
        }else{
            val p = Pattern.compile("^1[3-9][0-9]\\d{8}$")
            val m = p.matcher(phone)
            return m.matches()
        }
    }
}
