/*
 * Formats a distance divided by 1000 with two decimals, for example 1234.0 becomes "1.23".
 */
package com.user.icecharge.utils

object Utils {
    fun getKm(distance: Double): String {
        return "%.2f".format(distance / 100 / 10)
    }
}
