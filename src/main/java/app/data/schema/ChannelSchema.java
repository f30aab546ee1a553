/*
 * Builds the SQLite channel table and its index, and holds the ALTER TABLE steps that bring an
 * older channel table up to the same columns. createTable and createIndex only return SQL text, so
 * createTables and createTablesEncrypted run identical statements against the Android database and
 * the SQLCipher one. Each add method appends a group of columns; only addOrgAndLogoFields and
 * addStyleFields have SQLCipher twins. createTable already declares every column the add methods
 * add, so those methods apply only to tables made without them, and a second ADD of a column makes
 * execSQL throw.
 */
package app.data.schema;

import android.database.sqlite.SQLiteDatabase;

public class ChannelSchema {
  public static void createTables(SQLiteDatabase db) {
    String sql = ChannelSchema.createTable();
    db.execSQL(sql);

    sql = ChannelSchema.createIndex();
    db.execSQL(sql);
  }

  /**
   * Same statements as createTables, sent through SQLCipher's SQLiteDatabase so the table lives in
   * the encrypted database; the table is created before its index because the index refers to its
   * columns.
   */
  public static void createTablesEncrypted(net.sqlcipher.database.SQLiteDatabase db) {
    String sql = ChannelSchema.createTable();
    db.execSQL(sql);

    sql = ChannelSchema.createIndex();
    db.execSQL(sql);
  }

  private static String createIndex() {
    // Leads with channel_location, then channel_order, so channels of one location can be read
    // back in order straight from the index, with channel_id last.
    return "CREATE INDEX tbl_channel_l_o_ci ON channel(channel_location,channel_order,channel_id)";
  }

  private static String createTable() {
    // channel
    StringBuilder sb = new StringBuilder();
    // Fixed-name CREATE TABLE without IF NOT EXISTS, so running it on a database that already has
    // a channel table throws.
    sb.append("CREATE TABLE channel(");

    sb.append("channel_id INTEGER DEFAULT 0,");
    sb.append("channel_company INTEGER DEFAULT 0,");

    sb.append("channel_app_id INTEGER DEFAULT 0,");
    sb.append("channel_app_identifier TEXT DEFAULT '',");
    sb.append("channel_company_identifier TEXT DEFAULT '',");

    sb.append("channel_name TEXT DEFAULT '',");
    sb.append("channel_show_type INTEGER DEFAULT 0,");
    sb.append("channel_show_in_client INTEGER DEFAULT 0,");
    sb.append("channel_type INTEGER DEFAULT 0,");
    sb.append("channel_order INTEGER DEFAULT 0,");
    sb.append("channel_series_id TEXT DEFAULT '',");
    sb.append("channel_location INTEGER DEFAULT 0,");
    sb.append("channel_identifier TEXT DEFAULT '',");
    sb.append("channel_page_line_count INTEGER DEFAULT 0,");

    sb.append("channel_second_name TEXT DEFAULT '',");
    sb.append("channel_inside_split INTEGER DEFAULT 0,");
    sb.append("channel_top_split_phone INTEGER DEFAULT 0,");
    sb.append("channel_top_split_pad INTEGER DEFAULT 0,");
    sb.append("channel_top_split_pad_land INTEGER DEFAULT 0,");
    sb.append("channel_inside_split_phone INTEGER DEFAULT 0,");
    sb.append("channel_inside_split_pad INTEGER DEFAULT 0,");
    sb.append("channel_inside_split_pad_land INTEGER DEFAULT 0,");
    sb.append("view_count INTEGER DEFAULT 0,");
    sb.append("view_count_status INTEGER DEFAULT 0,");
    sb.append("channel_show_style INTEGER DEFAULT 0,");

    sb.append("in_page INTEGER DEFAULT 0,");
    sb.append("top_split INTEGER DEFAULT 0,");
    sb.append("model_pc INTEGER DEFAULT 0,");
    sb.append("model_phone INTEGER DEFAULT 0,");
    sb.append("color_phone INTEGER DEFAULT 0,");
    sb.append("picture_position INTEGER DEFAULT 0,");
    sb.append("logo_phone TEXT DEFAULT '',");

    sb.append("channel_org_id INTEGER DEFAULT 0,");
    sb.append("channel_bg_img TEXT DEFAULT '',");
    sb.append("channel_logo TEXT DEFAULT '',");

    sb.append("channel_bg_color INTEGER DEFAULT 0,");
    sb.append("channel_view_style INTEGER DEFAULT 0,");

    sb.append("channel_cover_radius INTEGER DEFAULT 0,");
    sb.append("channel_slide_style INTEGER DEFAULT 0,");
    // The last column carries no trailing comma, so any column appended after it needs a comma
    // added to this entry.
    sb.append("channel_json TEXT DEFAULT ''");
    sb.append(")");
    return sb.toString();
  }

