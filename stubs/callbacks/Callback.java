// Stand-in for the InMobi SDK: the callback type its channel tasks run on.
package callbacks;

public interface Callback {
}
