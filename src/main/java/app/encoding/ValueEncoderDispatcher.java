/*
 * Routes value encoding to the JSON builder by a fixed type code: 0 encodes a String, and any
 * other code encodes a Boolean.
 */
package app.encoding;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class ValueEncoderDispatcher implements ValueEncoder {
  public final int type;

  public ValueEncoderDispatcher(final int type) {
    this.type = type;
  }

  @Override
  public final void encode(final Object o, final Object o2) {
    switch (this.type) {
      default: {
        // Any input that is not a Boolean fails the cast with ClassCastException.
        JsonDataEncoderBuilder.c((Boolean) o, (ValueEncoderContext) o2);
        return;
      }
      case 0: {
        JsonDataEncoderBuilder.b((String) o, (ValueEncoderContext) o2);
        return;
      }
    }
  }
}
