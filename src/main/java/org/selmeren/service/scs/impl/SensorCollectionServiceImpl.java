/*
 * Serves sensor observation requests by turning each request into a query string, running it on a
 * worker thread against a sensor proxy, and holding the caller until that thread publishes either
 * an observation or a failure. getObservation creates an ExtendedQuery, starts it and polls the
 * query's shared volatile fields. A query string that ends in a duration makes the thread query
 * the proxy repeatedly until that many milliseconds have passed, storing each result on a shared
 * resource as a historic observation. A query without a duration runs as a snapshot.
 * describePlatform and describeSensor look up a proxy through SensorProxyLocator and pass the
 * request straight to it.
 */
package org.selmeren.service.scs.impl;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.apache.axis.utils.XMLUtils;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.DOMOutputter;
import org.jdom.output.XMLOutputter;
import org.selmeren.GlobalConstant;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.ServiceLocator;
import org.selmeren.core.scs.QueryGenerator;
import org.selmeren.core.scs.SensorProxy;
import org.selmeren.core.scs.SensorProxyLocator;
import org.selmeren.model.gml.geometry.Envelope;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.model.wrs.BinaryComparisonOperator;
import org.selmeren.model.wrs.Filter;
import org.selmeren.model.wrs.LiteralExpression;
import org.selmeren.model.wrs.OGCFilterImpl;
import org.selmeren.model.wrs.PropertyIsGreaterThanOperator;
import org.selmeren.model.wrs.PropertyNameExpression;
import org.selmeren.model.wrs.Query;
import org.selmeren.model.wrs.QueryConstraint;
import org.selmeren.service.ServiceException;
import org.selmeren.service.globus.scs.impl.SensorCollectionServiceResource;
import org.selmeren.service.scs.SensorCollectionService;
import org.selmeren.service.scs.encode.ObservationXMLBuilder;

/**
 * Implementation of the SensorCollectionService.
 * 
 */
public final class SensorCollectionServiceImpl implements SensorCollectionService {
    /**
     * Shared by every ExtendedQuery to create the QueryGenerator whose class is named by the
     * configured key.
     */
    private static ObjectFactory factory = ObjectFactory.newInstance();

    /**
     * The method is synchronized, and the polling loop sleeps without releasing this instance's
     * monitor, so calls on one instance are served one at a time. A failure inside the worker
     * arrives as a ServiceException and is wrapped in a second one here, so the original exception
     * is the cause of the cause.
     */
    public synchronized SWEObservation getObservation(GetObservationType requestData)
            throws ServiceException {
        try {
            // The constructor already generates and splits the query text, so generation errors
            // surface here before any thread starts.
            ExtendedQuery extendedQuery = new ExtendedQuery(requestData, this);
            extendedQuery.start();
            // Blocks, polling every 500 ms with no time limit, until run publishes a result or a
            // failure.
            return extendedQuery.getObservation();

        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            throw new ServiceException(e.getMessage(), e);
        }
    }

    /**
     * Called by the worker after it has published its result. The caller of getObservation holds
     * this monitor while it polls, so this call waits until getObservation has returned.
     */
    private synchronized void notifyunlock() {
        // notifyAll any object that waits on this object
        notifyAll();
    }

    public StationaryPlatform[] describePlatform(DescribeType describeType)
            throws ServiceException {
        try {
            System.err.println("Inside describePlatform");
            ServiceLocator locator = new SensorProxyLocator();
            // Any failure in the lookup or in the delegated call becomes a ServiceException with
            // the same message.
            SensorProxy proxy = (SensorProxy) locator.lookup(describeType);
            return proxy.describePlatform(describeType);
        } catch (Exception e) {
            throw new ServiceException(e.getMessage(), e);
        }
    }

    public Sensor[] describeSensor(DescribeType describeType) throws ServiceException {
        try {
            ServiceLocator locator = new SensorProxyLocator();
            SensorProxy proxy = (SensorProxy) locator.lookup(describeType);
            return proxy.describeSensor(describeType);
        } catch (Exception e) {
            throw new ServiceException(e.getMessage(), e);
        }
    }

