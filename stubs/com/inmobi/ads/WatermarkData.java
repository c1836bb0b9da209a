// Stand-in for the InMobi SDK: WatermarkData, the type only.
package com.inmobi.ads;

public class WatermarkData {
}
