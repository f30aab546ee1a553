/*
 * Checks the holder's database: that it holds every table and index the open helper creates, and
 * that sessions share one database that closes only when the last session closes.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import app.data.schema.Tables;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHolderTest {
  @Test
  public void theAppsDatabaseHasEveryTableAndIndex() {
    DatabaseSession session = DatabaseHolder.getInstance().openSession();
    try {
      SQLiteDatabase db = session.getDatabase();
      // Names beginning android or sqlite are filtered out so only the app's own tables are
      // compared.
      assertEquals(Set.of("channel", "category_new", "category_child_new", "series", "rel_web_url_series",
          "series_channel_name"), Tables.names(db, "SELECT name FROM sqlite_master WHERE type = 'table'"
          + " AND name NOT LIKE 'android%' AND name NOT LIKE 'sqlite%'"));
      assertEquals(Set.of("tbl_channel_l_o_ci", "tbl_category_new_id_ci_or", "tbl_category_child_new_id_ci_pi_or",
          "tbl_series_si", "tbl_series_pi", "tbl_rel_web_url_series_id_ty_or_st_si", "tbl_series_channel_name_pi_tai"),
          Tables.names(db, "SELECT name FROM sqlite_master WHERE type = 'index'"));
    } finally {
      // Closing in finally returns the session count to zero even when an assertion fails.
      DatabaseHolder.getInstance().closeSession();
    }
  }

  @Test
  public void theDatabaseClosesWithTheLastSession() {
    DatabaseHolder holder = DatabaseHolder.getInstance();
    DatabaseSession first = holder.openSession();
    DatabaseSession second = holder.openSession();

    holder.closeSession();
    // After one of two closes the count is 1, so the database stays open.
    assertTrue(second.getDatabase().isOpen());
    holder.closeSession();
    // The second close brings the count to 0 and closes the helper; both sessions hold the same
    // database object, so first sees it closed.
    assertFalse(first.getDatabase().isOpen());
  }
}
