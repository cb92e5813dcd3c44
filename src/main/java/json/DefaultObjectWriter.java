package json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * The fallback for objects with neither a registered object writer nor a value serializer: they
 * can't be encoded.
 */
public final class DefaultObjectWriter implements ObjectEncoder<Object> {

  @Override
  public final void encode(Object value, ObjectEncoderContext context) {
    throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
  }
}
