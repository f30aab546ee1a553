/*
 * Stand-in for SQLCipher for Android's net.sqlcipher.database.SQLiteDatabase. SQLCipher's native
 * library is built for Android devices and does not load on this host, so this class runs each
 * statement on a plain android.database.sqlite database at the same path. The password is not
 * used: nothing is encrypted.
 */
package net.sqlcipher.database;

public class SQLiteDatabase {
  /** Creates cursors for queries; this stand-in runs no queries, so none is used. */
  public interface CursorFactory {
  }

  private final android.database.sqlite.SQLiteDatabase db;

  private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
    this.db = db;
  }

  public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory) {
    return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null));
  }

  public void execSQL(String sql) {
    db.execSQL(sql);
  }
}
