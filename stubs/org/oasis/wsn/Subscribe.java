// Stand-in for the WS-ResourceFraming/WS-Notification types of Globus WS Core (not served by any registry).
package org.oasis.wsn;

import org.apache.axis.message.addressing.EndpointReferenceType;

public class Subscribe {

	private Boolean useNotify;

	private EndpointReferenceType consumerReference;

	private TopicExpressionType topicExpression;

	public void setUseNotify(Boolean useNotify) {
		this.useNotify = useNotify;
	}

	public EndpointReferenceType getConsumerReference() {
		return consumerReference;
	}

	public void setConsumerReference(EndpointReferenceType consumerReference) {
		this.consumerReference = consumerReference;
	}

	public TopicExpressionType getTopicExpression() {
		return topicExpression;
	}

	public void setTopicExpression(TopicExpressionType topicExpression) {
		this.topicExpression = topicExpression;
	}
}
