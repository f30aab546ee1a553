package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.schema.CategoryChildSchema;
import app.data.schema.CategorySchema;
import app.data.schema.ChannelSchema;
import app.data.schema.RelWebUrlSeriesSchema;
import app.data.schema.SeriesChannelNameSchema;
import app.data.schema.SeriesSchema;

/**
 * Holds the app's database. Sessions are counted so that a session closed on one thread does not
 * close the database under a session still open on another; the last one to close closes it.
 */
public class DatabaseHolder {
  private static DatabaseHolder instance;

  private final OpenHelper helper;
  private int openSessions;

  private DatabaseHolder(Context context) {
    helper = new OpenHelper(context);
  }

  public static synchronized void init(Context context) {
    instance = new DatabaseHolder(context.getApplicationContext());
  }

  public static synchronized DatabaseHolder getInstance() {
    return instance;
  }

  public synchronized DatabaseSession openSession() {
    SQLiteDatabase db = helper.getWritableDatabase();
    openSessions++;
    return new DatabaseSession(db);
  }

  public synchronized void closeSession() {
    if (--openSessions == 0) {
      helper.close();
    }
  }

  private static class OpenHelper extends SQLiteOpenHelper {
    OpenHelper(Context context) {
      super(context, "touchv.db", null, 1);
    }

    /** Every table in its current layout. */
    @Override
    public void onCreate(SQLiteDatabase db) {
      ChannelSchema.createTables(db);
      CategorySchema.createFullTable(db);
      CategoryChildSchema.createFullTable(db);
      SeriesSchema.createTable(db);
      RelWebUrlSeriesSchema.createWithAppFields(db);
      SeriesChannelNameSchema.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
  }
}
