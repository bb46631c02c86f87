package org.selmeren.service.globus.scs.impl;

import java.rmi.RemoteException;

import org.apache.axis.utils.XMLUtils;
import org.globus.wsrf.ResourceContext;
import org.jdom.input.DOMBuilder;
import org.jdom.output.DOMOutputter;
import org.selmeren.core.ObjectFactory;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.model.sensorml.Sensor;
import org.selmeren.model.sensorml.StationaryPlatform;
import org.selmeren.model.swe.observation.SWEObservation;
import org.selmeren.service.ServiceException;
import org.selmeren.service.scs.decode.DescribePlatformBuilder;
import org.selmeren.service.scs.decode.DescribeSensorBuilder;
import org.selmeren.service.scs.decode.GetObservationBuilder;
import org.selmeren.service.scs.encode.ObservationXMLBuilder;
import org.selmeren.service.scs.impl.SensorCollectionServiceImpl;
import org.w3c.dom.Element;

/**
 * This is the Globus Toolkit web service which is a 'wrapper' for the SCS
 * and its operations provided by the Globus Container.
 */
public class SensorCollectionService {

    private static ObjectFactory factory = ObjectFactory.newInstance();
    
    public static SensorCollectionServiceResource getResource() throws RemoteException {
        Object resource;
        try {
            resource = ResourceContext.getResourceContext().getResource();
        } catch (Exception e) {
            throw new ServiceException(e.getMessage(), e);
        }
        return (SensorCollectionServiceResource) resource;
    }
    
	/** Echoes the given element back, to check that communication works. */
	public Element getObservationInput(Element e) throws java.rmi.RemoteException{
		System.err.println("In GetObservationINput !!");
		return e;
	}
	
	/** Part of the OGC SCS operations. Returns the SensorML descriptions of the requested sensors. */
	public Element[] describeSensor(Element params) throws java.rmi.RemoteException {

		try{
			System.out.println(XMLUtils.ElementToString(params));
			
			//Set up the JDOM DescribeSensor -> SensorML -> XML Output
			DescribeSensorBuilder scsParser = new DescribeSensorBuilder();
			DescribeType requestData = scsParser.buildDescribeType( new DOMBuilder().build(params) );

			SensorCollectionServiceImpl scs = new SensorCollectionServiceImpl();
			Sensor[] descriptionData = scs.describeSensor(requestData);
			
			Element[] returnElements = new Element[descriptionData.length];
			DOMOutputter domOutputter = new DOMOutputter();
			for (int i = 0; i < descriptionData.length; i++) {
				returnElements[i] = domOutputter.output(descriptionData[i].getSensor());
				System.out.println(XMLUtils.ElementToString(returnElements[i]));
			}
			return returnElements;
		}catch(Exception e){
			throw new ServiceException(e.getMessage(),e);
		}
		
	}

	/** Part of the OGC SCS operations. Returns the SensorML descriptions of the requested platforms. */
	public Element[] describePlatform(Element params) throws java.rmi.RemoteException {
		
		try{
			System.out.println(XMLUtils.ElementToString(params));

			//Set up the JDOM PlatformSensor -> SensorML -> XML Output
			DescribePlatformBuilder scsParser = new DescribePlatformBuilder();
			DescribeType requestData = scsParser.buildDescribeType( new DOMBuilder().build(params) );

			SensorCollectionServiceImpl scs = new SensorCollectionServiceImpl();
			StationaryPlatform[] descriptionData = scs.describePlatform(requestData);
			
			Element[] returnElements = new Element[descriptionData.length];
			DOMOutputter domOutputter = new DOMOutputter();
			for (int i = 0; i < descriptionData.length; i++) {
				returnElements[i] = domOutputter.output(descriptionData[i].getStationaryPlatform());
				System.out.println("output stationaryPlatform: " + XMLUtils.ElementToString(returnElements[i]));

			}
			
			return returnElements;


		}catch(Exception e){
			throw new ServiceException(e.getMessage(),e);
		}
	}
	
	/** Part of the OGC SCS Operations. Take the request XML and return 
	 * XML for the GetObservation
	 */
	public Element getObservation(Element params) throws RemoteException {

		Element element = null;
		    
		System.out.println(XMLUtils.ElementToString(params));

		getResource();
		
		try{
			//Get the required information from the construction of the params
		    GetObservationBuilder build = new GetObservationBuilder();
		    GetObservationType requestData = build.buildGetObservation( new DOMBuilder().build(params) );

		    SensorCollectionServiceImpl impl = new SensorCollectionServiceImpl();
		    SWEObservation observation = impl.getObservation(requestData);
	
		    ObservationXMLBuilder builder = new ObservationXMLBuilder();

		    DOMOutputter out = new DOMOutputter();
		    element = out.output(builder.build(observation));
		    System.err.println("fin");		
	
		    return element;
		}catch(Exception e){
			  throw new ServiceException(e.getMessage(), e);
		}
		
    }
}
