// Stand-in for Firebase Crashlytics (BreadcrumbHandler, the receiver of breadcrumb events): the
// type only, no member is called.
package events;

public interface BreadcrumbEvent {
}
