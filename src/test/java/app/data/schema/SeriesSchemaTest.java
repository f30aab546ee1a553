/*
 * Checks that older series and rel_web_url_series tables, upgraded by the schema's add steps,
 * match the columns and indexes of tables created in their current layout.
 */
package app.data.schema;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeriesSchemaTest {
  @Test
  public void olderSeriesTableUpgradesToTheCurrentLayoutWithBothIndexes() {
    SQLiteDatabase current = SQLiteDatabase.create(null);
    SeriesSchema.createTable(current);
    // A fresh table has both indexes; the older one below starts with only tbl_series_si.
    assertEquals(Set.of("tbl_series_si", "tbl_series_pi"), Tables.indexes(current, "series"));

    SQLiteDatabase db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE series(series_id INTEGER, series_identifier TEXT, series_company_id INTEGER,"
        + " series_company_identifier TEXT, series_name TEXT, series_type INTEGER, series_cover TEXT,"
        + " series_book_id TEXT, series_sell_status INTEGER, series_current_price REAL,"
        + " series_original_price REAL, series_url TEXT, series_channel_cover TEXT, series_thumb TEXT,"
        + " update_time INTEGER)");
    // Only the id index exists before the upgrade; createPageIndex adds the page index.
    db.execSQL("CREATE INDEX tbl_series_si ON series(series_id)");
    SeriesSchema.addAppId(db);
    SeriesSchema.addShortName(db);
    SeriesSchema.addIntroAndPageId(db);
    SeriesSchema.addCoverShowStatus(db);
    SeriesSchema.addSecondaryStatus(db);
    SeriesSchema.addValidPeriod(db);
    SeriesSchema.createPageIndex(db);

    assertEquals(Tables.columns(current, "series"), Tables.columns(db, "series"));
    assertEquals(Tables.indexes(current, "series"), Tables.indexes(db, "series"));
  }

  @Test
  public void relWebUrlSeriesAppFieldsDifferOnlyInTheAppIdDefault() {
    SQLiteDatabase withApp = SQLiteDatabase.create(null);
    RelWebUrlSeriesSchema.createWithAppFields(withApp);
    // One row in each table, so the app fields' defaults can be read back.
    withApp.execSQL("INSERT INTO rel_web_url_series(web_url_id) VALUES (1)");

    SQLiteDatabase upgraded = SQLiteDatabase.create(null);
    RelWebUrlSeriesSchema.createTable(upgraded);
    upgraded.execSQL("INSERT INTO rel_web_url_series(web_url_id) VALUES (1)");
    RelWebUrlSeriesSchema.addAppFields(upgraded);

    assertEquals(Tables.columns(withApp, "rel_web_url_series"), Tables.columns(upgraded, "rel_web_url_series"));
    // Created with the app fields, the row gets app_id 1496283080 from the create statement's
    // default.
    assertEquals("1496283080,0", Tables.row(withApp, "rel_web_url_series", "app_id,series_secondary_status"));
    // The upgraded row existed before the columns were added and gets 0 for app_id, so the two
    // paths differ only in that default.
    assertEquals("0,0", Tables.row(upgraded, "rel_web_url_series", "app_id,series_secondary_status"));
  }
}
