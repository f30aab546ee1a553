/*
 * Reads columns, index names or query results back from SQLite as sorted sets or as one joined
 * row, so tests can compare layouts regardless of order.
 */
package app.data.schema;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Set;
import java.util.TreeSet;

/** Reads a table's layout back from SQLite, for comparing layouts. */
public class Tables {
  public static Set<String> columns(SQLiteDatabase db, String table) {
    return names(db, "SELECT name FROM pragma_table_info(?)", table);
  }

  public static Set<String> indexes(SQLiteDatabase db, String table) {
    return names(db, "SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = ?", table);
  }

  public static Set<String> names(SQLiteDatabase db, String sql, String... args) {
    // A TreeSet sorts and drops duplicates, so equality with Set.of ignores order.
    Set<String> names = new TreeSet<>();
    try (Cursor c = db.rawQuery(sql, args)) {
      while (c.moveToNext()) {
        names.add(c.getString(0));
      }
    }
    return names;
  }

  /** The first row's values, as text, for the given columns. */
  public static String row(SQLiteDatabase db, String table, String columns) {
    // The column list is spliced into the SQL, so it may hold expressions such as count(*).
    try (Cursor c = db.rawQuery("SELECT " + columns + " FROM " + table, null)) {
      // Expects at least one row; NULL values are appended as the text null.
      c.moveToFirst();
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < c.getColumnCount(); i++) {
        sb.append(i == 0 ? "" : ",").append(c.getString(i));
      }
      return sb.toString();
    }
  }
}
