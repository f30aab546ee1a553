/*
 * Static helper that puts a string into a TextView.
 */
package helper;

import android.widget.TextView;

public class ViewTextHelper {
  public static void setText(TextView view, String text) {
    view.setText(text);
  }
}
