/*
 * Defines the SQLite schema for the category_child_new table and its composite index. createTable
 * builds the narrow form, and addCompanyAndAppColumns later widens it. createFullTable builds the
 * wide form in one step. Only one create method may run per database, because each issues a plain
 * CREATE TABLE and CREATE INDEX under fixed names.
 */
package app.data.schema;

import android.database.sqlite.SQLiteDatabase;

public class CategoryChildSchema {
  /**
   * Narrow form without company or app columns; pairing it with addCompanyAndAppColumns yields the
   * same column set as createFullTable.
   */
  public static void createTable(SQLiteDatabase db) {
    StringBuilder sb = new StringBuilder();
    sb.append("CREATE TABLE category_child_new(");
    sb.append("category_child_id INTEGER DEFAULT 0,");
    sb.append("category_channel_id INTEGER DEFAULT 0,");
    sb.append("category_parent_id INTEGER DEFAULT 0,");
    sb.append("category_name TEXT DEFAULT '',");
    sb.append("category_book_count INTEGER DEFAULT 0,");
    sb.append("category_open_book_count INTEGER DEFAULT 0,");
    sb.append("category_order INTEGER DEFAULT 0,");
    sb.append("category_cover_url TEXT DEFAULT ''");
    sb.append(")");

    db.execSQL(sb.toString());

    sb = new StringBuilder();
    // Composite index led by category_child_id, then channel, parent and order; lookups that
    // constrain its leading columns can use it.
    sb.append("CREATE INDEX tbl_category_child_new_id_ci_pi_or ON category_child_new(");
    sb.append("category_child_id,category_channel_id,category_parent_id,category_order");
    sb.append(")");
    db.execSQL(sb.toString());
  }

  public static void createFullTable(SQLiteDatabase db) {
    StringBuilder sb = new StringBuilder();
    sb.append("CREATE TABLE category_child_new(");
    sb.append("category_child_id INTEGER DEFAULT 0,");
    sb.append("category_child_app_id INTEGER DEFAULT 0,");
    sb.append("category_child_app_identifier TEXT DEFAULT '',");
    sb.append("category_child_company_id INTEGER DEFAULT 0,");
    sb.append("category_child_company_identifier TEXT DEFAULT '',");
    sb.append("category_channel_id INTEGER DEFAULT 0,");
    sb.append("category_parent_id INTEGER DEFAULT 0,");
    sb.append("category_name TEXT DEFAULT '',");
    sb.append("category_book_count INTEGER DEFAULT 0,");
    sb.append("category_open_book_count INTEGER DEFAULT 0,");
    sb.append("category_order INTEGER DEFAULT 0,");
    sb.append("category_cover_url TEXT DEFAULT ''");
    sb.append(")");

    db.execSQL(sb.toString());

    sb = new StringBuilder();
    sb.append("CREATE INDEX tbl_category_child_new_id_ci_pi_or ON category_child_new(");
    sb.append("category_child_id,category_channel_id,category_parent_id,category_order");
    sb.append(")");
    db.execSQL(sb.toString());
  }

  /**
   * Each ALTER appends a column at the end, so a table widened here holds the company and app
   * columns after category_cover_url, unlike createFullTable. Rows already present take the given
   * defaults; with companyId 7 the first statement reads ALTER TABLE category_child_new ADD
   * category_child_company_id INTEGER  DEFAULT 7.
   */
  public static void addCompanyAndAppColumns(SQLiteDatabase db, int companyId, String companyIdentifier, String appIdentifier) {
    String sql = "ALTER TABLE category_child_new ADD category_child_company_id INTEGER " + " DEFAULT " + companyId;
    db.execSQL(sql);

    sql = "ALTER TABLE category_child_new ADD category_child_company_identifier TEXT " + " DEFAULT " + companyIdentifier;
    db.execSQL(sql);

    sql = "ALTER TABLE category_child_new ADD category_child_app_id INTEGER " + " DEFAULT " + 1496283080;
    db.execSQL(sql);

    sql = "ALTER TABLE category_child_new ADD category_child_app_identifier TEXT " + " DEFAULT " + appIdentifier;
    db.execSQL(sql);
  }
}
