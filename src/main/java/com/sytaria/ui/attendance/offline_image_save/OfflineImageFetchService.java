/*
 * Gives synchronous access to the offline image table. Each public method starts an AsyncTask
 * whose DAO query runs on a background thread, then blocks the calling thread on get() until the
 * list comes back or the task fails.
 */
package com.sytaria.ui.attendance.offline_image_save;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;

import com.sytaria.ui.home.MapsActivity;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class OfflineImageFetchService {
    private OfflineImageDatabase db;
    public OfflineImageFetchService(Context context) {
        // The database file is named offline_image_table, the same as its table, and each service
        // instance builds its own database object.
        db = Room.databaseBuilder(context, OfflineImageDatabase
                .class, "offline_image_table").build();
    }

    public List<OfflineImageDTO> getAllOfflineDataList() throws ExecutionException, InterruptedException {
        return new GetUsersAsyncTask().execute().get();
    }

    /**
     * The search term is read from the static MapsActivity.imageSearch when the background task
     * runs, so it must be set before this is called.
     */
    public List<OfflineImageDTO> searchImage() throws ExecutionException, InterruptedException {
        return new SearchImageAsyncTask().execute().get();
    }

    private class SearchImageAsyncTask extends AsyncTask<Void, Void, List<OfflineImageDTO>> {
        @Override
        protected List<OfflineImageDTO> doInBackground(Void... voids) {
            return db.offlineImageDao().search(MapsActivity.imageSearch);
        }
    }

    private class GetUsersAsyncTask extends AsyncTask<Void, Void, List<OfflineImageDTO>> {
        @Override
        protected List<OfflineImageDTO> doInBackground(Void... voids) {
            return db.offlineImageDao().getAllOfflineDataList();
        }
    }
}
