// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): the extra info of a key event task; the type only.
package com.inmobi.media;

public class e0_2 {

}
