/*
 * Shows a server-defined form, checks what the user entered and hands it on, either to the calling
 * screen or, for a reimbursement, to the reimbursement view model. onCreate reads the intent
 * extras, registers the LiveData observers and then calls loadForm; each form response clears the
 * root layout and has FormBuilder rebuild it. FormBuilder calls back through SubFormListener for
 * subforms, budget reloads, file picks and KM claims. Picked files are copied or saved locally,
 * tracked in the shared uploadList by field key, posted as multipart uploads, and redrawn through
 * updateUploadView after every state change.
 */
package com.sytaria.ui.meetingnotes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.GsonBuilder
import com.sytaria.R
import com.sytaria.data.BaseActivity
import com.sytaria.data.BaseApplication
import com.sytaria.data.model.CheckinActivityList
import com.sytaria.data.model.FieldData
import com.sytaria.data.model.FieldElement
import com.sytaria.data.model.KMClaimModel
import com.sytaria.data.model.SavedCheckinActivityList
import com.sytaria.data.model.UploadItem
import com.sytaria.data.model.UserDetails
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue
import com.sytaria.data.preference.setValue
import com.sytaria.databinding.MeetingNotesBinding
import com.sytaria.ui.attendance.offline_image_save.OfflineImageDataRepository
import com.sytaria.ui.fullscreenimageview.FullScreenImageActivity
import com.sytaria.ui.leads.model.ParentResponseModel
import com.sytaria.ui.reimbursement.KMClaimActivity
import com.sytaria.ui.reimbursement.ReimbursementViewModel
import com.sytaria.ui.settings.MeetingNotesViewModel
import com.sytaria.utils.CommonUtils
import com.sytaria.utils.Constant
import com.sytaria.utils.Define
import com.sytaria.utils.boardcast.InternetConnectionReceiver
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The meeting-notes form: fetches the form (form/getform), builds its fields and either returns
 * the entered notes (result 300300 with meeting_notes, type and form_id) or, for a reimbursement,
 * posts reimbmt/create or reimbmt/update itself.
 */
class MNActivity : BaseActivity(), FormBuilder.SubFormListener {

    private var mActivityBinding: MeetingNotesBinding? = null
    private val preference = PreferenceHelper(BaseApplication.baseApplication)
    private var viewModel: MeetingNotesViewModel? = null
    private var reimbursementViewModel: ReimbursementViewModel? = null
    private var formBuilder: FormBuilder? = null

    var userData: UserDetails? = null
    var myBitmap: Bitmap? = null
    var address: String = ""
    var lat: String = "0.0"
    var lng: String = "0.0"
    var tempKey: String = ""
    var tempList: ArrayList<UploadItem> = ArrayList()
    var galleryFieldType: String = ""
    var offlineImageDataRepository: OfflineImageDataRepository? = null
    var selectedContact: MultipleSubModel? = null

    private var formId = ""
    private var activityId = ""
    private var reimbmtId = ""
    private var isReimbmtForm = false
    private var editForm = false
    private var isTaskAvailable = false
    private var formType = ""
    private var type = ""
    private var reqType = ""
    /**
     * Sent with every getForm call; it is empty until a limit field is picked, and from then on it
     * holds that option's key.
     */
    private var limitFieldVal = ""
    /**
     * kmClaimElement and kmClaimText remember which field opened KMClaimActivity, because its
     * result only arrives later in onActivityResult.
     */
    private var kmClaimElement: FormElement? = null
    private var kmClaimText: TextView? = null
    /** What KMClaimActivity handed back for each KM field (its field_key), passed back when it is opened again. */
    private val kmClaims = HashMap<String, KMClaimModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivityBinding = DataBindingUtil.setContentView(this, R.layout.meeting_notes)
        mActivityBinding?.view = this

