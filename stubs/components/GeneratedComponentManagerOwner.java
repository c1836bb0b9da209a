// Stand-in for hilt-android under a renamed name: dagger.hilt.internal.GeneratedComponentManager.
package components;

public interface GeneratedComponentManagerOwner extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
