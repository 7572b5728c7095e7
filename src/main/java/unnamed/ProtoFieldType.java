package unnamed;

import java.io.Serializable;

/**
 * Field kinds with their default values. ENUM and MESSAGE default to null.
 */
public enum ProtoFieldType {
   INT(0),
   LONG(0L),
   FLOAT((float).0),
   DOUBLE(0.0),
   BOOLEAN(false),
   STRING(""),
   BYTE_STRING(ByteSequence.EMPTY),
   ENUM((Serializable)null),
   MESSAGE((Serializable)null);

   public final Object defaultValue;

   private ProtoFieldType(Serializable defaultValue) {
      this.defaultValue = defaultValue;
   }
}
