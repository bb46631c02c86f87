// Stand-in for the WS-ResourceFraming/WS-Notification types of Globus WS Core (not served by any registry).
package org.oasis.wsrf.lifetime;

/** A request to destroy a resource. */
public class Destroy {
}
