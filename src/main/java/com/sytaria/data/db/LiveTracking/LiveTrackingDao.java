package com.sytaria.data.db.LiveTracking;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LiveTrackingDao {

    @Insert
    void insertAll(LTModel... ltModels);

    /**
     * Oldest first, so the last row's uid covers every row read.
     */
    @Query("SELECT * FROM live_tracking ORDER BY uid ASC")
    List<LTModel> getAll();

    /**
     * Deletes every row up to and including uid, the rows a batch upload has sent.
     */
    @Query("DELETE FROM live_tracking WHERE uid <= :uid")
    void remove(int uid);
}
