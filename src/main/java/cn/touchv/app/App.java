package cn.touchv.app;

import android.app.Application;

import database.DatabaseHolder;

/**
 * The app's start: sets up the database before any other code runs.
 */
public class App extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    DatabaseHolder.init(this);
  }
}
