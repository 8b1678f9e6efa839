/*
 * Stands in for the view accessors that the kotlin-android-extensions compiler plugin generates for
 * layout_track_filter_bottom_sheet (`import kotlinx.android.synthetic.main.layout_track_filter_bottom_sheet.*`).
 * The served plugin is built for the embeddable Kotlin compiler and won't load into the one that
 * kotlin-maven-plugin runs, so these are written out: each finds the view by its id in the
 * fragment's view, as the plugin's accessors do.
 */
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.layout_track_filter_bottom_sheet

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sytaria.R

val Fragment.close_filter: ImageView get() = requireView().findViewById(R.id.close_filter)
val Fragment.reset: TextView get() = requireView().findViewById(R.id.reset)
val Fragment.gridView: CheckBox get() = requireView().findViewById(R.id.gridView)
val Fragment.listView: CheckBox get() = requireView().findViewById(R.id.listView)
val Fragment.office_user_check: CheckBox get() = requireView().findViewById(R.id.office_user_check)
val Fragment.onfield_user_check: CheckBox get() = requireView().findViewById(R.id.onfield_user_check)
val Fragment.vehicle_user_check: CheckBox get() = requireView().findViewById(R.id.vehicle_user_check)
val Fragment.all: TextView get() = requireView().findViewById(R.id.all)
val Fragment.present: TextView get() = requireView().findViewById(R.id.present)
val Fragment.absent: TextView get() = requireView().findViewById(R.id.absent)
val Fragment.apply: TextView get() = requireView().findViewById(R.id.apply)
