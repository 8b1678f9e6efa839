/*
 * Onboarding screen with sign-in and sign-up buttons above a ViewPager of three slide layouts. Two
 * page indicators are kept in step with the pager: a CircleIndicator animated on each selection,
 * and a row of bullet TextViews rebuilt on every page change. onCreate must call init before
 * dataSet, because addBottomDots reads layouts and the pager needs sliderAdapter. Back needs two
 * presses within about two seconds to send the user to the home screen.
 */
package com.sytaria.ui.introscreen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.viewpager.widget.ViewPager
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.ui.applogin.LoginActivity
import com.sytaria.ui.applogin.SignUpActivity
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.makeStatusBarTransparent
import com.sytaria.utils.services.tracking.LiveTracking
import me.inassar.onboardingfreebi.view.adapter.SliderAdapter
import me.relex.circleindicator.CircleIndicator

class IntroActivity : BaseActivity() {

    private var dots: Array<TextView?>? = null
    /**
     * lateinit; reading it before init runs throws UninitializedPropertyAccessException.
     */
    private lateinit var layouts: Array<Int>
    private lateinit var sliderAdapter: SliderAdapter
    private var mFirstPress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)

        findViewById<Button>(R.id.btn_signin).setOnClickListener {
            CommonUtils.logEvent("IntroActivity - SignIn Clicked")
            startActivity(Intent(this, LoginActivity::class.java))
        }
        makeStatusBarTransparent(this, 1)
        findViewById<Button>(R.id.btn_signup).setOnClickListener {
            CommonUtils.logEvent("IntroActivity - SignUp Clicked")
            startActivity(Intent(this, SignUpActivity::class.java))
        }
        init()

        dataSet()

        interactions()

        // The count of 3 is fixed here and matches the three slide layouts; keep the two in step
        // when slides change.
        findViewById<CircleIndicator>(R.id.indicator).createIndicators(3, 0)

    }

    private fun init() {
        val liveTracking = LiveTracking()
        liveTracking.quitTracking(this)
        layouts = arrayOf(
            R.layout.onboarding_slide1,
            R.layout.onboarding_slide2,
            R.layout.onboarding_slide3
        )

        sliderAdapter = SliderAdapter(this, layouts)
    }

    private fun dataSet() {
        addBottomDots(0)
        val sliderViewPager = findViewById<ViewPager>(R.id.slider);
        sliderViewPager.adapter = sliderAdapter
        sliderViewPager.addOnPageChangeListener(sliderChangeListener)
    }

    private fun interactions() {
    }

    /**
     * Set as a property when the activity is built, so it exists before dataSet registers it in
     * onCreate.
     */
    private val sliderChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                addBottomDots(position)
                findViewById<CircleIndicator>(R.id.indicator).animatePageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }

    /**
     * Clears the dot row and builds one bullet TextView per layout in the inactive color, then
     * recolors the current page. For example, currentPage 1 with three layouts gives three
     * bg_light dots with the middle one theme_blue.
     */
    private fun addBottomDots(currentPage: Int) {
        dots = arrayOfNulls<TextView>(layouts.size)
        findViewById<LinearLayout>(R.id.dotsLayout).removeAllViews()
        for (i in dots!!.indices) {
            dots!![i] = TextView(this);
            dots!![i]?.text = HtmlCompat.fromHtml("&#8226;", 0)
            dots!![i]?.text = HtmlCompat.fromHtml("&#8226;", 0)
            dots!![i]?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.attendance_long)
            )
            dots!![i]?.setTextColor(ContextCompat.getColor(this, R.color.bg_light))
            findViewById<LinearLayout>(R.id.dotsLayout).addView(dots!![i])
        }
        // This guards only against an empty array; currentPage must still be below layouts.size,
        // or indexing throws.
        if (dots!!.size > 0) {
            dots!![currentPage]?.setTextColor(ContextCompat.getColor(this, R.color.theme_blue))
        }
    }

    override fun onResume() {
        super.onResume()
        hideKeyBoard()
    }

    override fun onBackPressed() {
        // The first press shows a toast and sets the flag, and a second press while the flag holds
        // opens the launcher and finishes this screen.
        if (mFirstPress) {
            val startHome = Intent(Intent.ACTION_MAIN)
            startHome.addCategory(Intent.CATEGORY_HOME)
            startHome.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(startHome)
            finish()
        } else {
            Toast.makeText(this, "Press once again to close app", Toast.LENGTH_SHORT).show()
        }
        mFirstPress = true
        // Each press posts its own reset, which clears the flag 2000 ms after that press.
        Handler().postDelayed({ mFirstPress = false }, 2000)
    }
}
