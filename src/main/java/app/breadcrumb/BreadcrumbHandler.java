/*
 * Contract for registering a receiver of breadcrumb events, with a single method that returns
 * nothing.
 */
package app.breadcrumb;

import events.BreadcrumbEvent;

public interface
BreadcrumbHandler {
    void
    registerHandler(BreadcrumbEvent breadcrumbHandler);
}
