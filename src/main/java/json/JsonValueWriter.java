package json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.json.NumberedEnum;

/**
 * An encoding context for the type-safe JSON serialization library.
 * 类型安全Json序列化库的编码上下文。
 */
public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
  /**
   * Whether this context is currently valid.
   * 此上下文当前是否有效。
   */
  public boolean active = true;


  /**
   * The JsonWriter used by this context.
   * 此上下文使用的JsonWriter。
   */
  public final JsonWriter writer;

  /**
   * Object writers to be used with writeValue().
   * 与writeValue()一起使用的对象写入器。
   */
  public final Map<Class<?>, ObjectEncoder<?>> objectWriters;

  /**
   * Value serializers to be used with writeValue().
   * 与writeValue()一起使用的值序列化程序。
   */
  public final Map<Class<?>, ValueEncoder<?>> valueSerializers;

  /**
   * A fallback object writer.
   * 回退对象写入器。
   */
  public final ObjectEncoder<Object> fallbackWriter;

  /**
   * <p>If true, {@link #writeField(String, Object)} skips null values; otherwise it writes them as
   * JSON null.
   * 如果为true，{@link #writeField(String, Object)} 将跳过空值，否则写入null。
   */
  public final boolean serializeNulls;

  /**
   * The context of the nested object being written, if any; the next use of this context closes it.
   */
  public JsonValueWriter childContext;




  //Field Writing
  /**
   * Writes a named integer field.
   * 写入一个命名的整数字段。
   */
  @Override
  public final ObjectEncoderContext add(FieldDescriptor name, int value) throws IOException {
    ensureActive();
    writer.name(name.getName());
    ensureActive();
    writer.value(value);
    return this;
  }

  /**
   * Writes a named long field.
   * 写入一个命名的long字段。
   */
  @Override
  public final ObjectEncoderContext add(FieldDescriptor name, long value) throws IOException {
    ensureActive();
    writer.name(name.getName());
    ensureActive();
    writer.value(value);
    return this;
  }

  /**
   * Writes a named double field.
   * 写入一个命名的双精度字段。
   */
  @Override
  public final ObjectEncoderContext add(FieldDescriptor name, double value) throws IOException {
    ensureActive();
    writer.name(name.getName());
    ensureActive();
    writer.value(value);
    return this;

  }

  /**
   * Writes a named boolean field.
   * 写入一个命名的布尔字段。
   */
  @Override
  public final ObjectEncoderContext add(FieldDescriptor name, boolean value) throws IOException {
    ensureActive();
    writer.name(name.getName());
    ensureActive();
    writer.value(value);
    return this;
  }

  /**
   * Writes a named object field.
   * 写入一个命名的对象字段。
   */
  @Override
  public final ObjectEncoderContext add(FieldDescriptor name, Object value) throws IOException {
    return writeField(name.getName(),value);
  }

  /**
   * Looks up the writer for the value's type and serializes the given value with it.
   * 查找当前对象类型的写入器，将当前对象写入输出。
   *
   * @param value object to encode into the JSON stream or null to write a JSON {@code null}.
   *              要编码到JSON流中的对象，或者为null以写入JSON {@code null}。
   */
  public final JsonValueWriter writeValue(Object value) throws IOException {
    // Null is checked first, so no registered writer or serializer ever receives null.
    if (value == null) {
      writer.nullValue();
      return this;
    }
    // Numbers are written before any registry lookup, so a serializer registered for Integer or
    // another Number class is never used.
    if (value instanceof Number) {
      writer.value((Number) value);
      return this;
    }
    /*--------------------------array/jsonArray--------------------------*/
    //写入数组
    if (value.getClass().isArray()) {
      // Byte arrays become one Base64 string without line breaks, not a JSON array; {1, 2, 3} is
      // written as "AQID".
      if (value instanceof byte[]) {
        byte[] array = (byte[]) value;
        ensureActive();
        writer.value(Base64.encodeToString(array, Base64.NO_WRAP));
        return this;
      }
      writer.beginArray();
      if (value instanceof int[]) {
        for (int v : (int[]) value) {
          writer.value(v);
        }
      } else if (value instanceof long[]) {
        for (long v : (long[]) value) {
          ensureActive();
          writer.value(v);
        }
      } else if (value instanceof double[]) {
        for (double v : (double[]) value) {
          writer.value(v);
        }
      } else if (value instanceof boolean[]) {
        for (boolean v : (boolean[]) value) {
          writer.value(v);
        }
      } else if (value instanceof Number[]) {
        // Boxed and object arrays recurse element by element, so nested arrays, nulls and maps
        // inside them follow the same rules.
        for (Number v : (Number[]) value) {
          writeValue(v);
        }
      } else {
        for (Object v : (Object[]) value) {
          writeValue(v);
        }
      }
      writer.endArray();
      return this;
    }
    /*--------------------------collection(list set)/array--------------------------*/
    //写入集合
    if (value instanceof Collection) {
      Collection<?> collection = (Collection<?>) value;
      writer.beginArray();
      for (Object element : collection) {
        writeValue(element);
      }
      writer.endArray();
      return this;
    }
    /*--------------------------Map为k-v形式解析/JsonObject--------------------------*/
    //写入映射
    if (value instanceof Map) {

      // Maps become JSON objects in the map's own iteration order; every key must be a String.
      Map<?, ?> map = (Map<?, ?>) value;
      writer.beginObject();
      //map的Set
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        /* ClassCastException is thrown if a key cannot be cast to String. エントリーがStringにキャストできないなら */
        //key不能转换为String
        Object key = entry.getKey();
        try {
          //键
          writeField((String) key, entry.getValue());
        } catch (ClassCastException cce) {
          // A non-String key aborts the whole encode with EncodeException naming the key and its
          // class; earlier entries may already be written.
          throw new EncodingException(String.format(
              "Only String keys are currently supported in maps, got %s of type %s instead.", key,
              key.getClass()), cce);
        }
      }
      writer.endObject();
      return this;
    }
    /*--------------------------已注册的对象写入器--------------------------*/
    ObjectEncoder objectWriter = objectWriters.get(value.getClass());
    if (objectWriter != null) {
      // Object writers emit only fields, so the braces are written here around them.
      writer.beginObject();
      objectWriter.encode(value, this);
      writer.endObject();
      return this;
    }
    /*--------------------------已注册的值序列化器--------------------------*/
    ValueEncoder valueSerializer = valueSerializers.get(value.getClass());
    if (valueSerializer != null) {
      // Value serializers get no surrounding braces and write a bare value themselves, as
      // DateSerializer does.
      valueSerializer.encode(value, this);
      return this;
    }
    /*--------------------------Enum--------------------------*/
    if (value instanceof Enum) {
      if (value instanceof NumberedEnum) {
        int id = ((NumberedEnum) value).getNumber();
        ensureActive();
        writer.value(id);
      } else {
        String name = ((Enum) value).name();
        ensureActive();
        writer.value(name);
      }
      return this;
    }
    /*--------------------------其他--------------------------*/
    writer.beginObject();
    fallbackWriter.encode(value, this);
    writer.endObject();
    return this;
  }

  /**
   * Writes an object field. Note that this uses the serializeNulls setting to determine if it
   * should skip null values.
   * 编写一个对象字段。注意，这使用serializeNulls设置来决定是否应该跳过空值。
   */
  public final JsonValueWriter writeField(String name, Object value) throws IOException {
    // With serializeNulls true a null field is left out entirely, name included; otherwise the
    // name is written followed by null.
    if (serializeNulls) {
      if (value == null) {
        return this;
      }
      // The name must precede writeValue so the value lands in that field.
      ensureActive();
      writer.name(name);
      return writeValue(value);
    }
    ensureActive();
    writer.name(name);
    if (value == null) {
      writer.nullValue();
      return this;
    }
    return writeValue(value);
  }

  /**
   * JsonValueWriter
   *
   * @param out
   * @param objectWriters
   * @param valueSerializers
   * @param fallbackWriter
   * @param serializeNulls
   */
  public JsonValueWriter(Writer out, HashMap<Class<?>, ObjectEncoder<?>> objectWriters,
                  HashMap<Class<?>, ValueEncoder<?>> valueSerializers, DefaultObjectWriter fallbackWriter,
                  boolean serializeNulls) {
    // The maps are held by reference, not copied, so later registrations on the JsonConfig are
    // seen by this writer.
    this.writer = new JsonWriter(out);
    this.objectWriters = objectWriters;
    this.valueSerializers = valueSerializers;
    this.fallbackWriter = fallbackWriter;
    this.serializeNulls = serializeNulls;
  }

  /**
   * A context for a nested object; it shares the parent's writer and registries.
   */
  public JsonValueWriter(JsonValueWriter parent) {
    this.writer = parent.writer;
    this.objectWriters = parent.objectWriters;
    this.valueSerializers = parent.valueSerializers;
    this.fallbackWriter = parent.fallbackWriter;
    this.serializeNulls = parent.serializeNulls;
  }

  /**
   * Writes a string value.
   * 写入字符串值。
   */
  @Override
  public final ValueEncoderContext add(String value) throws IOException {
    ensureActive();
    writer.value(value);
    return this;
  }

  /**
   * Writes a boolean value.
   * 写入布尔值。
   */
  @Override
  public final ValueEncoderContext add(boolean value) throws IOException {
    ensureActive();
    writer.value(value);
    return this;
  }

  /**
   * Checks that this context is still active and throws an exception if not.
   * 检查此上下文是否仍然处于活动状态，如果没有，则抛出异常。
   */
  public final void ensureActive() throws IOException {
    if (!active) {
      throw new IllegalStateException(
          "Parent context used since this context was created. Cannot use this context anymore.");
    }
    // Closes the object a nested context was writing, so that this context can go on.
    if (childContext != null) {
      childContext.ensureActive();
      childContext.active = false;
      childContext = null;
      writer.endObject();
    }
  }

  @Override
  public final ObjectEncoderContext add(String name, Object value) throws IOException {
    return writeField(name, value);
  }

  @Override
  public final ObjectEncoderContext add(String name, double value) throws IOException {
    return add(FieldDescriptor.of(name), value);
  }

  @Override
  public final ObjectEncoderContext add(String name, int value) throws IOException {
    return add(FieldDescriptor.of(name), value);
  }

  @Override
  public final ObjectEncoderContext add(String name, long value) throws IOException {
    return add(FieldDescriptor.of(name), value);
  }

  @Override
  public final ObjectEncoderContext add(String name, boolean value) throws IOException {
    return add(FieldDescriptor.of(name), value);
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor name, float value) throws IOException {
    return add(name, (double) value);
  }

  /**
   * Writes the fields of value into the object being written, without braces of its own; null
   * writes nothing, and any other value with no registered object writer is rejected.
   */
  @Override
  public final ObjectEncoderContext inline(Object value) throws IOException {
    if (value == null) {
      return this;
    }
    ObjectEncoder objectWriter = objectWriters.get(value.getClass());
    if (objectWriter == null) {
      throw new EncodingException(String.format(
          "Cannot inline %s of type %s into an object.", value, value.getClass()));
    }
    objectWriter.encode(value, this);
    return this;
  }

  @Override
  public final ObjectEncoderContext nested(FieldDescriptor name) throws IOException {
    return nested(name.getName());
  }

  /**
   * Starts an object field and returns the context that writes its fields.
   */
  @Override
  public final ObjectEncoderContext nested(String name) throws IOException {
    ensureActive();
    childContext = new JsonValueWriter(this);
    writer.name(name);
    writer.beginObject();
    return childContext;
  }

  @Override
  public final ValueEncoderContext add(float value) throws IOException {
    return add((double) value);
  }

  @Override
  public final ValueEncoderContext add(double value) throws IOException {
    ensureActive();
    writer.value(value);
    return this;
  }

  @Override
  public final ValueEncoderContext add(int value) throws IOException {
    ensureActive();
    writer.value(value);
    return this;
  }

  @Override
  public final ValueEncoderContext add(long value) throws IOException {
    ensureActive();
    writer.value(value);
    return this;
  }

  /**
   * Writes bytes as one Base64 string, as writeValue does.
   */
  @Override
  public final ValueEncoderContext add(byte[] bytes) throws IOException {
    return writeValue(bytes);
  }
}
