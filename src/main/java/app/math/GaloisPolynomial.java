/*
 * Represents polynomials over a GaloisField, with coefficients ordered from the highest degree
 * down to the constant term. The constructor normalises input by dropping leading zeros, which
 * lets isZero test only the first coefficient. Addition is coefficient-wise XOR, so one method
 * both adds and subtracts. multiplyByMonomial scales by a field element and shifts up in degree,
 * and toString prints coefficients as powers of a using the field's log table. Operations require
 * both operands to share one field instance.
 */
package app.math;

public final class GaloisPolynomial {
   public final int[] coefficients;
   public final GaloisField field;

   public GaloisPolynomial(GaloisField field, int[] coefficients) {
      // An empty array is rejected because index 0 must always exist for the leading coefficient
      // and for isZero.
      if(coefficients.length == 0) {
         throw new IllegalArgumentException();
      } else {
         this.field = field;
         int length = coefficients.length;
         // Strip leading zero coefficients.
         if(length > 1 && coefficients[0] == 0) {
            // Example: {0, 0, 5, 3} becomes {5, 3}, and an all-zero array such as {0, 0} becomes
            // {0}, the single form of zero. When no trimming is needed the caller's array is kept
            // as is, not copied.
            int firstNonZero = 1;

            int[] trimmed;
            while (true) {
               int total = coefficients.length;
               if (firstNonZero >= total || coefficients[firstNonZero] != 0) {
                  if (firstNonZero == total) {
                     int[] zero = new int[]{0};
                     this.coefficients = zero;
                     return;
                  }

                  total -= firstNonZero;
                  trimmed = new int[total];
                  break;
               }

               ++firstNonZero;
            }

            System.arraycopy(coefficients, firstNonZero, trimmed, 0, coefficients.length - firstNonZero);
            coefficients = trimmed;
         }

         this.coefficients = coefficients;
      }
   }

   public final GaloisPolynomial addOrSubtract(GaloisPolynomial other) {
      GaloisField thisField = this.field;
      GaloisField otherField = other.field;
      // GaloisField does not override equals, so this compares identity: both polynomials must
      // come from the same field instance, such as one of the static fields.
      boolean sameField = thisField.equals(otherField);
      if(!sameField) {
         throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
      } else if(this.isZero()) {
         // Adding zero returns the other operand itself rather than a new object.
         return other;
      } else if(other.isZero()) {
         return this;
      } else {
         int[] larger = this.coefficients;
         int[] smaller = other.coefficients;
         if(larger.length <= smaller.length) {
            int[] swap = larger;
            larger = smaller;
            smaller = swap;
         }

         // The longer array's high-order prefix is copied unchanged and the overlap is XORed. For
         // {3,4,5} plus {1,2}: sum[0]=3, then 4^1=5 and 5^2=7, giving {3,5,7}. When leading terms
         // cancel, as in {3,4} plus {3,5} giving {0,1}, the constructor trims the result to {1}.
         int[] sum = new int[larger.length];
         int lengthDiff = larger.length - smaller.length;
         System.arraycopy(larger, 0, sum, 0, lengthDiff);

         for(int index = lengthDiff; index < larger.length; ++index) {
            sum[index] = smaller[index - lengthDiff] ^ larger[index];
         }

         GaloisField resultField = this.field;
         return new GaloisPolynomial(resultField, sum);
      }
   }

   public final GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
      if(degree < 0) {
         throw new IllegalArgumentException();
      } else if(coefficient == 0) {
         // A zero coefficient returns the field's shared zero polynomial.
         return this.field.zeroPoly;
      } else {
         int length = this.coefficients.length;
         int productLength = degree + length;
         // The extra degree slots at the end stay 0, which shifts every term up by degree. In the
         // 16-element field, {1, 1} times coefficient 2 with degree 1 gives {2, 2, 0}, that is
         // 2x^2 + 2x.
         int[] product = new int[productLength];

         for(int index = 0; index < length; ++index) {
            product[index] = this.field.multiply(this.coefficients[index], coefficient);
         }

         GaloisField resultField = this.field;
         return new GaloisPolynomial(resultField, product);
      }
   }

   @Override
   public final String toString() {
      // Capacity hint of about eight characters per term beyond the constant.
      StringBuilder builder = new StringBuilder((this.coefficients.length - 1) * 8);

      int degree = this.coefficients.length;
      while(--degree >= 0) {
         int[] coefficients = this.coefficients;
         int coefficient = coefficients[coefficients.length - 1 - degree];
         if(coefficient != 0) {
            if(coefficient < 0) {
               builder.append(" - ");
               coefficient = -coefficient;
            } else if(builder.length() > 0) {
               builder.append(" + ");
            }

            // Coefficient 1 is printed only for the constant term; other coefficients are printed
            // as a^log, so in the 16-element field {1, 0, 2} reads "x^2 + a".
            if(degree == 0 || coefficient != 1) {
               GaloisField field = this.field;
               if(coefficient == 0) {
                  throw new IllegalArgumentException();
               }

               int alphaPower = field.logTable[coefficient];
               if(alphaPower == 0) {
                  builder.append('1');
               } else if(alphaPower == 1) {
                  builder.append('a');
               } else {
                  builder.append("a^");
                  builder.append(alphaPower);
               }
            }

            if(degree != 0) {
               if(degree == 1) {
                  builder.append('x');
               } else {
                  builder.append("x^");
                  builder.append(degree);
               }
            }
         }
      }

      // The zero polynomial leaves the builder empty, so "0" is returned for it.
      return this.isZero() ? "0" : builder.toString();
   }

   public final boolean isZero() {
      // Valid because the constructor strips leading zeros, so only {0} has a zero first
      // coefficient.
      return this.coefficients[0] == 0;
   }
}