  public static void addPageLineCount(SQLiteDatabase db) {
    String sql = "ALTER TABLE channel ADD channel_page_line_count INTEGER DEFAULT 0";
    db.execSQL(sql);
  }

  /**
   * Adds six page and phone display columns; picture_position is not among them and comes from
   * addPicturePosition.
   */
  public static void addPageFields(SQLiteDatabase db) {
    String sql = "ALTER TABLE channel ADD in_page INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD top_split INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD model_pc INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD model_phone INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD color_phone INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD logo_phone TEXT DEFAULT ''";
    db.execSQL(sql);
  }

  public static void addPicturePosition(SQLiteDatabase db) {
    String sql = "ALTER TABLE channel ADD picture_position INTEGER DEFAULT 0";
    db.execSQL(sql);
  }

  public static void addOrgAndLogoFields(SQLiteDatabase db) {
    String sql = "ALTER TABLE channel ADD channel_org_id INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_bg_img TEXT DEFAULT ''";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_logo TEXT DEFAULT ''";
    db.execSQL(sql);
  }

  /**
   * Adds channel_view_style before channel_bg_color, so on an upgraded table these two sit in the
   * reverse of their createTable order.
   */
  public static void addStyleFields(SQLiteDatabase db) {
    String sql = "ALTER TABLE channel ADD channel_view_style INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_bg_color INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_cover_radius INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_slide_style INTEGER DEFAULT 0";
    db.execSQL(sql);
  }

  public static void addSplitFields(SQLiteDatabase db) {
    String sql = "ALTER TABLE channel ADD channel_second_name TEXT DEFAULT ''";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_inside_split INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_top_split_phone INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_top_split_pad INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_top_split_pad_land INTEGER DEFAULT 0";
    db.execSQL(sql);
  }

  /**
   * channel_json defaults to '', so rows that predate the column read an empty string.
   */
  public static void addJson(SQLiteDatabase db) {
    String sql = "ALTER TABLE channel ADD channel_json TEXT DEFAULT ''";
    db.execSQL(sql);
  }

  /**
   * Besides the three inside-split sizes, this also adds view_count, view_count_status and
   * channel_show_style, all starting at 0 for existing rows.
   */
  public static void addInsideSplitFields(SQLiteDatabase db) {
    String sql = "ALTER TABLE channel ADD channel_inside_split_phone INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_inside_split_pad INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_inside_split_pad_land INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD view_count INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD view_count_status INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_show_style INTEGER DEFAULT 0";
    db.execSQL(sql);
  }

  /**
   * SQLCipher twin of addOrgAndLogoFields, issuing identical statements.
   */
  public static void addOrgAndLogoFieldsEncrypted(net.sqlcipher.database.SQLiteDatabase db) {
    String sql = "ALTER TABLE channel ADD channel_org_id INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_bg_img TEXT DEFAULT ''";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_logo TEXT DEFAULT ''";
    db.execSQL(sql);
  }

  /**
   * Parameter order here is appIdentifier, companyIdentifier, company, the reverse of the category
   * schemas' methods. Defaults are concatenated into the SQL text, so with company 3 the first
   * statement reads ALTER TABLE channel ADD channel_company INTEGER  DEFAULT 3, and every existing
   * row takes that value.
   */
  public static void addCompanyAndAppColumns(SQLiteDatabase db, String appIdentifier, String companyIdentifier, int company) {
    String sql = "ALTER TABLE channel ADD channel_company INTEGER " + " DEFAULT " + company;
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_company_identifier TEXT " + " DEFAULT " + companyIdentifier;
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_app_id INTEGER " + " DEFAULT " + 1496283080;
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_app_identifier TEXT " + " DEFAULT " + appIdentifier;
    db.execSQL(sql);
  }

  /**
   * SQLCipher twin of addStyleFields, issuing the same four ALTERs in the same order.
   */
  public static void addStyleFieldsEncrypted(net.sqlcipher.database.SQLiteDatabase db) {
    String sql = "ALTER TABLE channel ADD channel_view_style INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_bg_color INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_cover_radius INTEGER DEFAULT 0";
    db.execSQL(sql);

    sql = "ALTER TABLE channel ADD channel_slide_style INTEGER DEFAULT 0";
    db.execSQL(sql);
  }
}