    /**
     * Demonstration run: asks for observations whose temp property exceeds 500 with an empty
     * bounding box, prints the result, and writes it as XML to example.xml in the working
     * directory.
     */
    public static void main(String[] args) {
        try {
            GetObservationType requestData = new GetObservationType();

            BinaryComparisonOperator operator = new PropertyIsGreaterThanOperator();

            operator.setLeftExpr(new PropertyNameExpression("temp"));
            operator.setRightExpr(new LiteralExpression("500"));

            Filter filter = new OGCFilterImpl();
            filter.setOperator(operator);

            QueryConstraint constraint = new QueryConstraint();
            constraint.setFilter(filter);

            Query query = new Query();
            query.addTypeName("TinyDB Observation Example");
            query.addPropertyName("SWEObservation");
            query.setQueryConstraint(constraint);

            requestData.setBoundingBox(new Envelope());
            requestData.setQuery(query);

            SensorCollectionService scs = new SensorCollectionServiceImpl();

            SWEObservation observation = scs.getObservation(requestData);
            System.out.println(observation.toString());

            ObservationXMLBuilder builder = new ObservationXMLBuilder();
            Element rootElement = builder.build(observation);

            Document doc = new Document();
            doc.setRootElement(rootElement);
            XMLOutputter output = new XMLOutputter();
            output.output(doc, new FileOutputStream("example.xml"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******************************************************
     * This class represents the Thread that runs the queries
     *****************************************************/
    public class ExtendedQuery extends Thread {
        /**
         * Stays null if the lookup in the constructor fails; a continuous query then fails in run
         * at its first store.
         */
        private SensorCollectionServiceResource scsResource;

        private GetObservationType requestData;

        /**
         * Raw generator output; sqlQuery is the text actually sent to the proxy.
         */
        private Object sql;

        /**
         * Query length in milliseconds, or null for a snapshot; run replaces null by 0.
         */
        private Long duration = null;

        private String sqlQuery;

        /**
         * Volatile so that the thread polling in getObservation sees the values written by run.
         */
        private volatile SWEObservation returnObservation = null;

        private volatile Exception failure = null;

        private SensorCollectionServiceImpl scsImpl;

        public ExtendedQuery(GetObservationType requestData, SensorCollectionServiceImpl scsImpl) {
            // Translate query to SQL.
            QueryGenerator queryGenerator = (QueryGenerator) factory
                    .createObject(GlobalConstant.QUERYGENERATOR_CLASS_KEY);
            this.sql = queryGenerator.generate(requestData);
            this.requestData = requestData;
            this.scsImpl = scsImpl;

            try {
                this.scsResource = org.selmeren.service.globus.scs.impl.SensorCollectionService
                        .getResource();
            } catch (Exception e) {
                System.err.println("Exception in scsResource getResource(:) " + e.getMessage());
            }

            System.out.println("sql.toString =" + sql.toString());

            // if sql contains string "duration", split off the trailing duration
            // (in milliseconds) and keep the rest as the query
            if (sql.toString().indexOf("duration") > 0) {
                sqlQuery = extractDuration(sql);
            }
            else {
                sqlQuery = sql.toString();
                this.duration = null;
            }
        }

        private String extractDuration(Object sqlObject) {
            Long lduration = null;
            // Splits on single whitespace characters, so the number must be the very last token.
            String[] result = sqlObject.toString().split("\\s"); // whitespace
            // split
            try {
                // The token is parsed as an int and then widened, so values above 2147483647 fail
                // to parse. Duration then stays null and the query runs as a snapshot, though its
                // text is still trimmed.
                lduration = (long) Integer.parseInt(result[result.length - 1]);

            } catch (NumberFormatException notAnInteger) {
                System.err.println("Time duration Exists but NaN");
            }
            // Example: for "... sensors FOR duration 5000", duration becomes 5000 and the query
            // ends just before "FOR ", the four characters ahead of "duration". If "duration"
            // starts at positions 1 to 3, the end index is negative and the constructor throws.
            String sqlQuery = sqlObject.toString().substring(0,
                    sqlObject.toString().indexOf("duration") - 4);
            this.duration = lduration;

            return sqlQuery;
        }

        private String extractFeatures(Object sqlObject) {

            String features = sqlObject.toString()
                    .substring(sqlObject.toString().indexOf("FeaturesOfInterest") - 4,
                            sqlObject.toString().length());
            return features;

        }

        /**
         * An interrupt does not end the wait; the loop keeps polling until run sets a result or a
         * failure.
         */
        public SWEObservation getObservation() throws ServiceException {

            // if returnObservation not null, then there is no need to sleep
            while (returnObservation == null && failure == null) {

                try {
                    TimeUnit.MILLISECONDS.sleep(500);
                } catch (InterruptedException e) {

                    System.err.println("returnObservation is not null!");
                }
            }

            // The failure is checked first because returnObservation stays null when run fails.
            if (failure != null) {
                throw new ServiceException(failure.getMessage(), failure);
            }
            return returnObservation;
        }

        @Override
        public void run() {
            try {
                SWEObservation lastObservation = null;
                ServiceLocator locator = new SensorProxyLocator();
                SensorProxy proxy = (SensorProxy) locator.lookup(requestData);
                ObservationXMLBuilder xmlBuilder = new ObservationXMLBuilder();
                DOMOutputter outputter = new DOMOutputter();

                /*
                 * don't loop if snapshot query i.e., duration == null
                 */
                boolean loopOnce = false;
                Long elapsed = 0L;
                long startTime = System.currentTimeMillis();
                System.out.println("startTime: " + startTime);

                System.err.println("DURATION (long) = " + duration);
                System.err.println("Elapsed (long) = " + elapsed);

                // With duration set to 0 and loopOnce true, the loop condition reduces to elapsed
                // <= 0.
                if (duration == null) {
                    loopOnce = true;
                    duration = 0L;
                }

                // For a continuous query loopOnce is false, so the condition always holds and only
                // the break ends the loop. A snapshot passes once, and repeats only if the query
                // finished within the same millisecond, leaving elapsed at 0.
                while (elapsed.compareTo(duration) <= 0 || loopOnce == false) {

                    SWEObservation observation = proxy.getObservation(sqlQuery);
                    org.w3c.dom.Element element = outputter.output(xmlBuilder.build(observation));

                    System.out.println("Element To String: " + XMLUtils.ElementToString(element));

                    long currentTime = System.currentTimeMillis();
                    // Measured after the query and the XML conversion, so elapsed includes the
                    // time both took.
                    elapsed = currentTime - startTime;
                    System.err.println("Elapsed time: " + elapsed + "<= Duration: " + duration);

                    /*
                     * if parameter loopOnce is true, then don't store the historic observation
                     */
                    if (loopOnce == true) {
                        System.err.println("loopOnce: Skipping set historic observation");
                    }
                    else {
                        // Each round of a continuous query stores its DOM element on the shared
                        // resource; snapshot results are never stored.
                        this.scsResource.setHistoricObservation(element);
                    }

                    // Example: with duration 5000 and each round taking 2000 ms, rounds end at
                    // 2000, 4000 and 6000. The third exceeds 5000 and breaks, so three elements
                    // are stored and the third observation is returned.
                    lastObservation = observation;

                    // stop once the duration has expired
                    if (elapsed.compareTo(duration) > 0) {
                        break;
                    }

                }
                // end while loop

                returnObservation = lastObservation;

                // returnObservation must be set before this call: the caller holds this monitor
                // while polling, so the call only proceeds once the poll has seen the result and
                // returned.
                this.scsImpl.notifyunlock();
            } catch (Exception e) {
                System.err.println("Exception in Thread:" + e.getMessage());
                e.printStackTrace();
                // Publishing the failure ends the poll in getObservation, which throws instead of
                // returning.
                failure = e;
            }

        }

    }

}
