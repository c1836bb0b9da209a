/*
 * Implements arithmetic in a binary finite field of a given size. It precomputes the powers of the
 * element 2 and their logarithms, reducing by a primitive polynomial given as an integer. Six
 * fields are built once at class initialization and shared. multiply turns a product into a sum of
 * logarithms. Each field also holds a zero polynomial that GaloisPolynomial returns for zero
 * products.
 */
package app.math;

public final class GaloisField {
   public static final GaloisField FIELD_1024;
   public static final GaloisField FIELD_16;
   public static final GaloisField FIELD_256_BASE0;
   public static final GaloisField FIELD_256_BASE1;
   public static final GaloisField FIELD_4096;
   public static final GaloisField FIELD_64;
   public final int[] expTable;
   public final int generatorBase;
   public final int[] logTable;
   public final int primitive;
   public final int size;
   public final GaloisPolynomial zeroPoly;

   static {
      GaloisField field = new GaloisField(4201, 4096, 1);
      FIELD_4096 = field;
      field = new GaloisField(1033, 1024, 1);
      FIELD_1024 = field;
      field = new GaloisField(67, 64, 1);
      FIELD_64 = field;
      field = new GaloisField(19, 16, 1);
      FIELD_16 = field;
      field = new GaloisField(285, 256, 0);
      FIELD_256_BASE0 = field;
      field = new GaloisField(301, 256, 1);
      FIELD_256_BASE1 = field;
   }

   // Builds the exponent and logarithm tables of the field.
   public GaloisField(int primitive, int size, int generatorBase) {
      this.primitive = primitive;
      this.size = size;
      this.generatorBase = generatorBase;
      this.expTable = new int[size];
      this.logTable = new int[size];
      int value = 1;
      int index = 0;

      while(true) {
         int fieldSize = this.size;
         if(index >= fieldSize) {
            index = 0;
            while(true) {
               fieldSize = this.size;
               // The log loop covers indices 0 to size-2; logTable[0] is never written, since zero
               // has no logarithm and multiply handles it separately.
               if(index >= fieldSize - 1) {
                  this.zeroPoly = new GaloisPolynomial(this, new int[]{0});
                  new GaloisPolynomial(this, new int[]{1});
                  return;
               }

               int power = this.expTable[index];
               int[] logs = this.logTable;
               logs[power] = index++;
            }
         }

         // expTable[i] holds 2^i in the field. Each step shifts left, and when the value reaches
         // size it is XORed with the primitive and masked to size-1. For size 16 and primitive 19:
         // 1, 2, 4, 8, then 16 ^ 19 = 3, masked by 15 to 3.
         this.expTable[index] = value;
         value <<= 1;
         if(value >= fieldSize) {
            value = (value ^ this.primitive) & fieldSize - 1;
         }

         ++index;
      }
   }

   @Override
   public final String toString() {
      // Formats as GF(0x<primitive in hex>,<size>), e.g. GF(0x13,16) for the 16-element field.
      StringBuilder builder = new StringBuilder("GF(0x");
      String hex = Integer.toHexString(this.primitive);
      builder.append(hex).append(',');
      builder.append(this.size).append(')');
      return builder.toString();
   }

   public final int multiply(int left, int right) {
      // Zero is checked first because it has no entry in the log table. Otherwise the product is 2
      // raised to the sum of the logs modulo size-1; in the 16-element field, 2·2 gives log 1+1 =
      // 2 and expTable[2] = 4.
      if(left != 0 && right != 0) {
         int[] exps = this.expTable;
         int[] logs = this.logTable;
         return exps[(logs[left] + logs[right]) % (this.size - 1)];
      }
      return 0;
   }
}
