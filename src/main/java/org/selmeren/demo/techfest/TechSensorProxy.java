/*
 * Serves observation requests by pulling readings from a sensor connector. On each call,
 * processObservation creates a connector and a formatter from configured class keys and polls the
 * connector until data arrives. It then closes the connector, composes the observation and also
 * writes its XML form to a file. The last query text stays in a static field that returnQuery
 * reads. Description requests always fail, and persistence is off.
 */
package org.selmeren.demo.techfest;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.selmeren.GlobalConstant;
import org.selmeren.core.ObjectFactory;
import org.selmeren.core.SensorException;
import org.selmeren.core.scs.AbstractSensorProxy;
import org.selmeren.core.scs.DataHolder;
import org.selmeren.core.scs.SensorConnector;
import org.selmeren.core.scs.parser.DataFormatter;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.service.scs.encode.ObservationXMLBuilder;

public class TechSensorProxy extends AbstractSensorProxy{

    private static ObjectFactory factory = ObjectFactory.newInstance();

	private SensorConnector connector = null;
	private DataFormatter provider = null;
    /**
     * Static and overwritten by every processObservation call, so all instances and concurrent
     * calls see whichever query was stored last.
     */
    public static String globalQuery;

    public static String returnQuery(){
        return globalQuery;
    }

	@Override
	public SWEObservation processObservation(String query)
			throws SensorException {
		
		SWEObservation result = null;
		try{
            globalQuery = query;
		    connector = (SensorConnector) factory.createObject(GlobalConstant.SENSOR_CONNECTOR_CLASS_KEY);
		    provider = (DataFormatter) factory.createObject(GlobalConstant.DATA_FORMATTER_CLASS_KEY);
		    connector.connect();
			
		    int groupId = -1;
		    Collection dataSet = null;
            
            // Poll the connector; after too many attempts fall back to a placeholder reading
            int count = 0;
			// Polls group -1 every 1.5 s, and the sleep runs even after data arrives. Once 2000
			// polls have passed, about 50 minutes, the collection is replaced by one placeholder
			// holder (key 0_sound_100, value 0). This replacement happens even if that last poll
			// returned data.
			while (dataSet == null) {
				dataSet = connector.dataGet(groupId);
				Thread.sleep(1500);
                ++count;
				if (count < 2000) {
					continue;
				} else {
                    dataSet = new ArrayList();
                    DataHolder holder = new DataHolder();
    			    holder.set("0_sound_100", 0);
     			    dataSet.add(holder);
                    break;
                }
			}
            // The connector is closed before composing, so the formatter works only on the
            // collection already fetched.
            connector.close();
            
			result = provider.compose(dataSet);        
    
            ObservationXMLBuilder builder = new ObservationXMLBuilder();
            Element rootElement = builder.build(result);
            Document doc = new Document();
            doc.setRootElement( rootElement );
            XMLOutputter output = new XMLOutputter();
            // Writes the XML to rageoutput.xml in the working directory, replacing its earlier
            // content. A write failure sends the call to the catch block even though the
            // observation was already composed.
            try (FileOutputStream out = new FileOutputStream("rageoutput.xml")) {
                output.output( doc, out );
            }
            return result;
		}
		catch(Exception e){
            // On any failure the connector is closed if one exists, and the error is rethrown as a
            // SensorException that carries the cause. An error while closing is only logged.
            try {
			if(connector!=null){
				connector.close();
			}
            } catch (Exception ex) {
                System.err.println("TechSensorProxy Exception " + e.getMessage());
                ex.printStackTrace();
            }
			throw new SensorException("[" + getClass().getName() + "] Failed to"
	                +" execute due to " + e.getMessage(), e);
		}

	}

	@Override
	public Sensor processSensorDescription(String sensorId)
			throws SensorException {
		// Always throws, because this proxy answers only observation requests.
		throw new SensorException("processDescription Empty implementation, this should never be executed");
	}

	@Override
	public StationaryPlatform processPlatformDescription(String platformId)
			throws SensorException {
		throw new SensorException("processPlatformDescription Empty implementation, this should never be executed");
	}

	@Override
	protected boolean enablePersistence() {
		return false;
	}
	
}
