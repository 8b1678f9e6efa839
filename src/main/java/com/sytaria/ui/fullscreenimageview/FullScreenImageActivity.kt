/*
 * Shows a list of image URLs from the launching intent one at a time in a zoomable PhotoView, with
 * previous and next buttons to step through them. onCreate reads the list and the start index into
 * the shared position field. manageUIOfButtons restyles the buttons for that index, and
 * displayImage loads the URL at that index through Glide, so position must be updated before
 * either is called. The progress bar shown at start is hidden by whichever Glide callback fires.
 */
package com.sytaria.ui.fullscreenimageview

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.sytaria.R
import com.sytaria.databinding.ActivityFullScreenImageBinding
import com.sytaria.utils.CommonUtils

class FullScreenImageActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFullScreenImageBinding

    private lateinit var photoView: PhotoView

    /**
     * Filled only from the "imageUrl" extra in onCreate; every other method indexes into it with
     * position.
     */
    private lateinit var imageUrls: ArrayList<String>

    /**
     * Index into imageUrls of the image on screen; the button handlers move it only within 0 to
     * imageUrls.size - 1.
     */
    private var position: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_full_screen_image)
        CommonUtils.viewRTL(this, binding.backTopBar)

        binding.backTopBar.setOnClickListener {
            finish()
        }


        // Read image urls and start position
        if (intent.extras != null) {
            imageUrls = intent.extras!!.getStringArrayList("imageUrl")!!
            position = intent.extras!!.getInt("position")
        }

        photoView = binding.photoView

        // Shown before the first load; only the Glide listener in displayImage hides it.
        binding.progressBar.visibility = View.VISIBLE
        manageUIOfButtons()
        displayImage()

        binding.previous.setOnClickListener {
            // At the first image a press leaves position alone and loads nothing, but the button
            // styling is still refreshed.
            if (position > 0) {
                position--
                displayImage()
            }
            manageUIOfButtons()
        }

        binding.next.setOnClickListener {
            // With 5 URLs, position stops at 4, so a further press only refreshes the styling.
            if (position < imageUrls.size - 1) {
                position++
                displayImage()
            }
            manageUIOfButtons()
        }


    }

    /**
     * With 3 URLs at position 2, previous gets the white styling and next the disabled one. With a
     * single URL both checks match, and the buttons are also hidden. Nothing here sets them back
     * to VISIBLE.
     */
    fun manageUIOfButtons() {
        if (position == 0) {
            binding.previous.setTextColor(resources.getColor(R.color.timeline_gray))
            binding.previous.setBackgroundDrawable(resources.getDrawable(R.drawable.square_button_disabled))
        } else {
            binding.previous.setBackgroundDrawable(resources.getDrawable(R.drawable.square_button_white))
            binding.previous.setTextColor(resources.getColor(R.color.text_color))
        }

        if (position == imageUrls.size - 1) {
            binding.next.setBackgroundDrawable(resources.getDrawable(R.drawable.square_button_disabled))
            binding.next.setTextColor(resources.getColor(R.color.timeline_gray))
        } else {
            binding.next.setBackgroundDrawable(resources.getDrawable(R.drawable.square_button_white))
            binding.next.setTextColor(resources.getColor(R.color.text_color))
        }

        if (imageUrls.size == 1) {
            binding.next.visibility = View.GONE
            binding.previous.visibility = View.GONE
        }
    }

    /**
     * Each call starts a new Glide request for imageUrls[position] into the same photoView, which
     * replaces the image shown before.
     */
    fun displayImage() {

        Glide.with(this).load(imageUrls[position]).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                binding.progressBar.visibility = View.GONE
                // Returning false lets Glide carry on with its default handling of the failure.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                binding.progressBar.visibility = View.GONE
                // Returning false lets Glide set the drawable on photoView itself.
                return false
            }

        }).into(photoView)
    }

}
