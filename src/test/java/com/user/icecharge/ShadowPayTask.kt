package com.user.icecharge

import com.alipay.sdk.app.PayTask
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Tests only: Alipay answering paid. While [paid] is set, payV2 runs it (the provider's payment
 * notify to the server) and answers "9000"; otherwise the stand-in answers as it does in the app.
 */
@Implements(PayTask::class)
class ShadowPayTask {
    @RealObject
    private lateinit var real: PayTask

    @Implementation
    fun payV2(orderInfo: String, showPayLoading: Boolean): Map<String, String> {
        val notify = paid ?: return Shadow.directlyOn(real, PayTask::class.java, "payV2",
            ClassParameter.from(String::class.java, orderInfo), ClassParameter.from(Boolean::class.javaPrimitiveType, showPayLoading))
        notify()
        return mapOf("resultStatus" to "9000")
    }

    companion object {
        var paid: (() -> Unit)? = null
    }
}
