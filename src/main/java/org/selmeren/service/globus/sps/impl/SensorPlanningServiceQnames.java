/*
 * Namespace and SubmitResultState resource property name of the planning service.
 */
package org.selmeren.service.globus.sps.impl;

import javax.xml.namespace.QName;

public interface SensorPlanningServiceQnames {

	String NS = "http://localhost:8081/globus/SensorPlanningService_instance";

	QName RP_SUBMITRESULTSTATE = new QName(NS, "SubmitResultState");
}