        val userDetailsJson = preference.getValue("user_data", "")
        // The user's JSON is read from preferences, and userData can end up null, so later uses
        // fall back to "" for user_id and cmp_id.
        userData = GsonBuilder().create().fromJson("" + userDetailsJson, UserDetails::class.java)
        // Coordinates stay as strings and default to "0.0" when no location has been stored; they
        // are only passed through to getForm.
        lat = preference.getValue(Define.CURRENTLOCATIONLT, "0.0").toString()
        lng = preference.getValue(Define.CURRENTLOCATIONLG, "0.0").toString()

        // form_id and reimbmt_id come as Int from some callers and as String from others.
        val extras = intent.extras
        formId = extras?.get("form_id")?.toString() ?: ""
        activityId = extras?.get("activity_id")?.toString() ?: ""
        reimbmtId = extras?.get("reimbmt_id")?.toString() ?: ""
        isReimbmtForm = extras?.getBoolean("isReimbmt", false) ?: false
        editForm = extras?.getBoolean("editForm", false) ?: false
        isTaskAvailable = extras?.getBoolean("isTaskAvailable", false) ?: false
        formType = extras?.getString("form_type") ?: ""
        type = extras?.getString("type") ?: ""
        reqType = extras?.getString("req_type") ?: ""

        // uploadList lives in the companion object, so a fresh map here means each opening of this
        // screen starts with no uploads from an earlier one.
        uploadList = HashMap()
        offlineImageDataRepository = OfflineImageDataRepository(application)
        formBuilder = FormBuilder(this, this)
        viewModel = ViewModelProviders.of(this).get(MeetingNotesViewModel::class.java)
        reimbursementViewModel = ViewModelProviders.of(this).get(ReimbursementViewModel::class.java)

        // The observers are registered before loadForm runs, so the first response is never
        // missed. A code of 1 clears every view under the root and rebuilds the form with
        // parentKey "". Any other code shows the message and closes the screen once it is
        // dismissed.
        viewModel?.getFormResponse()?.observe(this, Observer { response ->
            showLoader(false)
            if (response?.responseCode == 1) {
                mActivityBinding?.meetingnotesContainer?.visibility = View.VISIBLE
                mActivityBinding?.linearLayout?.let {
                    formBuilder?.removeAllViews("", it)
                    formBuilder?.addFields(response.response.fields.elements, it, "")
                }
            } else {
                createAlert(getString(R.string.meeting_notes), response?.responseMessage ?: getString(R.string.something_went_wrong), "finish")
            }
        })
        viewModel?.getError()?.observe(this, Observer {
            showLoader(false)
            showPageError(true)
        })
        // This response compares responseCode with the string "1", while the form response
        // compares it with the integer 1. On success, both refresh flags are set in preferences
        // before the screen closes.
        reimbursementViewModel?.reimbmtAdd()?.observe(this, Observer<ParentResponseModel> { response ->
            showLoader(false)
            if (response?.responseCode == "1") {
                CommonUtils.showToast(this, response.responseMessage)
                setValue(preference, "refresh_remibmt_list", true)
                setValue(preference, "refresh_remibmt_detail", true)
                finish()
            } else {
                createAlert(getString(R.string.meeting_notes), response?.responseMessage ?: getString(R.string.something_went_wrong), "")
            }
        })
        reimbursementViewModel?.getError()?.observe(this, Observer {
            showLoader(false)
            createAlert(getString(R.string.meeting_notes), getString(R.string.something_went_wrong), "")
        })

