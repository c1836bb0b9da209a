/*
 * Receives installation entry updates and errors, answering each with a boolean.
 */
package installation.persistence;

import gb.a_2;

public interface StateListener {
  boolean onStateUpdate(a_2 entry);

  boolean onError(Exception exception);
}
