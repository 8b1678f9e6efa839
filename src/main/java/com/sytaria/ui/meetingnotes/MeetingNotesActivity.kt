/*
 * Displays note fields passed in through the launching intent and lets the user open or download
 * their attachments. onCreate deserializes the notes list into one of two lists, chosen by the
 * noteDetail extra, and dynamicTextViewIn builds a title and value view per note into
 * llMainLayout. A note of type activities also sets pageTitle and the viewText link, which opens
 * KMClaimActivity with the reimbursement extras. Upload fields get a RecyclerView whose adapter
 * reports clicks to uploadListButtonClickListener, which either queues a DownloadManager download
 * or opens an image or video viewer. The download-complete receiver is registered in onStart and
 * removed in onStop, so its toast shows only while the activity is visible.
 */
package com.sytaria.ui.meetingnotes

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.model.InNotesDetail
import com.sytaria.data.model.UploadItem
import com.sytaria.databinding.ActivityMeetingNotesBinding
import com.sytaria.ui.fullscreenimageview.FullScreenImageActivity
import com.sytaria.ui.reimbursement.KMClaimActivity
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.FontUtils
import com.sytaria.utils.makeStatusBarTransparent
import com.sytaria.utils.customviews.MyTextView
import com.sytaria.utils.customviews.MyTextViewSemiBold
import java.io.File

class MeetingNotesActivity : BaseActivity(), View.OnClickListener {
    private var mActivityBinding: ActivityMeetingNotesBinding? = null
    /**
     * Taken from the noteDetail extra: 0 stores the notes in mInNotesDetailList, and any other
     * value stores them in mOutNotesDetailList. Both are rendered the same way.
     */
    private var inOutStatus: Int = 0
    private var mInNotesDetailList = ArrayList<InNotesDetail>()
    private var mOutNotesDetailList = ArrayList<InNotesDetail>()
    /**
     * Set only while rendering a note whose field_type is activities. It stays null when no such
     * note exists, and then no click listener is attached in onCreate.
     */
    private var viewText: MyTextViewSemiBold? = null
    /**
     * Forwarded to KMClaimActivity by viewActivity. The empty string means no id was passed, and
     * then the extra is left out.
     */
    private var reimbmt_id: String = ""
    private var reimbStartDate: String = ""
    private var reimbEndDate: String = ""
    /**
     * Filled from the name of the activities note and sent as the title to KMClaimActivity. If
     * several activities notes exist, the last one rendered wins.
     */
    private var pageTitle: String = ""


    /**
     * Both the back arrow and the completed-status view just close the screen. Any other id is
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backArrow -> finish()
            R.id.completedStatus -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_meeting_notes)

        makeStatusBarTransparent(this, 3)

        if (intent.extras != null) {
            intent.getStringExtra("title")
            // Only the reimbursement screens send these; a missing extra reads as "".
            reimbmt_id = intent.getStringExtra("reimbmt_id") ?: ""
            reimbStartDate = intent.getStringExtra("startDate") ?: ""
            reimbEndDate = intent.getStringExtra("endDate") ?: ""
            mActivityBinding?.titleMeetingNotes?.text = intent.getStringExtra("title")
            // Defaults to 0 when the extra is absent, so the notes are then treated as the "in"
            // list.
            inOutStatus = intent.getIntExtra("noteDetail", 0)
            if (inOutStatus == 0) {
                // The notesList extra must be a serialized ArrayList of InNotesDetail. A missing
                // extra makes this cast throw, because null cannot be cast to the non-null type.
                mInNotesDetailList =
                    intent.getSerializableExtra("notesList") as ArrayList<InNotesDetail>
                dynamicTextViewIn(mInNotesDetailList)
            } else {
                mOutNotesDetailList =
                    intent.getSerializableExtra("notesList") as ArrayList<InNotesDetail>
                dynamicTextViewIn(mOutNotesDetailList)
            }
        }
        mActivityBinding?.backArrow?.let { CommonUtils.viewRTL(this, it) }

        init()

        // This must run after dynamicTextViewIn, because viewText is only assigned during
        // rendering. Running it earlier would always find null and attach nothing.
        viewText?.setOnClickListener {
            viewActivity()
        }
    }

    private fun init() {
        Log.i("TAG", "Meeting notes")
        onClickListener()
    }

    /**
     * Starts KMClaimActivity with the activities title and the reimbursement date range.
     * viewCheckBox is sent as false.
     */
    private fun viewActivity() {
        val intent = Intent(this, KMClaimActivity::class.java)
        intent.putExtra("title", pageTitle)
        intent.putExtra("reimbStartDate", reimbStartDate)
        intent.putExtra("reimbEndDate", reimbEndDate)
        intent.putExtra("viewCheckBox", false)
        if (reimbmt_id != "")
            intent.putExtra("reimbmt_id", reimbmt_id)
        startActivity(intent)
    }

