// Stand-in for the IAB Open Measurement SDK: the listener type of a script injection.
package omid;

public interface InjectionListener {
}
