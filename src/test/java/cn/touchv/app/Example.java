/*
 * Runs a caller's path through the goods button and the series_channel_name refresh, printing what
 * each produces rather than asserting. Each piece of database work opens a session, writes or
 * reads, and closes it, so the holder's count drops back to zero between steps.
 */
package cn.touchv.app;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.schema.SeriesChannelNameSchema;
import com.bravano.vvportal.viewer.view.GoodsResourceDetailButton;
import database.DatabaseHolder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A caller's part: a screen with the goods resource button, and a series_channel_name refresh.
 * Run it with: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
  @Test
  public void run() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    activity.setContentView(R.layout.goods_button_caller);
    // The button comes from the caller layout; its word, icon and print views are found inside it
    // by id.
    GoodsResourceDetailButton button = activity.findViewById(R.id.goods_button);
    button.setText("Buy now");
    button.setIcon(android.R.drawable.ic_menu_add);
    System.out.println("button word: " + ((TextView) button.findViewById(R.id.tv_goods_btn)).getText());
    System.out.println("button icon: "
        + ((ImageView) button.findViewById(R.id.iv_goods_btn)).getDrawable().getClass().getSimpleName());
    // The print view is read as a TextView; the button test expects its text to be Print.
    System.out.println("print button: " + ((TextView) button.findViewById(R.id.iv_goods_print)).getText());

    SQLiteDatabase db = DatabaseHolder.getInstance().openSession().getDatabase();
    // Both series have nonzero pages and the app id the refresh test uses, so each channel below
    // should yield one row.
    db.execSQL("INSERT INTO series(series_id,series_app_id,series_page_id) VALUES (1,1496283080,10),(2,1496283080,20)");
    db.execSQL("INSERT INTO channel(channel_app_id,channel_series_id,channel_name) VALUES"
        + " (1496283080,'1','News'),(1496283080,'2','Sports')");
    DatabaseHolder.getInstance().closeSession();

    // The refresh runs on this thread here, so its rows can be printed as soon as it returns.
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    SeriesChannelNameSchema.refreshAsync();
    // Resetting straight away keeps the trampoline handler from reaching later tests.
    RxJavaPlugins.reset();

    db = DatabaseHolder.getInstance().openSession().getDatabase();
    try (Cursor c = db.rawQuery("SELECT page_id, target_app_id, name_text FROM series_channel_name", null)) {
      // With the rules the refresh test checks, this prints page 10 with News and page 20 with
      // Sports.
      while (c.moveToNext()) {
        System.out.println("series_channel_name: page " + c.getInt(0) + ", app " + c.getInt(1) + ", " + c.getString(2));
      }
    }
    DatabaseHolder.getInstance().closeSession();
  }
}