    /**
     * Shows the toast only when the download named in the broadcast finished successfully.
     */
    var onComplete: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(ctxt: Context, intent: Intent) {
            // Defaults to -1 when the broadcast carries no id. The query then matches no row, so
            // no toast appears.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            val dm = ctxt.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // use closes the cursor after the status check, and the ?. skips everything if the
            // query returns null.
            dm.query(DownloadManager.Query().setFilterById(id))?.use { c ->
                if (c.moveToFirst() &&
                    c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                ) {
                    CommonUtils.showToast(this@MeetingNotesActivity, "Download Successful")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The receiver lives only from onStart to onStop, so downloads that finish while the
        // activity is stopped produce no toast.
        registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onStop() {
        super.onStop()
        // The catch keeps onStop from crashing if the receiver is not registered when it is
        // removed.
        try {
            unregisterReceiver(onComplete)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun openFile(fileName: String?) {

        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.fromFile(File(fileName!!)), "MIME-TYPE")
        startActivity(intent)
    }

    /**
     * Asks through Dexter for both storage permissions. When the user does not grant all of them,
     * a dialog offers the app settings instead.
     */
    fun checkStoragePermission() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    Log.d("ss", "")
                    // A null report makes the !! throw. Otherwise any denied permission, including
                    // a permanently denied one, leads to the settings dialog.
                    if (!report?.areAllPermissionsGranted()!!) {
                        CommonUtils.showSettingsDialog(
                            this@MeetingNotesActivity,
                            "storage"
                        )
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Skips any rationale UI and goes straight on to the system permission prompt.
                    token?.continuePermissionRequest()
                }
            }).withErrorListener {
                Toast.makeText(
                    this@MeetingNotesActivity,
                    "Error occurred! ",
                    Toast.LENGTH_SHORT
                ).show()
            }
            .onSameThread()
            .check()
    }

    private fun checkWriteExternalPermission(): Boolean {
        val permission = "android.permission.WRITE_EXTERNAL_STORAGE"
        // checkCallingOrSelfPermission reports this app's own grant here, because the activity is
        // not serving a binder call.
        val res = checkCallingOrSelfPermission(permission)
        return res == PackageManager.PERMISSION_GRANTED
    }

    private fun checkReadExternalPermission(): Boolean {
        val permission = "android.permission.READ_EXTERNAL_STORAGE"
        val res = checkCallingOrSelfPermission(permission)
        return res == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Needs both storage permissions already granted. If either is missing, this call only starts
     * the permission flow and queues nothing, so the user has to trigger the download again.
     */
    fun download(link: String, path: String) {
        if (checkWriteExternalPermission() && checkReadExternalPermission()) {
            val uri = Uri.parse(link)

            val request = DownloadManager.Request(uri)
            // path is used as the file name under the public Pictures folder, whatever the type of
            // the attachment.
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_PICTURES,
                path
            )
            request.allowScanningByMediaScanner()
            // The system notification stays visible during the download and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            // The enqueued id is not kept. onComplete identifies the download only through the id
            // carried in the completion broadcast.
            dm.enqueue(request)
        } else {
            checkStoragePermission()
        }
    }

    private fun onClickListener() {
        mActivityBinding?.completedStatus?.setOnClickListener(this)
        mActivityBinding?.backArrow?.setOnClickListener(this)
    }


    @JvmField
    val uploadListButtonClickListener = object : UploadListButtonClickListner {
        override fun onClick(
            type: Int,
            position: Int,
            name: String,
            key: String,
            file_type: String,
            uType: Int
        ) {
            // Only click type 3 means download. Here key is used as the download URL and name as
            // the destination file name.
            if (type == 3) {
                download(key, name)
            }
        }

        // Hands the tapped item's URL list and index to openImageFullScreen, which picks a viewer
        // based on type.
        override fun onImageClick(
            urls: ArrayList<String>,
            position: Int,
            type: String
        ) {

            openImageFullScreen(urls, position, type)
        }

        override fun showToast() {
            CommonUtils.showToast(this@MeetingNotesActivity, "Cannot preview video file, Kindly Download")
        }
    }

    // Adds a title and value row per note; upload fields get a list of their attachments.
    private fun dynamicTextViewIn(inNotesList: ArrayList<InNotesDetail>) {
        // An empty list adds no views at all.
        val len = inNotesList.size

        if (len > 0) {
            for (i in 0 until len) {

                val mMyTextView = MyTextView(this)
                val mMyTextViewTitle = MyTextViewSemiBold(this)

                // This layout is inflated for every note, but it is only added to the screen for
                // activities notes. For other notes it is discarded.
                val taskLayout = layoutInflater.inflate(R.layout.layout_km_claim_detail_view, null,
                    false
                )
                if (inNotesList[i].field_type == "activities") {
                    pageTitle = inNotesList[i].name
                    // This inflated view becomes the tappable viewText link that leads to
                    // KMClaimActivity.
                    val sparta = taskLayout.findViewById(R.id.VerifyWithOTP) as MyTextViewSemiBold
                    sparta.typeface = FontUtils.getFontTypeSemiBold(this)
                    sparta.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.regular)
                    )
                    sparta.setPadding(resources.getDimensionPixelSize(R.dimen.dimen_1), 50, 0, 0)
                    sparta.setTextColor(ContextCompat.getColor(this, R.color.theme_blue))
                    sparta.visibility = View.VISIBLE
                    viewText = sparta

                    val mTitle = taskLayout.findViewById(com.hbb20.R.id.title) as MyTextViewSemiBold
                    mTitle.setTextColor(resources.getColor(R.color.text_color))
                    mTitle.setHintTextColor(resources.getColor(R.color.text_color))
                    mTitle.typeface = FontUtils.getFontTypeSemiBold(this)
                    mTitle.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                    mTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.regular)
                    )
                    mTitle.setPadding(50, 50, 10, 5)
                    mTitle.text = inNotesList[i].name

                }

