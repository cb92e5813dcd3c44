package json;

import java.io.IOException;
import java.io.Writer;

/**
 * Json序列化器。
 */
public final class JsonEncoder {

  /*与此编码器关联的配置*/
  public final JsonConfig config;


  /**
   * Encodes the given object.
   * 编码给定的对象。
   *
   * <p>If the object passed in is a Collection, a JsonArray will be serialized as the output. If the
   * object is a Map<K, V> where K is String, a JsonObject will be serialized. Otherwise, writes
   * the object like jsonWriter.value(object) (encoding it with its primitive value or nested
   * object).
   * 如果传入的对象是Collection，则JsonArray将被序列化为输出。
   * 如果对象是Map<K, V>，其中K是String，则JsonObject将被序列化。
   * 否则，写入对象，如jsonWriter.value(object)(用其原语值或嵌套对象对其进行编码)。
   */

  public void encode(Object object, Writer out) throws IOException {
    /*用当前配置创建的JsonValueWriter*/
    JsonValueWriter valueWriter = new JsonValueWriter(out, config.objectWriters,
                                                      config.valueSerializers, config.defaultNamer,
                                                      config.serializeNulls);
    // Dispatches on the runtime type; JsonValueWriter.writeValue sets the order for nulls,
    // numbers, arrays, collections, maps and registered types.
    valueWriter.writeValue(object);
    valueWriter.ensureActive();
    // Pushes buffered output into out; the Writer is flushed but not closed, so the caller still
    // owns it.
    valueWriter.writer.flush();
  }

  public JsonEncoder(JsonConfig configuration) {
    config = configuration;
  }

}
