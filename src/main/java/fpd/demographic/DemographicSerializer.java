/*
 * Converts Demographic values to and from a fifteen-field structure through kotlinx.serialization.
 * The static block builds one descriptor whose element order fixes each field's index. deserialize
 * reads fields by that index into locals and records which ones arrived in a bit mask, while
 * serialize hands the writing to Demographic.write$Self. childSerializers must list one serializer
 * per element in the same index order, and DemographicCompanion.serializer() returns the single
 * INSTANCE.
 */
package fpd.demographic;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import app.reflect.d_2;
import app.reflect.h1_2;
import app.reflect.k0_2;

import qa.x_2;

public final class DemographicSerializer implements d_2 {
    /**
     * Declared before the static block, so it is already non-null when passed to the descriptor
     * below; static initializers run in textual order.
     */
    public static final DemographicSerializer INSTANCE = new DemographicSerializer();
    public static final mg.g_2 descriptor;

    static {
        // The element count of 15 must match the addElement calls below, and the true flag marks
        // each element optional, so any subset of fields may be absent from the input.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                "com.vungle.ads.fpd.Demographic", INSTANCE, 15);
        // Element indices follow call order, with email at 0 and income_usd at 14; the switch in
        // deserialize and the array in childSerializers rely on these positions, so reordering
        // here breaks both.
        serialDescriptor.addElement("email", true);
        serialDescriptor.addElement("phone_number", true);
        serialDescriptor.addElement("age_range", true);
        serialDescriptor.addElement("yob", true);
        serialDescriptor.addElement("gender", true);
        serialDescriptor.addElement("education_level", true);
        serialDescriptor.addElement("employment_status", true);
        serialDescriptor.addElement("locale_classification", true);
        serialDescriptor.addElement("length_of_residence", true);
        serialDescriptor.addElement("median_home_value_usd", true);
        serialDescriptor.addElement("monthly_housing_payment_usd", true);
        serialDescriptor.addElement("ownership", true);
        serialDescriptor.addElement("property_type", true);
        serialDescriptor.addElement("marital_status", true);
        serialDescriptor.addElement("income_usd", true);
        descriptor = serialDescriptor;
    }

