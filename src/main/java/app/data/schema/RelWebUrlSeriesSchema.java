/*
 * Creates the rel_web_url_series table and its four-column index, either in a base form or in one
 * that also carries app_id and series_secondary_status. addAppFields adds those two columns to a
 * base table.
 */
package app.data.schema;

import android.database.sqlite.SQLiteDatabase;

public class RelWebUrlSeriesSchema {
  public static void createTable(SQLiteDatabase db) {
    String sql = "CREATE TABLE rel_web_url_series(" +
        "web_url_id INTEGER DEFAULT 0," +
        "series_id INTEGER DEFAULT 0," +
        "web_order INTEGER DEFAULT 0," +
        "service_type INTEGER DEFAULT 0," +
        "service_id INTEGER DEFAULT 0" +
        ")";
    db.execSQL(sql);

    db.execSQL("CREATE INDEX tbl_rel_web_url_series_id_ty_or_st_si ON rel_web_url_series(web_url_id,series_id,service_id,service_type)");
  }

  public static void createWithAppFields(SQLiteDatabase db) {
    // app_id defaults to 1496283080 here, whereas addAppFields gives rows already present 0. Both
    // create methods share one table and index name, so only one of them may run.
    String sql = "CREATE TABLE rel_web_url_series(" +
        "web_url_id INTEGER DEFAULT 0," +
        "series_id INTEGER DEFAULT 0," +
        "web_order INTEGER DEFAULT 0," +
        "service_type INTEGER DEFAULT 0," +
        "service_id INTEGER DEFAULT 0," +
        "series_secondary_status INTEGER DEFAULT 0," +
        "app_id INTEGER " + " DEFAULT " + 1496283080 +
        ")";
    db.execSQL(sql);

    db.execSQL("CREATE INDEX tbl_rel_web_url_series_id_ty_or_st_si ON rel_web_url_series(web_url_id,series_id,service_id,service_type)");
  }

  public static void addAppFields(SQLiteDatabase db) {
    db.execSQL("ALTER TABLE rel_web_url_series ADD app_id INTEGER DEFAULT 0");
    db.execSQL("ALTER TABLE rel_web_url_series ADD series_secondary_status INTEGER DEFAULT 0");
  }
}
