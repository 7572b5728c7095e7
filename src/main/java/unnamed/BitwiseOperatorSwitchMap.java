/*
 * Holds a table that maps each BitwiseOperation constant's ordinal to a fixed case number from 1
 * to 7. A switch over that enum can then branch on these stable ints instead of on ordinals. The
 * array is filled once, in the static initializer.
 */
package unnamed;

public abstract class BitwiseOperatorSwitchMap {
   /**
    * The array is sized to the enum's constant count at load time. Any slot not assigned below
    * stays 0, which matches no case number.
    */
   public static final int[] $SwitchMap$unnamed$BitwiseOperation = new int[BitwiseOperation.values().length];

   static {
      // Each assignment has its own try, so a constant missing at run time raises NoSuchFieldError
      // only for that entry. The error is swallowed and that slot stays 0.
      try {
         $SwitchMap$unnamed$BitwiseOperation[BitwiseOperation.BITWISE_AND.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$BitwiseOperation[BitwiseOperation.BITWISE_LEFT_SHIFT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$BitwiseOperation[BitwiseOperation.BITWISE_NOT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$BitwiseOperation[BitwiseOperation.BITWISE_OR.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$BitwiseOperation[BitwiseOperation.BITWISE_RIGHT_SHIFT.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$BitwiseOperation[BitwiseOperation.BITWISE_UNSIGNED_RIGHT_SHIFT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$BitwiseOperation[BitwiseOperation.BITWISE_XOR.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
   }
}
