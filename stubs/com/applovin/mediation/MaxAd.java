// Stand-in for the AppLovin MAX SDK: a loaded MAX ad (never handed out here).
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    double getRevenue();
}
