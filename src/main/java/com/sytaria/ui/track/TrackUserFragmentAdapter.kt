/*
 * Shows tracked users in a RecyclerView by turning each Track in the shared list into one of four
 * row kinds: loader, load-more button, list user row or grid user row. getItemViewType picks the
 * kind from the item's viewtype and the current style string, onCreateViewHolder inflates the
 * matching data-binding layout, and onBindViewHolder fills in the name, last-seen time, profile
 * image and active marker. Clicks on user rows and on the load-more button go out through
 * TrackUserInterface. The adapter keeps the caller's trackData list itself, so changes to that
 * list show once the adapter is notified.
 */
package com.sytaria.ui.track

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.sytaria.R
import com.sytaria.databinding.LoadMoreLayoutBinding
import com.sytaria.databinding.TrackUserAdapterLayoutBinding
import com.sytaria.databinding.TrackUserGridAdapterLayoutBinding
import com.sytaria.databinding.TrackUserLoaderAdapterLayoutBinding
import com.sytaria.utils.CommonUtils

import java.util.ArrayList

class TrackUserFragmentAdapter(
    private var context: FragmentActivity?,
    private val trackData: ArrayList<Track>,
    private var mUserTrackClick: TrackUserInterface?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), TrackFragment.LoadingDetectInterface {

    /**
     * These type values must match the literal cases in onCreateViewHolder, which are 1 for a list
     * row, 2 for a loader, 3 for a grid row and 4 for load more, so changing one means changing
     * both.
     */
    private var loaderViewType = 2
    private var contentViewType = 1
    /**
     * Only the most recently inflated binding of each kind is kept here, and each holder copies
     * the views it needs.
     */
    private var mAdapterBinding: TrackUserAdapterLayoutBinding? = null

    private var loadMoreViewType = 4
    private var mAdapterGridBinding: TrackUserGridAdapterLayoutBinding? = null
    private var mAdapterLoadMoreBinding: LoadMoreLayoutBinding? = null
    private var contentGridViewType = 3

    /**
     * Starts as grid, so content rows use the grid layout until changeRecyclerstyle sets another
     * value, and any value other than grid gives the list layout.
     */
    private var mAdapterStyle: String ="grid";

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val inflater = LayoutInflater.from(context!!)
                mAdapterBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.track_user_adapter_layout,
                    parent,
                    false
                )
                return ViewHolder(mAdapterBinding!!)

            }
            2 -> {
                val inflater = LayoutInflater.from(context!!)
                // This local binding shadows the field, so inflating a loader row leaves
                // mAdapterBinding unchanged.
                val mAdapterBinding = DataBindingUtil.inflate<TrackUserLoaderAdapterLayoutBinding>(
                    inflater,
                    R.layout.track_user_loader_adapter_layout,
                    parent,
                    false
                )
                return LoaderHolder(mAdapterBinding)
            }
            3 -> {
                val inflater = LayoutInflater.from(context!!)
                mAdapterGridBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.track_user_grid_adapter_layout,
                    parent,
                    false
                )
                return ViewHolderGrid(mAdapterGridBinding!!)
            }
            4 -> {
                val inflater = LayoutInflater.from(context!!)
                mAdapterLoadMoreBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.load_more_layout,
                    parent,
                    false
                )
                return ViewHolderLoadMore(mAdapterLoadMoreBinding!!)
            }

            else -> return ViewHolder(mAdapterBinding!!)
        }
    }


    /**
     * Loader and load-more entries sit in the same list, so they count as rows here.
     */
    override fun getItemCount(): Int {
        return trackData.size
    }

    /**
     * Only viewtype 2 and 4 pick special rows, and every other value is a content row whose layout
     * depends on the style. For example, viewtype 4 always gives 4, while viewtype 1 gives 3 under
     * grid and 1 under list.
     */
    override fun getItemViewType(position: Int): Int {
        return if (trackData[position].viewtype == 2) {
            loaderViewType
        } else if (trackData[position].viewtype == 4) {
            loadMoreViewType
        } else {
            if (mAdapterStyle == "grid") {
                contentGridViewType
            } else if (this.mAdapterStyle == "list") {
                contentViewType
            } else {
                contentViewType
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding is printed and leaves the row partly bound instead of
        // crashing the list.
        try {


            if (holder is ViewHolder) {
                holder.nameContent.text = trackData.get(position).name
                // A null date counts as an empty string here. An empty string shows "Unknown",
                // and any other value must convert to non-null milliseconds.
                val last_seen_gmt = trackData.get(position).last_seen_gmt ?: ""
                if (last_seen_gmt != "") {
                    // If the conversion returns null, the !! throws, and the catch below skips the
                    // rest of this row, so its image, click listener and marker are not set.
                    holder.timeagoContent.setReferenceTime(
                        CommonUtils.ConvertDateToMilliSeconds(
                            last_seen_gmt
                        )!!
                    );
                } else {
                    holder.timeagoContent.setText("Unknown")
                }
                // Glide shows the default user drawable while the profile image loads or when it
                // has none.
                Glide.with(context!!).load(trackData.get(position).user_profile_img)
                    .placeholder(
                        R.drawable.user_default
                    )
                    .into(holder.profileimage)
                // The lambda reads trackData at click time, using the position captured when this
                // row was bound.
                holder.contentView.setOnClickListener {
                    if (mUserTrackClick != null) {
                        mUserTrackClick!!.trackUserClick(trackData[position], position)
                    }
                }

                // Comparing with true treats anything except true as inactive, including null if
                // the field allows it, and hides the marker.
                if (trackData.get(position).active == true) {
                    holder.activeImg.visibility = View.VISIBLE;
                    holder.activeImg.setImageResource(
                        activeColor(
                            trackData[position].attendance_type.toString()
                        )
                    );
                } else {
                    holder.activeImg.visibility = View.GONE;
                }

            } else if (holder is ViewHolderGrid) {
                holder.nameContent2.text = trackData.get(position).name
                val last_seen_gmt = trackData.get(position).last_seen_gmt ?: ""
                if (last_seen_gmt != "") {
                    holder.timeagoContent2.setReferenceTime(
                        CommonUtils.ConvertDateToMilliSeconds(
                            last_seen_gmt
                        )!!
                    );
                } else {
                    holder.timeagoContent2.setText("Unknown")
                }
                // For the row at index 2 only, this logs the item, the raw date, its converted
                // milliseconds and the shown text under tag LS.
                if (position == 2) {
                    Log.d("LS", trackData[position].toString());
                    Log.d("LS", last_seen_gmt.toString());
                    Log.d("LS", CommonUtils.ConvertDateToMilliSeconds(last_seen_gmt).toString())
                    Log.d("LS", holder.timeagoContent2.text.toString());

                }
                Glide.with(context!!).load(trackData.get(position).user_profile_img)
                    .placeholder(
                        R.drawable.user_default
                    )
                    .into(holder.profileimage2)
                holder.contentView.setOnClickListener {
                    // A click whose bound position is now past the end of the list does nothing
                    // instead of indexing out of range.
                    if (trackData.size > 0 && trackData.size > position) {
                        if (mUserTrackClick != null) {
                            mUserTrackClick!!.trackUserClick(trackData[position], position)
                        }
                    }
                }
                // Logs the active flag and name under tag TRACK each time a grid row is bound.
                Log.d("TRACK", trackData[position].active.toString()) ;
                Log.d("TRACK", trackData[position].name.toString()) ;

                if (trackData[position].active == true) {
                    holder.activeImg.visibility = View.VISIBLE;
                    holder.activeImg.setImageResource(
                        activeColor(
                            trackData[position].attendance_type.toString()
                        )
                    );
                } else {
                    holder.activeImg.visibility = View.GONE;
                }

            } else if (holder is ViewHolderLoadMore) {
                // The load-more entry itself is passed on, so the listener gets whatever data that
                // placeholder item carries.
                holder.more.setOnClickListener {
                    if (mUserTrackClick != null) {
                        mUserTrackClick!!.callLoadMore(trackData[position])
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Only stores the style, so rows already shown change layout only when RecyclerView asks
     * getItemViewType again, as after a notify call.
     */
    fun changeRecyclerstyle(recyclerStyle: String) {
        this.mAdapterStyle = recyclerStyle
    }

    // Every status currently maps to the same colour
    fun activeColor(login_status: String):Int{
        return R.color.login_background

    }

    /**
     * Loader rows have no views to fill, and onBindViewHolder has no branch for them.
     */
    class LoaderHolder(view: TrackUserLoaderAdapterLayoutBinding) :
        RecyclerView.ViewHolder(view.root) {


    }

    /**
     * Caches the list layout's views once, so binding does not look them up on every scroll.
     */
    class ViewHolder(view: TrackUserAdapterLayoutBinding) :
        RecyclerView.ViewHolder(view.root) {
        val nameContent: TextView = view.trackusername
        val contentView = view.contentView
        val timeagoContent = view.timeago
        val profileimage = view.profileImage
        val activeImg = view.activeimg

    }

    /**
     * Caches the same views as ViewHolder, but from the grid layout's binding.
     */
    class ViewHolderGrid(view: TrackUserGridAdapterLayoutBinding) :
        RecyclerView.ViewHolder(view.root) {
        val nameContent2: TextView = view.trackusername
        val contentView = view.contentView
        val timeagoContent2 = view.timeago
        val profileimage2 = view.profileImage
        val activeImg = view.activeimg
    }

    class ViewHolderLoadMore(view: LoadMoreLayoutBinding) :
        RecyclerView.ViewHolder(view.root) {
        val more: TextView = view.moreButton
    }

    /**
     * Callbacks for a tapped user row, with its item and index, and for the load-more button.
     */
    interface TrackUserInterface {
        fun trackUserClick(mTrackModel: Track, position: Int)
        fun callLoadMore(mTrackModel: Track)
    }

    /**
     * Only logs, so the loading state does not change any rows.
     */
    override fun loaderDetection(mLoading: Boolean) {
        Log.d("loading", "Loading interface called")

    }


}