        mActivityBinding?.backArrow?.setOnClickListener { finish() }
        mActivityBinding?.closeContainer?.setOnClickListener { finish() }
        mActivityBinding?.cancel?.setOnClickListener { finish() }
        // Retry runs the same loadForm, which checks connectivity again before it requests
        // anything.
        mActivityBinding?.pageRetry?.setOnClickListener { loadForm() }
        mActivityBinding?.submit?.setOnClickListener { submit() }
        loadForm()
    }

    fun isReimbmt(): Boolean {
        return isReimbmtForm
    }

    private fun loadForm() {
        // When offline, the network error view replaces the form and no request is made.
        if (!InternetConnectionReceiver.isConnected()) {
            showPageError(true)
            return
        }
        showPageError(false)
        showLoader(true)
        // isTaskAvailable goes to the server as 1 or 0.
        viewModel?.getForm(
            userData?.user_id ?: "", activityId, userData?.cmp_id ?: "", formId, formType,
            if (isTaskAvailable) 1 else 0, lat, lng, reimbmtId, editForm, reqType, limitFieldVal
        )
    }

    private fun showLoader(show: Boolean) {
        // While loading, submit is disabled, so a second submit cannot start until the response
        // observer hides the loader.
        mActivityBinding?.loaderLayout?.visibility = if (show) View.VISIBLE else View.GONE
        mActivityBinding?.requestLoader?.visibility = if (show) View.VISIBLE else View.GONE
        mActivityBinding?.submit?.isEnabled = !show
    }

    private fun showPageError(show: Boolean) {
        mActivityBinding?.networkError?.visibility = if (show) View.VISIBLE else View.GONE
        // The error view and the form container are always toggled opposite to each other.
        mActivityBinding?.meetingnotesContainer?.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun submit() {
        // The checks run in a fixed order: first a required field left empty, then an upload still
        // running. Only after both pass is the form serialized with an empty parent key.
        val builder = formBuilder ?: return
        val missing = builder.firstMissing()
        if (missing != null) {
            // The server's show_message is used when it has one; otherwise the message becomes
            // "Please fill " followed by the field's title.
            val message = if (missing.element.show_message.isNullOrEmpty()) "Please fill " + missing.element.title else missing.element.show_message
            createAlert(getString(R.string.meeting_notes), message, "")
            return
        }
        if (builder.isUploading()) {
            CommonUtils.showToast(this, "Upload is in progress, Please wait !")
            return
        }
        val notes = builder.toJSON("").toString()
        if (isReimbmt()) {
            if (!InternetConnectionReceiver.isConnected()) {
                showPageError(true)
                return
            }
            // The first two date fields are the claim's period; select keys that are numbers are
            // its reimbursement types.
            val dates = builder.formElements.filter { it.element.type == "date" }.map { it.value }
            val types = ArrayList<Int>()
            // Every saved option of the select and multi_select fields whose key parses as an Int
            // is added as a type. Keys "3", "abc" and "7" give [3, 7].
            builder.formElements.filter { it.element.type == "select" || it.element.type == "multi_select" }
                .forEach { element -> element.savedOption.forEach { option -> option.key.toIntOrNull()?.let { types.add(it) } } }
            showLoader(true)
            // A reimbmtId of "0" is sent as an empty id, just like a missing one.
            reimbursementViewModel?.AddReimbursement(
                userData?.user_id ?: "", userData?.cmp_id, dates.getOrElse(0) { "" }, dates.getOrElse(1) { dates.getOrElse(0) { "" } },
                notes, types, if (reimbmtId == "0") "" else reimbmtId
            )
        } else {
            val result = Intent()
            result.putExtra("meeting_notes", notes)
            result.putExtra("type", type)
            result.putExtra("form_id", formId)
            // The result carries the serialized notes together with the type and form_id this
            // screen was opened with.
            setResult(300300, result)
            finish()
        }
    }

    /**
     * Shows an alert; when s is "finish" the screen closes once it is dismissed.
     */
    fun createAlert(t: String, m: String, s: String) {
        CommonUtils.showAlert(this, t, m, false, "OK", true) {
            // Any other value of s only closes the dialog.
            if (s == "finish") finish()
        }
    }

    override fun createSubForm(list: ArrayList<FieldElement>, view: LinearLayout, key: String, count: String, element: FormElement) {
        // The subform's fields are added under view with key as their parentKey; count and element
        // are not used here.
        formBuilder?.addFields(list, view, key)
    }

    /**
     * A limit field's choice changes the budgets the server sends, so the form is fetched again
     * with it.
     */
    override fun getBudgetLimit(tag: String, key: String) {
        // tag is not used. The reload goes through the same observer, which clears the whole form
        // and builds it again from the new response.
        limitFieldVal = key
        loadForm()
    }

    override fun removeAllViews(key: String, view: LinearLayout) {
        formBuilder?.removeAllViews(key, view)
    }

    override fun addUpload(key: String, fieldType: String) {
        // The key, the field type and that key's current list are kept in fields because the
        // camera or picker result arrives later without them.
        tempKey = key
        galleryFieldType = fieldType
        tempList = uploadList?.get(key) ?: ArrayList()
        // "image" opens the camera, "video" a picker limited to video types, and every other field
        // type a picker that accepts any openable file.
        if (fieldType == "image") {
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = if (fieldType == "video") "video/*" else "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(intent, REQUEST_GALLERY)
        }
    }

    override fun openActivities(element: FormElement, textView: TextView) {
        kmClaimElement = element
        kmClaimText = textView
        // Uses the same date rule as submit: the first date field is the start, and the second is
        // the end or falls back to the start.
        val dates = formBuilder?.formElements?.filter { it.element.type == "date" }?.map { it.value } ?: ArrayList()
        val intent = Intent(this, KMClaimActivity::class.java)
        intent.putExtra("title", element.element.title)
        intent.putExtra("reimbStartDate", dates.getOrElse(0) { "" })
        intent.putExtra("reimbEndDate", dates.getOrElse(1) { dates.getOrElse(0) { "" } })
        intent.putExtra("viewCheckBox", true)
        val saved = kmClaims[element.field_key]
        intent.putExtra("CHECKIN_LIST", saved?.checkinActivityList ?: ArrayList<CheckinActivityList>())
        intent.putExtra("isKMClaimActivitySelected", saved != null)
        intent.putExtra("kmClaimModel", saved)
        // reimbmt_id is only passed for an existing reimbursement, that is, one that is neither
        // empty nor "0".
        if (reimbmtId != "" && reimbmtId != "0") intent.putExtra("reimbmt_id", reimbmtId)
        startActivityForResult(intent, Constant.REIMBURSEMENT_KMCLAIM)
    }

    override val uploadListButtonClickListener: UploadListButtonClickListner = object : UploadListButtonClickListner {
        override fun onClick(type: Int, position: Int, name: String, key: String, file_type: String, uType: Int) {
            // type 1 removes the item at position and type 2 uploads it again. Any other type, or
            // a key with no list, does nothing.
            when (type) {
                1 -> {
                    val list = uploadList?.get(key) ?: return
                    // A position past the end of the list is ignored, so nothing is removed and
                    // the view is still refreshed.
                    if (position < list.size) list.removeAt(position)
                    updateUploadView(key)
                }
                2 -> {
                    // For a retry, name carries the local file and key the field.
                    val list = uploadList?.get(key) ?: return
                    if (position < list.size) {
                        val item = list[position]
                        // uploadToS3 marks the item as uploading before its request starts, so the
                        // refresh right after shows it in progress.
                        uploadToS3(position, item.localUrl, list, key, item.file_type, item.uType, File(item.localUrl).extension)
                        updateUploadView(key)
                    }
                }
            }
        }

        override fun showToast() {
            CommonUtils.showToast(this@MNActivity, "Cannot preview video file, Kindly Download")
        }

        override fun onImageClick(urls: ArrayList<String>, position: Int, type: String) {
            // Only images open the full-screen viewer; other types are ignored here.
            if (type == "image") {
                val intent = Intent(this@MNActivity, FullScreenImageActivity::class.java)
                intent.putStringArrayListExtra("imageUrl", urls)
                intent.putExtra("position", position)
                intent.putExtra("type", type)
                startActivity(intent)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // The camera intent is started without an output URI, so the camera returns only a
            // small bitmap in the "data" extra. That bitmap is written out as a JPEG of quality 90
            // before the coroutine continues.
            val bitmap = data?.extras?.get("data") as? Bitmap ?: return
            val dateTime = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH).format(Date())
            val imageFileName = "IMG_" + System.currentTimeMillis() + ".jpg"
            val reference = Ref.ObjectRef<File?>()
            reference.element = saveImageAndUpload("Sytaria", bitmap, imageFileName, 90)
            CoroutineScope(Dispatchers.Main).launch {
                saveAndUploadImage(reference, dateTime, imageFileName)
            }
        } else if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
            val uri = data?.data ?: return
            // A picked file is first copied into the cache directory; if it cannot be read,
            // nothing is uploaded.
            val file = copyToCache(uri) ?: return
            CoroutineScope(Dispatchers.Main).launch {
                uploadSelectedFile(file)
            }
        } else if (requestCode == Constant.REIMBURSEMENT_KMCLAIM && resultCode == Constant.REIMBURSEMENT_KMCLAIM) {
            val claimed = data?.getStringExtra("KM_CLAIM_TOTAL_VALUE") ?: return
            val model = data.getSerializableExtra("kmClaimModel") as KMClaimModel
            model.saveSelectedActivities = data.getSerializableExtra("KM_CLAIM_LIST") as ArrayList<SavedCheckinActivityList>
            model.checkinActivityList = data.getSerializableExtra("CHECKIN_LIST") as ArrayList<CheckinActivityList>
            kmClaimElement?.let {
                // Storing the model by field_key lets each KM field reopen with its own earlier
                // selection. The chosen activities are also copied onto the server element.
                kmClaims[it.field_key] = model
                it.element.activityList = model.saveSelectedActivities
            }
            // The total is written both to the field's value, which is what gets serialized, and
            // to the visible text.
            kmClaimElement?.value = claimed
            kmClaimText?.text = claimed
        }
    }

    private fun copyToCache(uri: Uri): File? {
        // The name defaults to FILE_ plus the current milliseconds. The provider's display name
        // replaces it only when it is usable.
        var name = "FILE_" + System.currentTimeMillis()
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // Taking File(...).name keeps only the last path part, and empty, "." or ".." names
            // are rejected, so the copy always stays directly in cacheDir.
            if (index >= 0 && cursor.moveToFirst()) File(cursor.getString(index) ?: "").name.let { if (it.isNotEmpty() && it != "." && it != "..") name = it }
        }
        val file = File(cacheDir, name)
        val input = contentResolver.openInputStream(uri) ?: return null
        // Both streams are closed by use, even when the copy throws.
        input.use { stream -> FileOutputStream(file).use { stream.copyTo(it) } }
        return file
    }

    /**
     * Writes bmp as a JPEG of quality q into the app's pictures folder dir and returns the file.
     */
    fun saveImageAndUpload(dir: String, bmp: Bitmap, name: String, q: Int): File {
        // The folder sits under the app's external files directory, or under internal filesDir
        // when that is unavailable. mkdirs does nothing if the folder already exists.
        val folder = File(getExternalFilesDir(null) ?: filesDir, dir)
        folder.mkdirs()
        val file = File(folder, name)
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.JPEG, q, it) }
        return file
    }

    /**
     * Decodes the image at uri at no more than 1024 px a side, turned upright by its EXIF
     * orientation.
     */
    fun handleSamplingAndRotationBitmap(context: Context, uri: Uri): Bitmap? {
        val options = BitmapFactory.Options()
        // The first decode reads only the size. If it fails, outWidth and outHeight are not above
        // 1024, so the loop below keeps sampleSize at 1.
        options.inJustDecodeBounds = true
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        var sampleSize = 1
        // The sample size is doubled until both sides fit. For a 4000×3000 image: 2 gives 2000
        // wide, which is still too large, and 4 gives 1000×750, so 4 is used.
        while (options.outWidth / sampleSize > 1024 || options.outHeight / sampleSize > 1024) sampleSize *= 2
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: return null
        // The stream is opened a third time for EXIF. Any failure reading it counts as normal
        // orientation.
        val orientation = try {
            context.contentResolver.openInputStream(uri)?.use { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) }
                ?: ExifInterface.ORIENTATION_NORMAL
        } catch (e: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // The rotated copy is filtered and swaps width and height for 90 and 270 degrees.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun getReadableFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // The unit is picked from the base-1024 logarithm. For 1536 bytes, log gives about 1.06,
        // so group 1, and 1536/1024 formats as "1.5 KB". For 500 bytes, group 0 gives "500 B".
        val group = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, group.toDouble())) + " " + units[group]
    }

    /**
     * Puts the file at index in key's list, marked as uploading when status is 1.
     */
    fun addNowUploadItem(index: Int, name: String, path: String, list: ArrayList<UploadItem>, key: String, status: Int, fileType: String, uType: Int) {
        val item = UploadItem(name, fileType, Uri.fromFile(File(path)).toString(), key, path, "",
            false, false, status == 1, false, false, getReadableFileSize(File(path).length()), uType)
        // An index inside the list replaces that entry, as for a retry; any other index appends a
        // new entry. The list is then stored again under key.
        if (index < list.size) list[index] = item else list.add(item)
        uploadList?.put(key, list)
    }

    fun uploadSuccess(name: String, list: ArrayList<UploadItem>, key: String, index: Int, fileType: String, uType: Int) {
        // An index past the list's end is ignored.
        if (index >= list.size) return
        val item = list[index]
        item.isUploading = false
        item.isRetry = false
        item.isUploadFailed = false
        item.isUploaded = true
        // When the server returned no URL, the local file URI stands in as s3Url.
        if (item.s3Url == "") item.s3Url = item.fileUrl
        uploadList?.put(key, list)
    }

    /**
     * Sends the file to the app's backend, which keeps it and answers with its URL in
     * response.file_url; the item is then marked uploaded, or retryable on failure.
     */
    fun uploadToS3(index: Int, path: String, list: ArrayList<UploadItem>, key: String, fileType: String, uType: Int, extension: String) {
        val file = File(path)
        if (index < list.size) {
            // The list can shrink between calls, so each use of index here and in the callbacks
            // checks it against the current size first.
            list[index].isUploading = true
            list[index].isRetry = false
        }
        AndroidNetworking.upload(Constant.API_BASE_URL + UPLOAD_PATH)
            .addMultipartFile("file", file)
            .addMultipartParameter("key", "${userData?.cmp_id}/${userData?.user_id}/${file.name}")
            .addMultipartParameter("file_type", fileType)
            .addMultipartParameter("bucket", Constant.S3_BUCKET_NAME)
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject?) {
                    // A missing response object or an empty file_url counts as a failure, the same
                    // as a network error.
                    val url = response?.optJSONObject("response")?.optString("file_url", "") ?: ""
                    if (index < list.size && url != "") {
                        list[index].s3Url = url
                        uploadSuccess(file.name, list, key, index, fileType, uType)
                    } else if (index < list.size) {
                        uploadFailed(list[index])
                    }
                    // The view is refreshed after success, after failure and after an ignored
                    // index alike.
                    updateUploadView(key)
                }

                override fun onError(anError: ANError?) {
                    CommonUtils.logApiError("MN Upload - API - Error - $anError")
                    if (index < list.size) uploadFailed(list[index])
                    updateUploadView(key)
                }
            })
    }

    private fun uploadFailed(item: UploadItem) {
        // A failed item gets isRetry set, which the retry branch of the list click listener then
        // acts on.
        item.isUploading = false
        item.isUploadFailed = true
        item.isRetry = true
    }

    fun updateUploadView(key: String) {
        // Redrawing is done by FormBuilder for the field with this key.
        formBuilder?.updateUploadView(key)
    }

    companion object {
        /**
         * Distinct request codes tell the camera, file picker and KM claim results apart in
         * onActivityResult.
         */
        private const val REQUEST_CAMERA = 4001
        private const val REQUEST_GALLERY = 4002
        private const val UPLOAD_PATH = "upload/file"

        /**
         * Track list style and filter (TrackFragment keeps them here): grid view when true, and
         * 0 all, 1 present, 2 absent.
         */
        var selectedFilter: Int = 0
        var view: Boolean = true
        var uploadList: HashMap<String, ArrayList<UploadItem>>? = null

        @JvmField
        var filterResult: ArrayList<FieldData>? = null
        var selectedStatusPosition: Int? = null
    }
}
