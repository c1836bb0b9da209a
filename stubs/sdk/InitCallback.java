// Stand-in for the Vungle (Liftoff) SDK: its init callback type.
package sdk;

public interface InitCallback {
}
