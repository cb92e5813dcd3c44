package json;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.EncoderConfig;

public final class JsonConfig implements EncoderConfig<JsonConfig> {

  /**
   * One shared fallback instance; every config's defaultNamer refers to this same object.
   */
  public static final DefaultObjectWriter defaultNamer2 = new DefaultObjectWriter();

  /**
   * A serializer which writes strings.
   */
  public static final StringSerializer stringSerializer = new StringSerializer();

  public static final BooleanSerializer booleanSerializer = new BooleanSerializer();

  public static final DateSerializer dateSerializer = new DateSerializer();

  /**
   * Registered object writers.
   * 已注册对象写入器。
   */
  public final HashMap<Class<?>, ObjectEncoder<?>> objectWriters =
      new HashMap<>();


  /**
   * Registered value serializers.
   * 已注册值序列化。
   */
  public final HashMap<Class<?>, ValueEncoder<?>> valueSerializers =
      new HashMap<>();


  /**
   * Fallback writer for objects that have neither a registered object writer nor a value serializer.
   * 没有注册写入器或值序列化器的对象所使用的回退写入器。
   */
  public final DefaultObjectWriter defaultNamer = JsonConfig.defaultNamer2;

  /**
   * If true, object fields with a {@code null} value are skipped; otherwise they are written as
   * JSON {@code null}. Default is {@code false}.
   * 为true时跳过值为null的字段，否则写入null。默认为{@code false}。
   */
  public boolean serializeNulls = false;



  /**
   * Registers the built-in value serializers and drops any object writer for the same class, so
   * each type lives in only one map. registerEncoder keeps the same rule in reverse.
   */
  public JsonConfig() {
    valueSerializers.put(String.class, stringSerializer);
    objectWriters.remove(String.class);
    valueSerializers.put(Boolean.class, booleanSerializer);
    objectWriters.remove(Boolean.class);
    valueSerializers.put(Date.class, dateSerializer);
    objectWriters.remove(Date.class);

  }

  /**
   * Writes strings as JSON strings.
   */
  public static final class StringSerializer implements ValueEncoder<String> {

    @Override
    public final void encode(String toSerialize, ValueEncoderContext valueWriter) throws IOException {
      valueWriter.add(toSerialize);
    }
  }

  /**
   * Writes booleans as JSON true or false.
   */
  public static final class BooleanSerializer implements ValueEncoder<Boolean> {

    @Override
    public final void encode(Boolean toSerialize, ValueEncoderContext valueWriter) throws IOException {
      valueWriter.add((boolean) toSerialize);
    }
  }

  /**
   * Writes dates as ISO-8601 strings in UTC.
   * 以UTC的ISO-8601字符串写入日期。
   */
  public static final class DateSerializer implements ValueEncoder<Date> {

    /**
     * Locale.US keeps digits and separators fixed whatever the device locale; the epoch instant is
     * written as 1970-01-01T00:00:00.000Z.
     */
    public static final SimpleDateFormat format =
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    static {
      // Without UTC the literal Z suffix would label local time.
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public final void encode(Date toSerialize, ValueEncoderContext valueWriter) throws IOException {
      String formatted;
      synchronized (format) {
        formatted = format.format(toSerialize);
      }
      valueWriter.add(formatted);
    }
  }

  /**
   * Registers an {@link ObjectEncoder} for the specified type and removes any value serializer
   * registered for it.
   * 为指定类型注册{@link ObjectEncoder}，并移除该类型已注册的值序列化器。
   *
   * @param typeToken  type for which the writer is being registered
   *                   写入器正在注册的类型
   * @param typeAdapter writer for encoding the given type
   * @return this instance
   */
  @Override
  public final <U> JsonConfig registerEncoder(Class<U> typeToken, ObjectEncoder<? super U> typeAdapter) {
    // Removing the value serializer makes the latest registration win, so this method never leaves
    // a type in both maps.
    objectWriters.put(typeToken, typeAdapter);
    valueSerializers.remove(typeToken);
    return this;
  }

  /**
   * Registers a {@link ValueEncoder} for the specified type and removes any object writer
   * registered for it.
   */
  @Override
  public final <U> JsonConfig registerEncoder(Class<U> typeToken, ValueEncoder<? super U> typeAdapter) {
    valueSerializers.put(typeToken, typeAdapter);
    objectWriters.remove(typeToken);
    return this;
  }

}
