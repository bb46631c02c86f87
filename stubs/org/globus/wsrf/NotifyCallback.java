// Stand-in for Globus WS Core (a host program, not served by any registry); everything runs in one process.
package org.globus.wsrf;

import java.util.List;

import org.apache.axis.message.addressing.EndpointReferenceType;

public interface NotifyCallback {

	void deliver(List topicPath, EndpointReferenceType producer, Object message);
}
