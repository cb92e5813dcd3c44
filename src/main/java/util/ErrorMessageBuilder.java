package util;

/**
 * Joins a message with the value it reports, as in "The tag for x is invalid. Received: " + tag.
 */
public final class ErrorMessageBuilder {

  private ErrorMessageBuilder() {
  }

  public static String build(String message, Object value) {
    return message + value;
  }
}
