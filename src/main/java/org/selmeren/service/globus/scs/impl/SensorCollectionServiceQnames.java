/*
 * Namespace and qualified names of the Sensor Collection Service resource properties, built once
 * as interface constants.
 */
package org.selmeren.service.globus.scs.impl;

import javax.xml.namespace.QName;

public interface SensorCollectionServiceQnames {

	String NS = "http://localhost:8080/globus/SensorCollectionService_instance";

	QName SCS_PROPERTIES = new QName(NS, "SensorCollectionServiceResourceProperties");

	QName RP_HISTORICOBSERVATION = new QName(NS, "HistoricObservation");
}
