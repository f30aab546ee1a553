package store;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseSession;

public class SessionWriter {
  /**
   * Rebuilds one app's series_channel_name rows: for each of its series that has a page, the name
   * of each of its channels that belongs to that series.
   */
  public static void update(DatabaseSession session, int appId) {
    SQLiteDatabase db = session.getDatabase();
    db.beginTransaction();
    try {
      db.delete("series_channel_name", "target_app_id = ?", new String[] {String.valueOf(appId)});
      db.execSQL("INSERT INTO series_channel_name(page_id,target_app_id,name_text)"
          + " SELECT s.series_page_id, ?, c.channel_name FROM series s"
          + " JOIN channel c ON c.channel_series_id = s.series_id"
          + " WHERE s.series_app_id = ? AND s.series_page_id <> 0 AND c.channel_app_id = ?",
          new Object[] {appId, appId, appId});
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
