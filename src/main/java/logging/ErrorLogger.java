/*
 * Logs a throwable's message and stack trace at error level; a null message logs as the text null.
 */
package logging;

import android.util.Log;

public class ErrorLogger {
  private static final String TAG = "ErrorLogger";

  public static void log(Throwable error) {
    Log.e(TAG, String.valueOf(error.getMessage()), error);
  }
}
