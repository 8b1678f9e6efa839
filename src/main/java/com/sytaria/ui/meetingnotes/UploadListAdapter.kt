/*
 * Shows upload entries in a RecyclerView, choosing an image/video row or a file row for each item
 * by its file_type. The adapter holds the caller's list directly: updateItems swaps it and
 * redraws, while addItem only appends. Binding sets button visibility from the item's isUploading,
 * isUploaded, isRetry and isDownloadable flags, loads a thumbnail through Glide and wires taps to
 * the one listener given to setItemClickListener. Button taps reach that listener as onClick with
 * an action code (1 delete, 2 retry, 3 download), and thumbnail taps as onImageClick with every
 * item's fileUrl.
 */
package com.sytaria.ui.meetingnotes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.sytaria.R
import com.sytaria.data.model.UploadItem

/**
 * fromPage is only compared with "MN" in image rows, where it decides which of the two icons is
 * shown.
 */
class UploadListAdapter(
    val context: Context,
    var uploadedImages: ArrayList<UploadItem>,
    var fromPage: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setItemClickListener is called, and every tap handler checks it first, so
     * taps made before then do nothing.
     */
    private var mOnclickListener: UploadListButtonClickListner? = null
    /**
     * Keeps the given list reference, so later changes to the caller's list appear in the adapter;
     * notifyDataSetChanged rebinds every row.
     */
    fun updateItems(items: ArrayList<UploadItem>) {
        uploadedImages = items
        notifyDataSetChanged()
    }

    fun setItemClickListener(clickListener: UploadListButtonClickListner) {
        mOnclickListener = clickListener
    }

    override fun getItemCount(): Int {
        return uploadedImages.size
    }

    /**
     * RecyclerView is not told about the insertion here, so the caller must notify the adapter,
     * for example with notifyItemInserted(itemCount - 1).
     */
    fun addItem(item: UploadItem) {
        uploadedImages.add(item)
    }

    /**
     * viewType 1 inflates the image layout; any other value, which getItemViewType only makes 2,
     * inflates the file layout. attachToRoot is false because RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            MyImageViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.upload_item_layout_image, parent, false)
            )
        } else {
            MyFileViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.upload_item_layout_file, parent, false)
            )
        }
    }

    // Only "file" items use the file layout (2); everything else uses the image layout (1)
    override fun getItemViewType(position: Int): Int {
        val file_type = uploadedImages[position].file_type
        // Example: an item with file_type "pdf" falls to else and gets 1, so it is bound as an
        // image row, and the Glide load there is skipped for it.
        return when (file_type) {
            "image" -> 1
            "video" -> 1
            "file" -> 2
            else -> 1
        }
    }

    /**
     * Binding branches on the holder class. Both branches follow the same order: flags set
     * visibility, isDownloadable overrides that, a thumbnail loads, then tap listeners are
     * attached.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyFileViewHolder) {
            holder.loader.visibility = View.GONE
            val item: UploadItem = uploadedImages[position]
            // The loader shows only while uploading, and delete shows in the uploading, uploaded
            // or retry state. Example: isUploaded true and the other flags false shows delete and
            // hides the loader and retry.
            holder.loader.visibility = if (item.isUploading) View.VISIBLE else View.GONE
            holder.delete.visibility =
                if (item.isUploading || item.isUploaded || item.isRetry) View.VISIBLE else View.GONE
            holder.retry.visibility = if (item.isRetry) View.VISIBLE else View.GONE
            holder.download.visibility = View.GONE
            holder.name.text = item.fileName
            // Downloadable wins over the upload state and leaves only the download button,
            // whatever the other flags say.
            if (item.isDownloadable) {
                holder.loader.visibility = View.GONE
                holder.delete.visibility = View.GONE
                holder.retry.visibility = View.GONE
                holder.download.visibility = View.VISIBLE
            }
            if (uploadedImages[position].file_type == "image") {
                // The placeholder shows until fileUrl loads, then the image cross-fades in.
                val radius = context.resources.getDimensionPixelSize(R.dimen.dimen_7)
                Glide.with(context).load(item.fileUrl)
                    .transform(RoundedCorners(radius))
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(14)))
                    .placeholder(R.drawable.ic_image_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.image)
            }
            // The URL list is built at tap time from the current list, so it includes items added
            // after this bind. position is the value captured when the row was bound.
            holder.image.setOnClickListener {
                if (mOnclickListener != null) {
                    val images = ArrayList<String>()
                    for (uploadItem in uploadedImages) {
                        images.add(uploadItem.fileUrl)
                    }
                    try {
                        // The captured position is not updated when items are added or removed, so
                        // this check stops a read past the end of a list that has shrunk since
                        // binding.
                        if (uploadedImages.size > position) {
                            if (mOnclickListener != null) {
                                mOnclickListener?.onImageClick(
                                    images,
                                    position,
                                    uploadedImages[position].file_type
                                )
                            }
                        }
                    } catch (_: Exception) {
                    }
                }
            }
            holder.delete.setOnClickListener {
                if (mOnclickListener != null) {
                    // Exceptions from the listener end here, including the InterruptedException
                    // and ExecutionException that onClick declares.
                    try {
                        if (uploadedImages.size > position) {
                            if (mOnclickListener != null) {
                                // item was captured at bind time, while the other fields are read
                                // from the list at tap time.
                                mOnclickListener?.onClick(
                                    1,
                                    position,
                                    item.fileName,
                                    uploadedImages[position].fieldKey,
                                    uploadedImages[position].file_type,
                                    uploadedImages[position].uType
                                )
                            }
                        }
                    } catch (_: Exception) {
                    }
                }
            }
            holder.retry.setOnClickListener {
                if (mOnclickListener != null) {
                    try {
                        if (uploadedImages.size > position) {
                            if (mOnclickListener != null) {
                                // Retry puts fileUrl in the name slot and fieldKey in both the key
                                // and file_type slots, so the receiver must read its arguments by
                                // action code.
                                mOnclickListener?.onClick(
                                    2,
                                    position,
                                    item.fileUrl,
                                    uploadedImages[position].fieldKey,
                                    uploadedImages[position].fieldKey,
                                    uploadedImages[position].uType
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            holder.download.setOnClickListener {
                if (mOnclickListener != null) {
                    try {
                        if (uploadedImages.size > position) {
                            if (mOnclickListener != null) {
                                // Download puts s3Url in the key slot and fieldKey in the
                                // file_type slot.
                                mOnclickListener?.onClick(
                                    3,
                                    position,
                                    item.fileName,
                                    item.s3Url,
                                    uploadedImages[position].fieldKey,
                                    uploadedImages[position].uType
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        } else if (holder is MyImageViewHolder) {
            holder.loader.visibility = View.GONE
            val item: UploadItem = uploadedImages[position]
            // Same flag rules as file rows.
            holder.loader.visibility = if (item.isUploading) View.VISIBLE else View.GONE
            holder.delete.visibility =
                if (item.isUploading || item.isUploaded || item.isRetry) View.VISIBLE else View.GONE
            holder.retry.visibility = if (item.isRetry) View.VISIBLE else View.GONE

            // On "MN" the type icon always shows and the play button never does. On other pages
            // the type icon is hidden and play shows only for videos.
            if (fromPage == "MN") {
                holder.playIcon.visibility = View.GONE
                holder.videoIcon.visibility = View.VISIBLE
            } else {
                holder.videoIcon.visibility = View.GONE
                holder.playIcon.visibility =
                    if (uploadedImages[position].file_type == "video") View.VISIBLE else View.GONE
            }
            // The icon is set on every bind so that a recycled holder does not keep the previous
            // item's icon.
            if (uploadedImages[position].file_type == "video") {
                holder.videoIcon.setImageResource(R.drawable.ic_mn_video_icon)
            } else {
                holder.videoIcon.setImageResource(R.drawable.ic_mn_image_icon)
            }

            holder.name.text = item.fileName
            holder.download.visibility = View.GONE
            if (item.isDownloadable) {
                holder.loader.visibility = View.GONE
                holder.delete.visibility = View.GONE
                holder.retry.visibility = View.GONE
                holder.download.visibility = View.VISIBLE
            }
            // Images and videos load fileUrl through Glide; other types bound here skip the load.
            if (uploadedImages[position].file_type == "image" || uploadedImages[position].file_type == "video") {
                val radius = context.resources.getDimensionPixelSize(R.dimen.dimen_7)
                Glide.with(context).load(item.fileUrl)
                    .transform(RoundedCorners(radius))
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(14)))
                    .placeholder(R.drawable.ic_image_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.image)
            }
            // These handlers copy the file-row ones, so any change to action codes or argument
            // order must be made in both branches.
            holder.image.setOnClickListener {
                if (mOnclickListener != null) {
                    val images = ArrayList<String>()
                    for (uploadItem in uploadedImages) {
                        images.add(uploadItem.fileUrl)
                    }
                    try {
                        if (uploadedImages.size > position) {
                            if (mOnclickListener != null) {
                                mOnclickListener?.onImageClick(
                                    images,
                                    position,
                                    uploadedImages[position].file_type
                                )
                            }
                        }
                    } catch (_: Exception) {
                    }
                }
            }
            holder.delete.setOnClickListener {
                if (mOnclickListener != null) {
                    try {
                        if (uploadedImages.size > position) {
                            if (mOnclickListener != null) {
                                mOnclickListener?.onClick(
                                    1,
                                    position,
                                    item.fileName,
                                    uploadedImages[position].fieldKey,
                                    uploadedImages[position].file_type,
                                    uploadedImages[position].uType
                                )
                            }
                        }
                    } catch (_: Exception) {
                    }
                }
            }
            holder.retry.setOnClickListener {
                if (mOnclickListener != null) {
                    try {
                        if (uploadedImages.size > position) {
                            if (mOnclickListener != null) {
                                mOnclickListener?.onClick(
                                    2,
                                    position,
                                    item.fileUrl,
                                    uploadedImages[position].fieldKey,
                                    uploadedImages[position].fieldKey,
                                    uploadedImages[position].uType
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            holder.download.setOnClickListener {
                if (mOnclickListener != null) {
                    try {
                        if (uploadedImages.size > position) {
                            if (mOnclickListener != null) {
                                mOnclickListener?.onClick(
                                    3,
                                    position,
                                    item.fileName,
                                    item.s3Url,
                                    uploadedImages[position].fieldKey,
                                    uploadedImages[position].uType
                                )
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * The image layout must define every id used here. playIcon is looked up as an ImageButton and
     * videoIcon as an ImageView, and a missing id fails when the holder is created.
     */
    class MyImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.uTitle)
        var image: ImageView = itemView.findViewById(R.id.uImage)
        var delete: ImageButton = itemView.findViewById(R.id.delete)
        var retry: ImageButton = itemView.findViewById(R.id.retry)
        var download: ImageButton = itemView.findViewById(R.id.download)
        var playIcon: ImageButton = itemView.findViewById(R.id.playIcon)
        var videoIcon: ImageView = itemView.findViewById(R.id.videoIcon)
        var loader: FrameLayout = itemView.findViewById(R.id.loader)
    }

    /**
     * The file layout needs the same ids as the image layout, except playIcon and videoIcon.
     */
    class MyFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.uTitle)
        var image: ImageView = itemView.findViewById(R.id.uImage)
        var delete: ImageButton = itemView.findViewById(R.id.delete)
        var retry: ImageButton = itemView.findViewById(R.id.retry)
        var download: ImageButton = itemView.findViewById(R.id.download)
        var loader: FrameLayout = itemView.findViewById(R.id.loader)
    }
}
