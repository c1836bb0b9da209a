// Stand-in for the InMobi SDK: AdMetaInfo, the type only.
package com.inmobi.ads;

public class AdMetaInfo {
}