                // params is used for the title row and params1 for the value row or the attachment
                // list.
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val params1 = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // The first row gets a 10 px top margin and later rows get 50 px, separating
                // fields. For example, the row at i = 2 gets margins 10, 50, 10, 5.
                if (i == 0) {
                    params.setMargins(10, 10, 10, 5)

                } else {
                    params.setMargins(10, 50, 10, 5)
                }
                params1.setMargins(10, 5, 10, 2)

                mMyTextViewTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.regular)
                )
                mMyTextView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.regular)
                )
                mMyTextViewTitle.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                mMyTextView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                mMyTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color))
                mMyTextViewTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color))
                mMyTextViewTitle.text = inNotesList[i].name
                // A child note is indented to a 50 px left margin. This replaces the margins set
                // above for both rows, so a child at i = 0 also gets a 50 px top margin.
                if (inNotesList[i].child == 1) {
                    params.setMargins(50, 50, 10, 5)
                    params1.setMargins(50, 5, 10, 2)
                }
                mMyTextViewTitle.layoutParams = params
                mMyTextView.layoutParams = params1
                if (inNotesList[i].field_type == "file_upload" || inNotesList[i].field_type == "image_upload" || inNotesList[i].field_type == "video_upload") {
                    val recyclerViewUpload = RecyclerView(
                        ContextThemeWrapper(
                            this,
                            R.style.ScrollbarRecyclerView
                        )
                    )

                    val linearLayoutManager = LinearLayoutManager(this)
                    // File uploads scroll vertically as a list, while image and video uploads
                    // scroll horizontally as a strip.
                    if (inNotesList[i].field_type == "file_upload") {
                        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                    } else {
                        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    }
                    recyclerViewUpload.layoutManager = linearLayoutManager

                    val uploadList = ArrayList<UploadItem>()
                    // For upload fields, value must be a list of maps. A different type makes this
                    // cast throw.
                    val mInforList: ArrayList<LinkedHashMap<String, Any>> =
                        inNotesList[i].value as ArrayList<LinkedHashMap<String, Any>>

                    // An upload field with no attachments shows its title followed by "-" instead
                    // of a list.
                    if (mInforList.isEmpty()) {
                        if (inNotesList[i].field_type == "activities") {
                            mActivityBinding?.llMainLayout?.addView(taskLayout)
                        } else {
                            mActivityBinding?.llMainLayout?.addView(mMyTextViewTitle)
                        }
                        mMyTextView.text = "-"
                        mActivityBinding?.llMainLayout?.addView(mMyTextView)
                    } else {
                        val len: Int = mInforList.size
                        if (len > 0) {
                            for (j in 0 until len) {
                                val mItem: UploadItem =
                                    if (inNotesList[i].field_type == "file_upload") {
                                        // file_url is passed as both the third and the sixth
                                        // argument. A missing key turns into the text "null",
                                        // because toString is called on a null map entry.
                                        UploadItem(
                                            mInforList[j]["file_name"].toString(),
                                            "file",
                                            mInforList[j]["file_url"].toString(),
                                            "",
                                            "",
                                            mInforList[j]["file_url"].toString(),
                                            true,
                                            false,
                                            false,
                                            true,
                                            false
                                        )

                                    } else if (inNotesList[i].field_type == "video_upload") {
                                        UploadItem(
                                            mInforList[j]["file_name"].toString(),
                                            "video",
                                            mInforList[j]["file_url"].toString(),
                                            "",
                                            "",
                                            mInforList[j]["file_url"].toString(),
                                            true,
                                            false,
                                            false,
                                            true,
                                            false
                                        )

                                    } else {
                                        UploadItem(
                                            mInforList[j]["file_name"].toString(),
                                            "image",
                                            mInforList[j]["file_url"].toString(),
                                            "",
                                            "",
                                            mInforList[j]["file_url"].toString(),
                                            true,
                                            false,
                                            false,
                                            true,
                                            false
                                        )
                                    }

                                uploadList.add(mItem)
                            }
                        }

                        // Each upload field gets its own adapter but shares
                        // uploadListButtonClickListener. Download and preview clicks therefore all
                        // end up in this activity.
                        val uploadListAdapter = UploadListAdapter(
                            this,
                            uploadList,
                            ""
                        )
                        uploadListAdapter.setItemClickListener(uploadListButtonClickListener)
                        recyclerViewUpload.adapter = uploadListAdapter
                        recyclerViewUpload.layoutParams = params1
                        if (inNotesList[i].field_type == "activities") {
                            mActivityBinding?.llMainLayout?.addView(taskLayout)
                        } else {
                            mActivityBinding?.llMainLayout?.addView(mMyTextViewTitle)
                        }
                        mActivityBinding?.llMainLayout?.addView(recyclerViewUpload)
                    }
                } else {
                    // A null value leaves the value row with no text, while an empty string shows
                    // "-".
                    if (inNotesList[i].value != null) {
                        mMyTextView.text =
                            if (inNotesList[i].value.toString().isEmpty()) "-" else inNotesList[i].value.toString()
                    }

                    if (inNotesList[i].field_type == "activities") {
                        mActivityBinding?.llMainLayout?.addView(taskLayout)
                    } else {
                        mActivityBinding?.llMainLayout?.addView(mMyTextViewTitle)
                    }


                    mActivityBinding?.llMainLayout?.addView(mMyTextView)
                }
            }
        }
    }


    fun openImageFullScreen(urls: ArrayList<String>, position: Int, type: String) {
        if (type == "video") {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urls[position]))
            intent.setDataAndType(Uri.parse(urls[position]), "video/*")
            startActivity(intent)
        } else {
            val intent =
                Intent(this@MeetingNotesActivity, FullScreenImageActivity::class.java)
            intent.putStringArrayListExtra("imageUrl", urls)
            intent.putExtra("position", position)
            intent.putExtra("type", type)
            startActivity(intent)
        }

    }
}
