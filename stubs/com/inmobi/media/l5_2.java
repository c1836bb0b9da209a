// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a loader; the type only.
package com.inmobi.media;

public class l5_2 {

}
