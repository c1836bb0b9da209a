/*
 * Scans IncomeBracket.values() in declaration order and returns the first bracket whose inclusive
 * bounds a..b contain the income, so the earlier constant wins if ranges overlap; an income
 * outside every range yields UNDER_10K.
 */
package fpd.demographic;

import com.vungle.ads.fpd.IncomeBracket;

//resolves the income_usd
public final class IncomeBracketResolver {
    public final IncomeBracket fromIncome$vungle_ads_release(int income) {
        for (IncomeBracket bracket : IncomeBracket.values()) {
            ag.d_2 bounds = bracket.getRange();
            if (bounds.a <= income && income <= bounds.b) {
                return bracket;
            }
        }
        return IncomeBracket.UNDER_10K;
    }

    private IncomeBracketResolver() {}

    public IncomeBracketResolver(vf.c_2 marker) {
        this();
    }
}
