/*
 * Decodes a GetObservation element into a GetObservationType, reading only direct children in the
 * OWS namespace. Ids are kept as trimmed text in document order, each ObservationTime becomes a
 * TimePeriod whose begin and end are parsed as XML Schema dateTime values, and an optional Query
 * becomes a Query whose constraint carries a Filter and three text forms. A missing or malformed
 * begin or end, or an unsupported filter operator, aborts the whole decode with an exception.
 */
package org.selmeren.service.scs.decode;

import java.util.Iterator;

import javax.xml.datatype.DatatypeFactory;

import org.jdom.Element;
import org.jdom.Namespace;
import org.selmeren.model.gml.temporal.TimeInstant;
import org.selmeren.model.gml.temporal.TimeInstantProperty;
import org.selmeren.model.gml.temporal.TimePeriod;
import org.selmeren.model.gml.temporal.TimePosition;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.scs.ObservationTime;
import org.selmeren.model.wrs.BinaryComparisonOperator;
import org.selmeren.model.wrs.Filter;
import org.selmeren.model.wrs.LiteralExpression;
import org.selmeren.model.wrs.OGCFilterImpl;
import org.selmeren.model.wrs.PropertyIsEqualToOperator;
import org.selmeren.model.wrs.PropertyIsGreaterThanOperator;
import org.selmeren.model.wrs.PropertyNameExpression;
import org.selmeren.model.wrs.Query;
import org.selmeren.model.wrs.QueryConstraint;

/**
 * Reads a GetObservation request: SensorId, PlatformId, ObservationTime (begin, end) and
 * Query/QueryConstraint with a Filter or SqlMM, CqlText or SfSql text.
 */
public class GetObservationBuilder {

	private static final Namespace OWS = DecodeUtil.getNamespace(DecodeUtil.OWS);

	public GetObservationType buildGetObservation(Element request) throws Exception {
		GetObservationType result = new GetObservationType();
		Iterator iter = request.getChildren("SensorId", OWS).iterator();
		while (iter.hasNext())
			result.addSensorId(((Element) iter.next()).getTextTrim());
		iter = request.getChildren("PlatformId", OWS).iterator();
		while (iter.hasNext())
			result.addPlatformId(((Element) iter.next()).getTextTrim());
		// DatatypeFactory.newInstance can throw a configuration exception; one factory serves
		// every time element.
		DatatypeFactory times = DatatypeFactory.newInstance();
		iter = request.getChildren("ObservationTime", OWS).iterator();
		while (iter.hasNext()) {
			Element time = (Element) iter.next();
			TimePeriod period = new TimePeriod();
			period.setBegin(instant(times, time.getChildTextTrim("begin", OWS)));
			period.setEnd(instant(times, time.getChildTextTrim("end", OWS)));
			ObservationTime observationTime = new ObservationTime();
			observationTime.setTPeriod(period);
			result.addTime(observationTime);
		}
		Element query = request.getChild("Query", OWS);
		// A Query with no QueryConstraint still yields an empty Query whose constraint stays null.
		if (query != null)
			result.setQuery(buildQuery(query.getChild("QueryConstraint", OWS)));
		return result;
	}

	private TimeInstantProperty instant(DatatypeFactory times, String text) {
		TimeInstant instant = new TimeInstant();
		// A value without a zone offset is interpreted in the JVM's default time zone when
		// converted to a calendar and then to a Date.
		instant.setTimePosition(new TimePosition(times.newXMLGregorianCalendar(text).toGregorianCalendar().getTime()));
		TimeInstantProperty property = new TimeInstantProperty();
		property.setTimeInstant(instant);
		return property;
	}

	private Query buildQuery(Element constraintElement) {
		Query query = new Query();
		if (constraintElement == null)
			return query;
		QueryConstraint constraint = new QueryConstraint();
		Element filterElement = constraintElement.getChild("Filter", OWS);
		if (filterElement != null) {
			// Only the first child of Filter is read, whatever its namespace; a Filter with no
			// children fails here with IndexOutOfBoundsException.
			Element operatorElement = (Element) filterElement.getChildren().get(0);
			BinaryComparisonOperator operator;
			// Operators are matched on local name only.
			if ("PropertyIsEqualTo".equals(operatorElement.getName()))
				operator = new PropertyIsEqualToOperator();
			else if ("PropertyIsGreaterThan".equals(operatorElement.getName()))
				operator = new PropertyIsGreaterThanOperator();
			else
				throw new IllegalArgumentException("Unsupported filter operator: " + operatorElement.getName());
			// With PropertyName depth and Literal 5 under PropertyIsGreaterThan, convert later
			// yields depth > '5'; a missing child becomes null text, not an error.
			operator.setLeftExpr(new PropertyNameExpression(operatorElement.getChildTextTrim("PropertyName", OWS)));
			operator.setRightExpr(new LiteralExpression(operatorElement.getChildTextTrim("Literal", OWS)));
			Filter filter = new OGCFilterImpl();
			filter.setOperator(operator);
			constraint.setFilter(filter);
		}
		// Each text is copied trimmed and is null when its child is absent; these are kept
		// alongside the Filter, not instead of it.
		constraint.setSqlMM(constraintElement.getChildTextTrim("SqlMM", OWS));
		constraint.setCqlText(constraintElement.getChildTextTrim("CqlText", OWS));
		constraint.setSfSql(constraintElement.getChildTextTrim("SfSql", OWS));
		query.setQueryConstraint(constraint);
		return query;
	}
}
