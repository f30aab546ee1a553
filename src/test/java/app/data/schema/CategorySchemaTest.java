/*
 * Checks that an older category or category-child table, upgraded by the schema's add steps, ends
 * with the same columns and indexes as a table built fresh in its full layout. One row is inserted
 * before the upgrade so the new columns' defaults can be read back from it.
 */
package app.data.schema;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategorySchemaTest {
  @Test
  public void categoryUpgradeReachesTheFullLayoutWithTheDefaultsHandedIn() {
    SQLiteDatabase full = SQLiteDatabase.create(null);
    CategorySchema.createFullTable(full);

    SQLiteDatabase db = SQLiteDatabase.create(null);
    CategorySchema.createTable(db);
    // This row predates the added columns, so it shows the defaults the add steps fill in.
    db.execSQL("INSERT INTO category_new(category_id) VALUES (1)");
    // Company id 7 and the two identifiers go in as quoted SQL literals and read back unquoted;
    // the app id is not handed in, so 1496283080 comes from the schema itself.
    CategorySchema.addCompanyAndAppColumns(db, 7, "'acme'", "'app'");
    CategorySchema.addCoverPadAndPhone(db);

    assertEquals(Tables.columns(full, "category_new"), Tables.columns(db, "category_new"));
    assertEquals(Tables.indexes(full, "category_new"), Tables.indexes(db, "category_new"));
    assertEquals("7,acme,1496283080,app", Tables.row(db, "category_new",
        "category_company_id,category_company_identifier,category_app_id,category_app_identifier"));
  }

  @Test
  public void categoryChildUpgradeReachesTheFullLayoutWithTheDefaultsHandedIn() {
    SQLiteDatabase full = SQLiteDatabase.create(null);
    CategoryChildSchema.createFullTable(full);

    SQLiteDatabase db = SQLiteDatabase.create(null);
    CategoryChildSchema.createTable(db);
    db.execSQL("INSERT INTO category_child_new(category_child_id) VALUES (1)");
    CategoryChildSchema.addCompanyAndAppColumns(db, 7, "'acme'", "'app'");

    assertEquals(Tables.columns(full, "category_child_new"), Tables.columns(db, "category_child_new"));
    assertEquals(Tables.indexes(full, "category_child_new"), Tables.indexes(db, "category_child_new"));
    assertEquals("7,acme,1496283080,app", Tables.row(db, "category_child_new",
        "category_child_company_id,category_child_company_identifier,category_child_app_id,"
            + "category_child_app_identifier"));
  }
}
