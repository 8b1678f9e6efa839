// Stand-in for onboardingfreebi's me.inassar.onboardingfreebi.view.adapter.SliderAdapter (the library
// isn't served here): a PagerAdapter with one page per given layout, each inflated when shown.
package me.inassar.onboardingfreebi.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class SliderAdapter(private val context: Context, private val layouts: Array<Int>) : PagerAdapter() {

    override fun getCount(): Int = layouts.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(layouts[position], container, false)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
