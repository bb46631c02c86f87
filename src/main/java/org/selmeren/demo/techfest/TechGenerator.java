/*
 * Builds a query string for a GetObservation request, starting from a fixed select over the sensor
 * table. generate takes its base text from the request's query constraint. It then asks
 * selectNodes for an OR-group of node ids and selectTimePeriod for a begin-to-end span, and
 * appends each as a further condition. The helpers only read the request and share no state. main
 * builds a sample request and prints the generated text.
 */
package org.selmeren.demo.techfest;

import java.util.Date;

import org.selmeren.core.scs.QueryGenerator;
import org.selmeren.model.gml.geometry.Envelope;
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
import org.selmeren.model.wrs.Operator;
import org.selmeren.model.wrs.PropertyIsEqualToOperator;
import org.selmeren.model.wrs.PropertyNameExpression;
import org.selmeren.model.wrs.Query;
import org.selmeren.model.wrs.QueryConstraint;

public class TechGenerator implements QueryGenerator {
    
    public static final String DEFAULT_SSQL = "SELECT * FROM SENSORS";

    /**
     * The base follows a fixed priority. An OGC filter is converted and appended to the default
     * select as a WHERE clause. Otherwise the SQL/MM, CQL or SensorSQL text, checked in that
     * order, replaces the select outright. With main's sample the result reads SELECT * FROM
     * SENSORS WHERE <filter text> and (nodeid=1 OR nodeid=2) AND time = <span>.
     */
    public Object generate(GetObservationType requestData) {
    	
        String result = DEFAULT_SSQL;
        
        // select fields
        Query query = requestData.getQuery();
        // Without a query or a constraint, the default select is kept and only the node and time
        // conditions are added.
        if (
                query != null
                && query.getQueryConstraint() != null
           ) {

            QueryConstraint rules = query.getQueryConstraint();
            
            Filter filter = rules.getFilter();
            if ( filter != null ) {
                //Generate a standard SQL query here
                Operator operator = filter.getOperator();
                String whereClause = operator.convert();
                result += " WHERE " + whereClause;
               
            }else if(rules.getSqlMM()!=null){
            	//Generate an SQL/MM query here
            	result = rules.getSqlMM();
            }else if(rules.getCqlText()!=null){
            	//Generate a CQL query here
            	result = rules.getCqlText();
            }else{
            	//Generate a SensorSQL query here
            	result = rules.getSfSql(); 
            }
        }

        //node
        String wClause = selectNodes(requestData);
        long time = selectTimePeriod(requestData);
        // An empty node group adds nothing. The WHERE check is case-sensitive, so only an
        // uppercase WHERE in the text counts as an existing clause.
        if (wClause != null && !"".equals(wClause)) {
            if (result.indexOf("WHERE") >= 0) {
                result += " and " + wClause;
            }else{
                result += " WHERE " + wClause;
            }
        }
                
        
    	// The time condition is always appended, even when no periods were given and the span is
    	// 0.
    	result+= (result.indexOf("WHERE") >= 0 ? " AND" : " WHERE") + " time = " + time;
    	
        return result;
    }

    /**
     * Joins sensor ids, then platform ids, into one parenthesised OR-group, each as nodeid=<id>.
     * Sensors [1, 2] and platform [7] give (nodeid=1 OR nodeid=2 OR nodeid=7); with neither, an
     * empty string is returned.
     */
    private String selectNodes(GetObservationType data){
    	StringBuffer sb = new StringBuffer();
        Object[] os = data.getSensorIds().toArray();
        
    	for (int i = 0 ; i< os.length; i++) {
            sb.append("nodeid=" + os[i]);
            if ( i < os.length - 1 ) {
                sb.append(" OR ");
            }
        }
        //platform
        os = data.getPlatformIds().toArray();
        // The joining OR is added only when both lists contributed, so platforms alone give
        // (nodeid=7) with no leading OR.
        if ( os.length > 0 && sb.length() > 0 ) {
            sb.append(" OR ");
        }
        for (int i =0; i <os.length; i++) {
            sb.append("nodeid=" + os[i]);
            if ( i < os.length - 1) {
                sb.append(" OR ");
            }
        }
        
        return sb.length() > 0 ? "(" + sb + ")" : "";
    }
    
    /**
     * Returns end minus begin of a requested period. Each pass overwrites both values, so only the
     * last entry counts, and no entries give 0. The chained getters expect every entry to hold a
     * period with both instants.
     */
    private long selectTimePeriod(GetObservationType data){
    	
        Object[] times = data.getTimes().toArray();
        long beginTime = 0;
        long endTime = 0;
        for (int i =0; i <times.length; i++) {
        	System.out.println("time["+i+"] = " + times[i]);
            ObservationTime obtime = (ObservationTime)times[i];
            TimePeriod period = obtime.getTPeriod();
            beginTime = period.getBegin().getTimeInstant().getTimePosition().getTime();
            endTime = period.getEnd().getTimeInstant().getTimePosition().getTime();
        }
        
        long duration = endTime - beginTime;
        
        return duration;
    }
    
    public static void main(String args[]){
    	
    	TechGenerator gen = new TechGenerator();
    	GetObservationType requestData = new GetObservationType();

    	requestData.addSensorId("1");
    	requestData.addSensorId("2");
    
        BinaryComparisonOperator oper = new PropertyIsEqualToOperator();
        oper.setLeftExpr(new PropertyNameExpression("light_on"));
        oper.setRightExpr(new LiteralExpression("true"));
            
        Filter filter = new OGCFilterImpl();
        filter.setOperator(oper);
        QueryConstraint rules = new QueryConstraint();
        rules.setFilter(filter);

        Query query = new Query();
        query.addTypeName("TechFest Observation Example");
        query.addPropertyName("SWEObservation");
        query.setQueryConstraint(rules);
        
        requestData.setQuery(query);
        
        ObservationTime time = new ObservationTime();
        TimePeriod pTime = new TimePeriod();
        
        TimeInstantProperty timeBegin = new TimeInstantProperty();
        TimeInstant begin = new TimeInstant();
        Date date = new Date();
        begin.setTimePosition(new TimePosition(date));
        timeBegin.setTimeInstant(begin);
        
        TimeInstantProperty timeEnd = new TimeInstantProperty();
        TimeInstant end = new TimeInstant();
        // The end instant is set 100 ms after the begin, so the sample period is short and
        // positive.
        Date endDate = new Date(date.getTime() + 100);
        end.setTimePosition(new TimePosition(endDate));
        timeEnd.setTimeInstant(end);
        
        pTime.setBegin(timeBegin);
        pTime.setEnd(timeEnd);
        time.setTPeriod(pTime);
        requestData.addTime(time);


        requestData.setBoundingBox(new Envelope());
        
        System.out.println(gen.generate(requestData));

    }

}
