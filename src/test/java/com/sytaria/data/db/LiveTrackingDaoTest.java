/*
 * Checks that removing by a batch's last uid deletes that batch yet keeps a row inserted after the
 * batch was read.
 */
package com.sytaria.data.db;

import static org.junit.Assert.assertEquals;

import com.sytaria.data.db.LiveTracking.LTModel;
import com.sytaria.data.db.LiveTracking.LiveTrackingDao;
import com.sytaria.data.db.LiveTracking.LiveTrackingDatabase;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveTrackingDaoTest {

    @Test
    public void aSentBatchIsRemovedUpToItsLastUidAndLaterFixesStay() throws Exception {
        LiveTrackingDao dao = LiveTrackingDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).liveTrackingDao();
        // Room refuses queries on the main thread; DBSync runs them on a worker as well.
        List<LTModel> left = Executors.newSingleThreadExecutor().submit(() -> {
            // Two rows form the batch that is read next; the third arrives afterwards, as a new
            // fix would while a batch is being sent.
            dao.insertAll(new LTModel(0, "{\"lat\":1}"), new LTModel(0, "{\"lat\":2}"));
            List<LTModel> batch = dao.getAll();
            dao.insertAll(new LTModel(0, "{\"lat\":3}"));
            dao.remove(batch.get(batch.size() - 1).getUid());
            return dao.getAll();
        }).get();
        assertEquals(1, left.size());
        assertEquals("{\"lat\":3}", left.get(0).getData());
    }
}
