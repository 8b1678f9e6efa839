package com.sytaria.ui.attendance.offline_attendance;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Reads the stored offline attendance rows for the screens that list and sync them.
 */
public class OfflineDataFetchService {
    private final OfflineDataDatabase db;

    public OfflineDataFetchService(Context context) {
        db = OfflineDataDatabase.Companion.getInstance(context);
    }

    /**
     * Blocks the calling thread until the background query finishes.
     */
    public List<OfflineDataDTO> getAllOfflineDataList() throws ExecutionException, InterruptedException {
        return new GetOfflineDataAsyncTask().execute().get();
    }

    private class GetOfflineDataAsyncTask extends AsyncTask<Void, Void, List<OfflineDataDTO>> {
        @Override
        protected List<OfflineDataDTO> doInBackground(Void... voids) {
            return db.offlineDataDTODao().getAllOfflineDataList();
        }
    }
}
