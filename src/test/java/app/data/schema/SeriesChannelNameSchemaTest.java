/*
 * Checks the series_channel_name refresh against the holder's database. Seeded rows go in through
 * one session, the refresh runs, and the results are read through another session. A failing
 * refresh must be logged and must release its session.
 */
package app.data.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import database.DatabaseHolder;
import database.DatabaseSession;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SeriesChannelNameSchemaTest {
  private static final int APP = 1496283080;

  /** The refresh runs on this thread, so it has ended when refreshAsync returns. */
  @Before
  public void runTheRefreshOnThisThread() {
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
  }

  @After
  public void resetSchedulers() {
    RxJavaPlugins.reset();
  }

  private static SQLiteDatabase open() {
    // Each call raises the holder's session count; every one here is matched by closeSession.
    return DatabaseHolder.getInstance().openSession().getDatabase();
  }

  @Test
  public void refreshRebuildsTheAppsRowsFromSeriesAndChannels() {
    SQLiteDatabase db = open();
    // Series 2 has page 0 and series 3 belongs to app 7; the test expects neither to yield a row.
    db.execSQL("INSERT INTO series(series_id,series_app_id,series_page_id) VALUES"
        + " (1,?,10),(2,?,0),(3,7,30),(4,?,40)", new Object[] {APP, APP, APP});
    db.execSQL("INSERT INTO channel(channel_app_id,channel_series_id,channel_name) VALUES"
        + " (?,'1','News'),(?,'2','No page'),(7,'1','Other app'),(?,'3','Other app series'),(?,'4','Sports')",
        new Object[] {APP, APP, APP, APP});
    // A stale row for this app and a row for app 7: the refresh is expected to drop the first and
    // keep the second.
    db.execSQL("INSERT INTO series_channel_name VALUES (99,?,'stale'),(30,7,'kept')", new Object[] {APP});
    DatabaseHolder.getInstance().closeSession();

    SeriesChannelNameSchema.refreshAsync();
    // Running twice and still counting three rows shows that a refresh replaces the app's rows
    // rather than adding to them.
    SeriesChannelNameSchema.refreshAsync();

    db = open();
    try {
      assertEquals(Set.of("10|1496283080|News", "40|1496283080|Sports", "30|7|kept"),
          Tables.names(db, "SELECT page_id || '|' || target_app_id || '|' || name_text FROM series_channel_name"));
      assertEquals("3", Tables.row(db, "series_channel_name", "count(*)"));
    } finally {
      DatabaseHolder.getInstance().closeSession();
    }
  }

  @Test
  public void aFailedRefreshIsLoggedAndReleasesItsSession() {
    open().execSQL("DROP TABLE series_channel_name");
    DatabaseHolder.getInstance().closeSession();

    SeriesChannelNameSchema.refreshAsync();

    // Matches what ErrorLogger.log writes: its tag, error level and the throwable attached.
    assertTrue(ShadowLog.getLogsForTag("ErrorLogger").stream()
        .anyMatch(log -> log.type == Log.ERROR && log.throwable != null));
    DatabaseSession later = DatabaseHolder.getInstance().openSession();
    assertEquals("0", Tables.row(later.getDatabase(), "series", "count(*)"));
    DatabaseHolder.getInstance().closeSession();
    // The count only reaches zero, closing the shared database, if the failed refresh closed its
    // own session; a leaked session would leave it open.
    assertFalse(later.getDatabase().isOpen());
  }
}
