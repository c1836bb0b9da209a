// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a load callback; the type only.
package com.inmobi.media;

public interface z1_2 {

}
