package fpd.demographic;

import com.vungle.ads.fpd.AgeRange;

// Picks the age range containing the given age, OTHERS if none does
public final class AgeRangeResolver {
    /**
     * Ranges are inclusive at both ends and tried in declaration order, so where ranges overlap
     * the earlier constant wins.
     */
    public final AgeRange fromAge$vungle_ads_release(int age) {
        for (AgeRange range : AgeRange.values()) {
            ag.d_2 bounds = range.getRange();
            if (bounds.a <= age && age <= bounds.b) {
                return range;
            }
        }
        return AgeRange.OTHERS;
    }

    private AgeRangeResolver() {}

    public AgeRangeResolver(vf.c_2 marker) {
        this();
    }
}
