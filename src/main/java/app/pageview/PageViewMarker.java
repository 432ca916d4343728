/*
 * Empty marker interface declaring no methods, so implementing it adds no behaviour.
 */
package app.pageview;

public interface PageViewMarker {}
