package scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SchedulerProvider {
  private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "background");
    thread.setDaemon(true);
    return thread;
  });

  /** One shared background thread, which does not keep the process alive. */
  public static ExecutorService background() {
    return BACKGROUND;
  }
}
