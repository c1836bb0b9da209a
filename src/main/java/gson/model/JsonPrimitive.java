/*
 * Wraps one Boolean, Number or String and converts between them on demand. Equality and hashing
 * compare numbers by value: integral types compare as long and other numbers as double. A String
 * is turned into a number only when it is read as one.
 */
package gson.model;

import com.google.gson.internal.LazilyParsedNumber;

import java.io.Serializable;
import java.math.BigInteger;

public final class JsonPrimitive extends JsonElement{

    /**
     * Always a Boolean, Number or String, since each constructor stores only its own non-null
     * argument.
     */
    public final Serializable value;

    // getClass() throws NullPointerException on a null argument
    public JsonPrimitive (Boolean bool) {
        bool.getClass();
        this.value = bool;
    }

    public JsonPrimitive (Number number) {
        number.getClass();
        this.value = number;
    }

    public JsonPrimitive (String string) {
        string.getClass();
        this.value = string;
    }

    @Override
    public boolean equals (Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        JsonPrimitive other = (JsonPrimitive) obj;
        if (this.value == null) {
            return other.value == null;
        }
        // Integer 1 and Long 1 both widen to 1L, so they are equal.
        if (isIntegral(this) && isIntegral(other)) {
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        }
        // Double 1.0 and Integer 1 reach this branch and match as 1.0; NaN is unequal to itself
        // under ==, so two NaNs need the explicit check.
        if (this.value instanceof Number && other.value instanceof Number) {
            double a = getAsNumber().doubleValue();
            double b = other.getAsNumber().doubleValue();
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        // A String never equals a Number here: "1" and 1 fall through to String.equals and differ.
        return this.value.equals(other.value);
    }

    public boolean getAsBoolean() {
        // Any value that is not a Boolean goes through its string form, so "TRUE" gives true,
        // while the number 1 becomes "1" and gives false.
        return this.value instanceof Boolean ? (Boolean) this.value : Boolean.parseBoolean(getAsString());
    }

    public String getAsString() {
        if (this.value instanceof Number) {
            return getAsNumber().toString();
        } else if (this.value instanceof Boolean) {
            return ((Boolean) this.value).toString();
        } else {
            return (String) this.value;
        }
    }

    @Override
    public int hashCode() {
        if (this.value == null) {
            return 31;
        }
        long longValue;
        if (isIntegral(this)) {
            // Folds 64 bits into 32: 4294967296L (1L << 32) has high word 1 and low word 0, giving
            // hash 1.
            longValue = getAsNumber().longValue();
            return (int) (longValue ^ (longValue >>> 32));
        }
        if (!(this.value instanceof Number)) {
            return this.value.hashCode();
        }
        longValue = Double.doubleToLongBits(getAsNumber().doubleValue());
        return (int) (longValue ^ (longValue >>> 32));
    }

    public static boolean isIntegral(JsonPrimitive primitive) {
        if (!(primitive.value instanceof Number)) {
            return false;
        }
        Number number = (Number) primitive.value;
        return number instanceof BigInteger || number instanceof Long || number instanceof Integer
                || number instanceof Short || number instanceof Byte;
    }

    public Number getAsNumber() {
        // A String is wrapped in LazilyParsedNumber, so text that is not a number fails only when
        // a numeric value is requested.
        return this.value instanceof String ? new LazilyParsedNumber((String) this.value) : (Number) this.value;
    }

}
