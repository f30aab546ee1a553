/*
 * Checks the channel table's upgrade paths against a freshly created one. The plain add steps run
 * in sequence on an older layout, and the encrypted create and add steps write to a database file.
 * Column sets come from Tables, so comparisons ignore column order.
 */
package app.data.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.util.Arrays;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelSchemaTest {
  /** The columns that no add method brings. */
  private static final String OLDER_CHANNEL = "CREATE TABLE channel(channel_id INTEGER, channel_name TEXT,"
      + " channel_show_type INTEGER, channel_show_in_client INTEGER, channel_type INTEGER,"
      + " channel_order INTEGER, channel_series_id TEXT, channel_location INTEGER, channel_identifier TEXT)";

  /**
   * Reference column set: a fresh in-memory channel table built by createTables.
   */
  private static Set<String> currentColumns() {
    SQLiteDatabase db = SQLiteDatabase.create(null);
    ChannelSchema.createTables(db);
    return Tables.columns(db, "channel");
  }

  private static File databaseFile(String name) {
    File file = RuntimeEnvironment.getApplication().getDatabasePath(name);
    // Creates the database directory first, since a fresh test environment may not have it and the
    // database file cannot be made without it.
    file.getParentFile().mkdirs();
    return file;
  }

  @Test
  public void encryptedStoreGetsTheChannelTableAndIndex() {
    File file = databaseFile("cipher.db");
    ChannelSchema.createTablesEncrypted(
        net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(file.getPath(), "secret", null));

    // The file is read back read-only through the plain android SQLite API to compare layouts.
    SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    assertEquals(currentColumns(), Tables.columns(db, "channel"));
    // Exactly one index, named as in the plain schema.
    assertEquals(Set.of("tbl_channel_l_o_ci"), Tables.indexes(db, "channel"));
  }

  @Test
  public void encryptedUpgradesBringOrgLogoAndStyleColumns() {
    File file = databaseFile("cipher-old.db");
    net.sqlcipher.database.SQLiteDatabase cipher =
        net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(file.getPath(), "secret", null);
    cipher.execSQL(OLDER_CHANNEL);
    ChannelSchema.addOrgAndLogoFieldsEncrypted(cipher);
    ChannelSchema.addStyleFieldsEncrypted(cipher);

    SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    // Only two encrypted add steps run here, so the check is that their seven columns exist, not
    // that the whole layout matches.
    assertTrue(Tables.columns(db, "channel").containsAll(Arrays.asList("channel_org_id", "channel_bg_img",
        "channel_logo", "channel_view_style", "channel_bg_color", "channel_cover_radius", "channel_slide_style")));
  }

  @Test
  public void addMethodsBringAnOlderTableToTheCurrentColumns() {
    SQLiteDatabase db = SQLiteDatabase.create(null);
    db.execSQL(OLDER_CHANNEL);
    // Inserted before the add steps, so this row reads back the defaults they fill in.
    db.execSQL("INSERT INTO channel(channel_id) VALUES (1)");

    ChannelSchema.addPageLineCount(db);
    ChannelSchema.addPageFields(db);
    ChannelSchema.addPicturePosition(db);
    ChannelSchema.addOrgAndLogoFields(db);
    ChannelSchema.addStyleFields(db);
    ChannelSchema.addSplitFields(db);
    ChannelSchema.addJson(db);
    ChannelSchema.addInsideSplitFields(db);
    ChannelSchema.addCompanyAndAppColumns(db, "'app'", "'acme'", 7);

    assertEquals(currentColumns(), Tables.columns(db, "channel"));
    // Identifiers come first and the company id last, unlike the category classes.
    assertEquals("7,acme,1496283080,app", Tables.row(db, "channel",
        "channel_company,channel_company_identifier,channel_app_id,channel_app_identifier"));
    // A second addJson fails because SQLite rejects adding a column that already exists, so each
    // add step must run once.
    assertThrows(SQLiteException.class, () -> ChannelSchema.addJson(db));
  }
}
