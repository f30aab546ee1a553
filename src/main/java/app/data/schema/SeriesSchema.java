/*
 * Defines the SQLite series table with an index on series_id and one on series_page_id, plus ALTER
 * TABLE steps that add columns createTable already declares. The page index is split out so it can
 * be built on its own once series_page_id exists on an older table. Each statement uses a fixed
 * name without IF NOT EXISTS, so repeating one throws.
 */
package app.data.schema;

import android.database.sqlite.SQLiteDatabase;

public class SeriesSchema {
  public static void createTable(SQLiteDatabase db) {
    // Prices are REAL, so fractional amounts are stored as floating point. Every column has a
    // default, so inserts may omit any of them.
    String sql = "CREATE TABLE series(" +
        "series_id INTEGER DEFAULT 0," +
        "series_app_id INTEGER DEFAULT 0," +
        "series_identifier TEXT DEFAULT ''," +
        "series_company_id INTEGER DEFAULT 0," +
        "series_company_identifier TEXT DEFAULT ''," +
        "series_name TEXT DEFAULT ''," +
        "series_short_name TEXT DEFAULT ''," +
        "series_type INTEGER DEFAULT 0," +
        "series_cover TEXT DEFAULT ''," +
        "series_book_id TEXT DEFAULT ''," +
        "series_sell_status INTEGER DEFAULT 0," +
        "series_current_price REAL DEFAULT 0," +
        "series_original_price REAL DEFAULT 0," +
        "series_url TEXT DEFAULT ''," +
        "series_channel_cover TEXT DEFAULT ''," +
        "series_thumb TEXT DEFAULT ''," +
        "update_time INTEGER DEFAULT 0," +
        "series_valid_period INTEGER DEFAULT 0," +
        "series_intro TEXT DEFAULT ''," +
        "series_page_id INTEGER DEFAULT 0," +
        "secondary_status INTEGER DEFAULT 0," +
        "cover_show_status INTEGER DEFAULT 0" +
        ")";
    db.execSQL(sql);

    db.execSQL("CREATE INDEX tbl_series_si ON series(series_id)");
    // Runs after the table exists, since the index needs series_page_id.
    createPageIndex(db);
  }

  public static void createPageIndex(SQLiteDatabase db) {
    db.execSQL("CREATE INDEX tbl_series_pi ON series(series_page_id)");
  }

  public static void addAppId(SQLiteDatabase db) {
    // Existing rows take 1496283080 as series_app_id, not 0 as the other added columns do.
    String sql = "ALTER TABLE series ADD series_app_id INTEGER " + " DEFAULT " + 1496283080;
    db.execSQL(sql);
  }

  public static void addShortName(SQLiteDatabase db) {
    String sql = "ALTER TABLE series ADD series_short_name TEXT DEFAULT ''";
    db.execSQL(sql);
  }

  /**
   * series_page_id is added after series_intro; on an upgraded table, createPageIndex can only
   * succeed after this has added series_page_id.
   */
  public static void addIntroAndPageId(SQLiteDatabase db) {
    String sql = "ALTER TABLE series ADD series_intro TEXT DEFAULT ''";
    db.execSQL(sql);
    sql = "ALTER TABLE series ADD series_page_id INTEGER DEFAULT 0";
    db.execSQL(sql);
  }

  public static void addCoverShowStatus(SQLiteDatabase db) {
    String sql = "ALTER TABLE series ADD cover_show_status INTEGER DEFAULT 0";
    db.execSQL(sql);
  }

  public static void addSecondaryStatus(SQLiteDatabase db) {
    String sql = "ALTER TABLE series ADD secondary_status INTEGER DEFAULT 0";
    db.execSQL(sql);
  }

  public static void addValidPeriod(SQLiteDatabase db) {
    String sql = "ALTER TABLE series ADD series_valid_period INTEGER DEFAULT 0";
    db.execSQL(sql);
  }
}
