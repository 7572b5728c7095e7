/*
 * Lists protobuf field kinds, each with its default value: zero, false, an empty string or
 * ByteString.EMPTY, and null for ENUM and MESSAGE.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.io.Serializable;

public enum ProtoFieldType {
   INT(0),
   LONG(0L),
   FLOAT(0.0f),
   DOUBLE(0.0),
   BOOLEAN(false),
   STRING(""),
   BYTE_STRING(ByteString.EMPTY),
   ENUM(null),
   MESSAGE(null);

   public final Object defaultValue;

   private ProtoFieldType(Serializable defaultValue) {
      this.defaultValue = defaultValue;
   }
}
