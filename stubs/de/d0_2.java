// Stand-in for the Vungle (Liftoff) SDK (R8 names): an init callback holder; the type only.
package de;

public class d0_2 {

}
