// Stand-in for Globus WS Core (a host program, not served by any registry); everything runs in one process.
package org.globus.wsrf;

public interface TopicListAccessor {

	TopicList getTopicList();
}