    @Override
    public Demographic deserialize(ng.c_2 decoder) {
        mg.g_2 descriptor = getDescriptor();
        ng.a_2 input = decoder.c(descriptor);
        input.n();
        // Each field starts as null, so a field absent from the input reaches the Demographic
        // constructor as null.
        Object email = null;
        Object phoneNumber = null;
        Object ageRange = null;
        Object yob = null;
        Object gender = null;
        Object educationLevel = null;
        Object employmentStatus = null;
        Object localeClassification = null;
        Object lengthOfResidence = null;
        Object medianHomeValueUsd = null;
        Object monthlyHousingPaymentUsd = null;
        Object ownership = null;
        Object propertyType = null;
        Object maritalStatus = null;
        Object incomeUsd = null;
        // Bit n is set when field n is read; for example, reading only email and yob gives 1 | 8 =
        // 9, which becomes the constructor's first argument.
        int seenFields = 0;
        boolean reading = true;
        while (reading) {
            // The loop ends only when the returned index is -1; indices 0 to 14 select a field,
            // and any other index raises UnknownFieldException.
            int fieldIndex = input.p(descriptor);
            switch (fieldIndex) {
                case -1:
                    reading = false;
                    break;
                // Indices 0 and 1 are read with h1_2.a and later cast to String; indices 2 to 14
                // use k0_2.a and are cast to Integer.
                case 0:
                    email = input.g(descriptor, 0, h1_2.a, email);
                    seenFields |= 1;
                    break;
                case 1:
                    phoneNumber = input.g(descriptor, 1, h1_2.a, phoneNumber);
                    seenFields |= 2;
                    break;
                case 2:
                    ageRange = input.g(descriptor, 2, k0_2.a, ageRange);
                    seenFields |= 4;
                    break;
                case 3:
                    yob = input.g(descriptor, 3, k0_2.a, yob);
                    seenFields |= 8;
                    break;
                case 4:
                    gender = input.g(descriptor, 4, k0_2.a, gender);
                    seenFields |= 16;
                    break;
                case 5:
                    educationLevel = input.g(descriptor, 5, k0_2.a, educationLevel);
                    seenFields |= 32;
                    break;
                case 6:
                    employmentStatus = input.g(descriptor, 6, k0_2.a, employmentStatus);
                    seenFields |= 64;
                    break;
                case 7:
                    localeClassification = input.g(descriptor, 7, k0_2.a, localeClassification);
                    seenFields |= 128;
                    break;
                case 8:
                    lengthOfResidence = input.g(descriptor, 8, k0_2.a, lengthOfResidence);
                    seenFields |= 256;
                    break;
                case 9:
                    medianHomeValueUsd = input.g(descriptor, 9, k0_2.a, medianHomeValueUsd);
                    seenFields |= 512;
                    break;
                case 10:
                    monthlyHousingPaymentUsd = input.g(descriptor, 10, k0_2.a, monthlyHousingPaymentUsd);
                    seenFields |= 1024;
                    break;
                case 11:
                    ownership = input.g(descriptor, 11, k0_2.a, ownership);
                    seenFields |= 2048;
                    break;
                case 12:
                    propertyType = input.g(descriptor, 12, k0_2.a, propertyType);
                    seenFields |= 4096;
                    break;
                case 13:
                    maritalStatus = input.g(descriptor, 13, k0_2.a, maritalStatus);
                    seenFields |= 8192;
                    break;
                case 14:
                    incomeUsd = input.g(descriptor, 14, k0_2.a, incomeUsd);
                    seenFields |= 16384;
                    break;
                default:
                    throw new UnknownFieldException(fieldIndex);
            }
        }
        // Reached only after index -1 ends the loop; an UnknownFieldException thrown above skips
        // it.
        input.b(descriptor);
        // Values follow descriptor order after the mask, each cast to match the serializer used to
        // read it; the trailing null fills the constructor's last parameter.
        return new Demographic(
                seenFields,
                (String) email,
                (String) phoneNumber,
                (Integer) ageRange,
                (Integer) yob,
                (Integer) gender,
                (Integer) educationLevel,
                (Integer) employmentStatus,
                (Integer) localeClassification,
                (Integer) lengthOfResidence,
                (Integer) medianHomeValueUsd,
                (Integer) monthlyHousingPaymentUsd,
                (Integer) ownership,
                (Integer) propertyType,
                (Integer) maritalStatus,
                (Integer) incomeUsd,
                null
        );
    }

    /**
     * Demographic.write$Self writes the fields between encoder.c and output.b, using the same
     * descriptor as deserialize.
     */
    public void serialize(ng.d_2 encoder, Demographic value) {
        mg.g_2 descriptor = getDescriptor();
        ng.b_2 output = encoder.c(descriptor);
        Demographic.write$Self(value, output, descriptor);
        output.b(descriptor);
    }

    @Override
    public void serialize(ng.d_2 encoder, Object value) {
        // Bridge for the untyped interface method; a value that is not a Demographic throws
        // ClassCastException here.
        serialize(encoder, (Demographic) value);
    }

    private DemographicSerializer() {}

    @Override
    public lg.b_2[] childSerializers() {
        // One entry per descriptor element in index order: h1_2.a for 0 and 1 and k0_2.a for 2 to
        // 14, each wrapped by x_2.A, matching what deserialize reads.
        lg.b_2[] serializers = new lg.b_2[15];
        h1_2 stringSerializer = h1_2.a;
        serializers[0] = x_2.A(stringSerializer);
        serializers[1] = x_2.A(stringSerializer);
        k0_2 intSerializer = k0_2.a;
        serializers[2] = x_2.A(intSerializer);
        serializers[3] = x_2.A(intSerializer);
        serializers[4] = x_2.A(intSerializer);
        serializers[5] = x_2.A(intSerializer);
        serializers[6] = x_2.A(intSerializer);
        serializers[7] = x_2.A(intSerializer);
        serializers[8] = x_2.A(intSerializer);
        serializers[9] = x_2.A(intSerializer);
        serializers[10] = x_2.A(intSerializer);
        serializers[11] = x_2.A(intSerializer);
        serializers[12] = x_2.A(intSerializer);
        serializers[13] = x_2.A(intSerializer);
        serializers[14] = x_2.A(intSerializer);
        return serializers;
    }

    @Override
    public mg.g_2 getDescriptor() {
        // Returns the descriptor built once in the static block and shared by every call.
        return descriptor;
    }

    @Override
    public lg.b_2[] typeParametersSerializers() {
        return com.bumptech.glide.e_2.e;
    }
}
