// Stand-in for the Vungle (Liftoff) SDK (R8 names): an ad payload; the type only.
package he;

public class m_2 {

}
