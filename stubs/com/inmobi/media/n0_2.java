// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a media holder; the type only.
package com.inmobi.media;

public class n0_2 {

}
