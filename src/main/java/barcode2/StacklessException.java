package barcode2;

/**
 * Exception shared through a single instance whose stack trace is empty.
 */
public final class StacklessException extends BaseException {

  /**
   * Singleton instance.
   */
  public static final StacklessException instance = new StacklessException();

  static {
    // Restores an empty trace on the shared instance, since no trace is ever captured for it.
    instance.setStackTrace(BaseException.EMPTY_STACK_TRACE);
  }

}
