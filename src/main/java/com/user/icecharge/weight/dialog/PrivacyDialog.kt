/*
 * Shows a modal privacy-agreement dialog that cannot be dismissed, with a local HTML page in a
 * WebView as its body. Once the page finishes loading, the dialog passes the operating system to
 * it through a JavaScript call. The page can call back into the dialog under the name App to open
 * the privacy statement or the user agreement in an external viewer. Only the submit button closes
 * the dialog, after invoking the result callback; cancel just shows a notice and leaves the dialog
 * open.
 */
package com.user.icecharge.weight.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.flyco.roundview.RoundTextView
import com.google.gson.Gson
import com.user.icecharge.R
import kotlinx.android.synthetic.main.privacy_dialog.*

class PrivacyDialog(var activity: Activity, var result: () -> Unit) :
    Dialog(activity, R.style.noral_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_dialog)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        //js交互部分
        webview.settings.javaScriptEnabled = true
        webview.webViewClient = object : WebViewClient() {
            // Every navigation is loaded in this same WebView instead of being handed to another
            // app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // 证书错误时拒绝加载
                super.onReceivedSslError(view, handler, error)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Gson wraps the string in quotes, so the executed URL is
                // javascript:publicMethod('operatingSystem','"android"') and the page receives the
                // quoted text.
                webview.loadUrl(
                    "javascript:publicMethod('operatingSystem','" + Gson().toJson("android") + "')"
                )
                Log.e(
                    "heiheihie",
                    "publicMethodjavascript:publicMethod('operatingSystem','" + Gson().toJson("android") + "')"
                )
            }
        }
        webview.loadUrl(
            "file:///android_asset/pro.html"
        )

        webview.addJavascriptInterface(this, "App")
        cancle.setOnClickListener {
            Toast.makeText(activity, "必须同意隐私协议 方可使用app", Toast.LENGTH_LONG).show()
        }
        submit.setOnClickListener {
            result()
            dismiss()
        }
    }

    // Page script calls these methods on a WebView background thread, not the main thread. Each
    // one opens its page in whatever app handles ACTION_VIEW for that URI.
    @JavascriptInterface
    fun yinsi() {
        val uri = Uri.parse("http://203.0.113.10:12888/冰冰充电隐私声明.html")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        activity.startActivity(intent)
    }

    @JavascriptInterface
    fun xieyi() {
        val uri = Uri.parse("http://203.0.113.10:12888/用户使用协议.html")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        activity.startActivity(intent)
    }
}
