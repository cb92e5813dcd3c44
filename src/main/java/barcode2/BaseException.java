package barcode2;

/**
 * Base exception that never fills in a stack trace.
 */
public abstract class BaseException extends Exception {

  /** Whether we're under test. */
  public static final boolean inTestEnvironment = System.getProperty("surefire.test.class.path") != null;

  public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

  /**
   * Skipping stack capture makes constructing these exceptions cheap, and lets one instance be
   * reused.
   */
  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }
}
