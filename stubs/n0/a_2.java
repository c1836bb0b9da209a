// Stand-in for an ad SDK's internal (R8 name): the argument type of qe.b_2's task; the type only.
package n0;

public final class a_2 {}
