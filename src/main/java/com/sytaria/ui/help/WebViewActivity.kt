/*
 * Opens a URL passed in the intent in a WebView, under a title bar with a back arrow and an
 * optional progress bar. onCreate reads the extras and sets the orientation, title and progress
 * bar. It then enables DOM storage and JavaScript, rewrites the user agent through setDesktopMode,
 * installs a WebViewClient and loads the "Url" extra. When the type is "MeetingNotes" and a page
 * finishes at exactly the "sUrl" address, the activity returns RESULT_OK with the "key" extra to
 * its caller and closes. Back presses walk the WebView history before leaving the screen.
 */
package com.sytaria.ui.help

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.databinding.ActivityHelpScreenBinding
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.makeStatusBarTransparent

class WebViewActivity : BaseActivity() {
    var mActivityBinding: ActivityHelpScreenBinding? = null
    /**
     * Passed to setDesktopMode when pageView is not true. Its text replaces the bracketed part of
     * the WebView's own user agent.
     */
    private var MOBILE_USER_AGENT =
        "Mozilla/5.0 (Windows Phone 10.0; Android 6.0.1; Microsoft; RM-1152) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.116 Mobile Safari/537.36 Edge/15.15254"
    /**
     * Passed to setDesktopMode when the pageView extra is true.
     */
    private var DESKTOP_USER_AGENT =
        "Mozilla/5.0 (CrKey armv7l 1.5.16041) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/31.0.1650.0 Safari/537.36"

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        try {
            mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_help_screen) as ActivityHelpScreenBinding
            //setting head progressbar
            mActivityBinding?.taskProgressbar?.indeterminateDrawable?.setColorFilter(
                ContextCompat.getColor(this, R.color.theme_blue),
                PorterDuff.Mode.SRC_IN
            )
            makeStatusBarTransparent(this, 3)

            mActivityBinding?.backArrow?.let { CommonUtils.viewRTL(this, it) }



            mActivityBinding?.taskProgressbar?.visibility=View.GONE
            // Extras are read untyped as Any?. Only "Url" drives loading; the others control the
            // title, orientation, progress bar and the MeetingNotes result.
            val geturl=intent.extras?.get("Url")
            val SUrl = intent.extras?.get("sUrl")
            intent.extras?.get("fUrl")
            val tag = intent.extras?.get("tag")
            val type = intent.extras?.get("type")
            val key = intent.extras?.get("key")
            val module = intent.extras?.get("module")
            // This is null when the intent has no extras, and false when the key is absent.
            val pageView=intent.extras?.getBoolean("pageView")

            // Only the Customer module lets the user rotate freely; otherwise requestedOrientation
            // is left unchanged.
            if (module == "Customer") {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
            }
            // Only the value 1 shows the bar; the default 0 and any other value keep it hidden.
            val showProgress = intent.getIntExtra("showProgress", 0)
//        tag shows the name of the screen
            mActivityBinding?.myTextViewSemiBold?.text = tag.toString()
            mActivityBinding?.myTextViewSemiBold?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )

            if (showProgress == 1) {
                mActivityBinding?.taskProgressbar?.visibility = View.VISIBLE
            }

            mActivityBinding?.webview?.settings?.domStorageEnabled = true
            mActivityBinding?.webview?.settings?.javaScriptEnabled = true


            // A true value picks the desktop agent, and false or null picks the mobile one.
            // enabled is true in both branches, so wide viewport and overview mode are switched on
            // either way.
            if(pageView==true){
                setDesktopMode(mActivityBinding?.webview!!, true, DESKTOP_USER_AGENT)
            }else{
                setDesktopMode(mActivityBinding?.webview!!, true, MOBILE_USER_AGENT)
            }



            mActivityBinding?.webview?.settings?.javaScriptCanOpenWindowsAutomatically = true

            mActivityBinding?.webview?.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    view?.loadUrl(url!!)
                    return true
                }
            }

            val finalType = type
            val finalKey = key
            val finalSUrl = SUrl
            // onPageFinished runs for every page that finishes loading and hides the progress bar
            // each time. The result path needs both type and sUrl present, type equal to
            // "MeetingNotes" and the finished URL equal to sUrl.
            mActivityBinding?.webview?.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    Log.d("URL", "onPageFinished: $url")
                    if (finalType != null) {
                        if (finalSUrl != null) {
                            if (finalType == "MeetingNotes" && url == finalSUrl) {
                                val intent = Intent()
                                // The key is sent back in its string form, whatever type the extra
                                // had.
                                intent.putExtra("key", finalKey.toString())
                                setResult(RESULT_OK, intent)
                                finish()
                            }
                        }
                    }
                    mActivityBinding?.taskProgressbar?.visibility = View.GONE
                }
            }

            mActivityBinding?.webview?.loadUrl(geturl.toString())

            mActivityBinding?.backArrow?.setOnClickListener { onBackPressed() }

        } catch (ex: Exception) {
        }
    }


    /**
     * This replaces the span from the first "(" to the first ")" in the current user agent with
     * viewMode, so "X (A; B) Y" becomes "X " + viewMode + " Y". If either bracket is missing,
     * substring throws; the exception is printed and the current agent is kept. With enabled
     * false, the agent is set to null, which WebView treats as a reset to its default.
     */
    fun setDesktopMode(webView: WebView, enabled: Boolean, viewMode: String) {
        var newUserAgent: String? = webView.settings.userAgentString
        if (enabled) {
            try {
                val ua = webView.settings.userAgentString
                val Pattern = ua.substring(ua.indexOf("("), ua.indexOf(")") + 1)
                newUserAgent = webView.settings.userAgentString.replace(Pattern, viewMode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            newUserAgent = null
        }

        webView.settings.apply {
            userAgentString = newUserAgent
            useWideViewPort = enabled
            loadWithOverviewMode = enabled
        }
        // The reload makes the new agent and viewport settings apply to whatever page is already
        // loaded.
        webView.reload()
    }

    /**
     * Goes back through the WebView history first; the activity closes only when there is no
     * earlier page.
     */
    override fun onBackPressed() {
        if (mActivityBinding?.webview!!.canGoBack()) {
            mActivityBinding?.webview!!.goBack()
        } else {
            super.onBackPressed()
        }
    }

}
