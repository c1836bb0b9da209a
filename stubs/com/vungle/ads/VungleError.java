// Stand-in for the Vungle (Liftoff) SDK: VungleError, the type only.
package com.vungle.ads;

public class VungleError {

}
