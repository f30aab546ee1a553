/*
 * Creates the series_channel_name table indexed on page_id and target_app_id. Also starts a
 * background refresh that runs SessionWriter.update inside a database session opened and closed
 * around it.
 */
package app.data.schema;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHolder;
import database.DatabaseSession;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.schedulers.Schedulers;
import logging.ErrorLogger;
import store.SessionWriter;

public class SeriesChannelNameSchema {
  public static void createTable(SQLiteDatabase db) {
    String sql = "CREATE TABLE series_channel_name(" +
        "page_id INTEGER DEFAULT 0," +
        "target_app_id INTEGER DEFAULT 0," +
        "name_text TEXT DEFAULT ''" +
        ")";
    db.execSQL(sql);

    db.execSQL("CREATE INDEX tbl_series_channel_name_pi_tai ON series_channel_name(page_id,target_app_id)");
  }

  // Runs the update on a background scheduler; errors are only logged.
  @SuppressLint("CheckResult")
  public static void refreshAsync() {
    // The Disposable from subscribe is dropped, so the work cannot be cancelled here. An exception
    // from openSession, which sits outside runUpdate's try, reaches the error callback instead.
    Completable.create(e -> runUpdate(e))
        .subscribeOn(Schedulers.io())
        .subscribe(() -> onComplete(), e -> ErrorLogger.log(e));
  }

  private static void runUpdate(CompletableEmitter emitter) {
    DatabaseSession databaseSession = DatabaseHolder.getInstance().openSession();
    try {
      SessionWriter.update(databaseSession, 1496283080);
    } catch (Exception e) {
      ErrorLogger.log(e);
    } finally {
      // Runs even when update throws, so the session is closed on every path that gets past
      // openSession.
      DatabaseHolder.getInstance().closeSession();
    }
  }

  private static void onComplete() {

  }
}
