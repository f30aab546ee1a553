package binding;

import android.view.View;

/**
 * View look-ups for the generated view bindings. who names the field that the view is bound to.
 */
public class ViewFinder {
  public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> type) {
    T view = findOptionalViewAsType(source, id, who, type);
    if (view == null) {
      throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
    }
    return view;
  }

  public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> type) {
    View view = source.findViewById(id);
    if (view == null) {
      return null;
    }
    if (!type.isInstance(view)) {
      throw new IllegalStateException("View with ID " + id + " for " + who + " was of the wrong type "
          + view.getClass().getName() + ", not " + type.getName() + ".");
    }
    return type.cast(view);
  }
}
