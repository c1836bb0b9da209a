// Stand-in for the AppLovin MAX SDK: MaxNativeAd, the loaded native ad; the type only.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
