// Stand-in for hilt-android/dagger under its R8 name: ActivityRetainedLifecycleEntryPoint.
package dagger.hilt.android.internal.managers;

public interface f extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
}
