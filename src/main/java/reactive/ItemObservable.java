package reactive;

import java.util.concurrent.Executor;

/**
 * Runs one source on a scheduler, then reports completion or the error that the source threw.
 */
public class ItemObservable {
  public interface Source {
    void run(ItemEmitter emitter) throws Exception;
  }

  public interface Action {
    void run() throws Exception;
  }

  public interface ErrorHandler {
    void accept(Throwable error);
  }

  private final Source source;
  private final Executor scheduler;

  private ItemObservable(Source source, Executor scheduler) {
    this.source = source;
    this.scheduler = scheduler;
  }

  public static ItemObservable create(Source source) {
    return new ItemObservable(source, Runnable::run);
  }

  public ItemObservable subscribeOn(Executor scheduler) {
    return new ItemObservable(source, scheduler);
  }

  public void subscribe(Action onComplete, ErrorHandler onError) {
    ItemEmitter emitter = new ItemEmitter() {
    };
    scheduler.execute(() -> {
      try {
        source.run(emitter);
        onComplete.run();
      } catch (Throwable t) {
        onError.accept(t);
      }
    });
  }
}
