// Stand-in for the Vungle (Liftoff) SDK (R8 names): an ad load step; the type only.
package je;

public class a_2 {

}
