package database;

import android.database.sqlite.SQLiteDatabase;

/**
 * An open session on the app's database, from DatabaseHolder.openSession.
 */
public class DatabaseSession {
  private final SQLiteDatabase database;

  DatabaseSession(SQLiteDatabase database) {
    this.database = database;
  }

  public SQLiteDatabase getDatabase() {
    return database;
  }
}
