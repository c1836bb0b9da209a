/*
 * Compares the years against each constant's inclusive bounds a..b in declaration order, so the
 * earlier constant wins if ranges overlap; the marker constructor only delegates to the private
 * one.
 */
package fpd.demographic;

import com.vungle.ads.fpd.LengthOfResidence;

// Picks the residence length containing the given years, LESS_THAN_ONE_YEAR if none does
public final class LengthOfResidenceResolver {
    public final LengthOfResidence fromYears$vungle_ads_release(int years) {
        for (LengthOfResidence residence : LengthOfResidence.values()) {
            ag.d_2 bounds = residence.getRange();
            if (bounds.a <= years && years <= bounds.b) {
                return residence;
            }
        }
        return LengthOfResidence.LESS_THAN_ONE_YEAR;
    }

    private LengthOfResidenceResolver() {}

    public LengthOfResidenceResolver(vf.c_2 marker) {
        this();
    }
}
