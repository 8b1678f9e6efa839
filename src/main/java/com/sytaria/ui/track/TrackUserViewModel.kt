/*
 * Posts a tracking-list request and hands its outcome to observers through LiveData.
 * getTrackUserCall sets isLoading to true and sends the JSON body. Either callback then sets
 * isLoading back to false and posts the parsed TrackMainModel to mTrackResponse or the ANError to
 * mTrackErrorResponse, so observers need to watch both fields. trackReload is a separate flag that
 * is raised through setTrackReloadNotify and observed through getTrackReloadNotify.
 */
package com.sytaria.ui.track

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.sytaria.utils.Constant
import org.json.JSONObject

class TrackUserViewModel : ViewModel() {

    internal var mTrackResponse: MutableLiveData<TrackMainModel> =
        MutableLiveData<TrackMainModel>()

    internal var mTrackErrorResponse: MutableLiveData<ANError> =
        MutableLiveData<ANError>()

    var isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    var trackReload: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Returns at once; the outcome arrives later through the listener callbacks, not as a return
     * value.
     */
    internal fun getTrackUserCall(jsonObject: JSONObject){
        isLoading.value = true

        Log.d("TrackUserDATA", jsonObject.toString())

        AndroidNetworking.post(Constant.API_BASE_URL + "tracking/track_list")
                .addJSONObjectBody(jsonObject)
                .setTag("userTrack")
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(TrackMainModel::class.java, object : ParsedRequestListener<TrackMainModel>{
                    override fun onResponse(trackmainmodel: TrackMainModel) {
                        Log.d("TrackUserDATA", "Response $trackmainmodel")
                        isLoading.value = false
                        mTrackResponse.postValue(trackmainmodel)
                    }

                    override fun onError(anError: ANError) {
                        Log.d("TrackUserDATA", "ANError $anError")
                        isLoading.value = false
                        mTrackErrorResponse.postValue(anError)
                    }

                } )
    }

    fun setTrackReloadNotify(value : Boolean) {
        // postValue lets this be called from any thread. If several posts happen before the main
        // thread runs, observers see only the last value.
        trackReload.postValue(value)
    }

    fun getTrackReloadNotify(): MutableLiveData<Boolean> {
        return trackReload;
    }

}
