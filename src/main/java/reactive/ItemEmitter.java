package reactive;

/**
 * Handed to an ItemObservable's source while it runs.
 */
public interface ItemEmitter {
}
