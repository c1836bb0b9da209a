// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a type its task bridges take.
package com.inmobi.media;

public class e2_2 {

}
