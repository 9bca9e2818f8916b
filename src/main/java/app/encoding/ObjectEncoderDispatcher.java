/*
 * Routes object encoding by a fixed type code. Code 0 delegates to the JSON builder, code 1 writes
 * a map entry's key and value as two fields, and any other code delegates to the protobuf builder.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.encoders.proto.c_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class ObjectEncoderDispatcher implements ObjectEncoder {
  public final int type;

  public ObjectEncoderDispatcher(final int type) {
    this.type = type;
  }

  @Override
  public final void encode(final Object o, final Object o2) throws IOException {
    switch (this.type) {
      default: {
        ProtobufEncoder.Builder.a(o, (ObjectEncoderContext) o2);
        return;
      }
      case 0: {
        JsonDataEncoderBuilder.a(o, (ObjectEncoderContext) o2);
        return;
      }
      case 1: {
        // The object must be a Map.Entry and the context an ObjectEncoderContext, or these casts
        // throw ClassCastException.
        final Map.Entry entry = (Map.Entry) o;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
        final Charset charset = c_2.f;
        objectEncoderContext.add(c_2.g, entry.getKey());
        objectEncoderContext.add(c_2.h, entry.getValue());
        return;
      }
    }
  }
}
