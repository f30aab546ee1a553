/*
 * Defines the SQLite schema for the category_new table and its index on id, channel and order.
 * createTable builds the base columns, and addCompanyAndAppColumns and addCoverPadAndPhone widen
 * an existing table. createFullTable creates every one of those columns at once. A table made by
 * createFullTable must not get the add methods, because ALTER TABLE ADD on a column that already
 * exists makes execSQL throw.
 */
package app.data.schema;

import android.database.sqlite.SQLiteDatabase;

public class CategorySchema {
  public static void createTable(SQLiteDatabase db) {
    // category
    StringBuilder sb = new StringBuilder();
    sb.append("CREATE TABLE category_new(");
    sb.append("category_id INTEGER DEFAULT 0,");
    sb.append("category_channel_id INTEGER DEFAULT 0,");
    sb.append("category_name TEXT DEFAULT '',");
    sb.append("category_book_count INTEGER DEFAULT 0,");
    sb.append("category_open_book_count INTEGER DEFAULT 0,");
    sb.append("category_order INTEGER DEFAULT 0,");
    sb.append("category_cover_url TEXT DEFAULT ''");
    sb.append(")");

    db.execSQL(sb.toString());

    sb = new StringBuilder();
    // Lookups that constrain category_id first, then channel, can use this index, and with
    // category_order last those rows can be read in order straight from it.
    sb.append("CREATE INDEX tbl_category_new_id_ci_or ON category_new(");
    sb.append("category_id,category_channel_id,category_order");
    sb.append(")");
    db.execSQL(sb.toString());
  }

  public static void createFullTable(SQLiteDatabase db) {
    // category
    StringBuilder sb = new StringBuilder();
    sb.append("CREATE TABLE category_new(");
    sb.append("category_id INTEGER DEFAULT 0,");
    sb.append("category_company_id INTEGER DEFAULT 0,");
    sb.append("category_company_identifier TEXT DEFAULT '',");
    sb.append("category_app_id INTEGER DEFAULT 0,");
    sb.append("category_app_identifier TEXT DEFAULT '',");
    sb.append("category_channel_id INTEGER DEFAULT 0,");
    sb.append("category_name TEXT DEFAULT '',");
    sb.append("category_book_count INTEGER DEFAULT 0,");
    sb.append("category_open_book_count INTEGER DEFAULT 0,");
    sb.append("category_order INTEGER DEFAULT 0,");
    sb.append("category_cover_url TEXT DEFAULT '',");
    sb.append("category_cover_pad TEXT DEFAULT '',");
    sb.append("category_cover_phone TEXT DEFAULT ''");
    sb.append(")");

    db.execSQL(sb.toString());

    sb = new StringBuilder();
    sb.append("CREATE INDEX tbl_category_new_id_ci_or ON category_new(");
    sb.append("category_id,category_channel_id,category_order");
    sb.append(")");
    db.execSQL(sb.toString());
  }

  /**
   * Appends four columns in this order after the base ones, so column positions differ from
   * createFullTable. Existing rows get companyId, companyIdentifier, the fixed value 1496283080
   * and appIdentifier as their values.
   */
  public static void addCompanyAndAppColumns(SQLiteDatabase db, int companyId, String companyIdentifier, String appIdentifier) {
    String sql = "ALTER TABLE category_new ADD category_company_id INTEGER " + " DEFAULT " + companyId;
    db.execSQL(sql);

    sql = "ALTER TABLE category_new ADD category_company_identifier TEXT " + " DEFAULT " + companyIdentifier;
    db.execSQL(sql);

    sql = "ALTER TABLE category_new ADD category_app_id INTEGER " + " DEFAULT " + 1496283080;
    db.execSQL(sql);

    sql = "ALTER TABLE category_new ADD category_app_identifier TEXT " + " DEFAULT " + appIdentifier;
    db.execSQL(sql);
  }

  /**
   * Both cover columns default to an empty string, so rows already present read '' rather than
   * null.
   */
  public static void addCoverPadAndPhone(SQLiteDatabase db) {
    String sql = "ALTER TABLE category_new ADD category_cover_pad TEXT DEFAULT ''";
    db.execSQL(sql);

    sql = "ALTER TABLE category_new ADD category_cover_phone TEXT DEFAULT ''";
    db.execSQL(sql);
  }
}
