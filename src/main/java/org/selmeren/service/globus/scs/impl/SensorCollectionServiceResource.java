package org.selmeren.service.globus.scs.impl;

import org.apache.axis.utils.XMLUtils;
import org.globus.wsrf.Resource;
import org.globus.wsrf.ResourceIdentifier;
import org.globus.wsrf.ResourceProperties;
import org.globus.wsrf.ResourceProperty;
import org.globus.wsrf.ResourcePropertySet;
import org.globus.wsrf.Topic;
import org.globus.wsrf.TopicList;
import org.globus.wsrf.TopicListAccessor;
import org.globus.wsrf.impl.ResourcePropertyTopic;
import org.globus.wsrf.impl.SimpleResourceProperty;
import org.globus.wsrf.impl.SimpleResourcePropertySet;
import org.globus.wsrf.impl.SimpleTopicList;
import org.jdom.Element;
import org.jdom.output.DOMOutputter;

/**
 * Globus resource of the SCS web service, holding the historic observation
 * resource property and its topic.
 */
public class SensorCollectionServiceResource implements Resource, ResourceIdentifier, ResourceProperties, TopicListAccessor {
    
    private ResourcePropertySet propSet;
    private TopicList topicList;
    private ResourceProperty historicObservationRP;
    
    private Object key;
    private org.jdom.Element jdElement;
    
    public Object initialise() throws Exception {
        
        // Created the resource property set to contain the RP.
        key = new Integer(this.hashCode());
        propSet = new SimpleResourcePropertySet(SensorCollectionServiceQnames.SCS_PROPERTIES);
         
        // Placeholder element used as the initial value of the RP.
        jdElement = new org.jdom.Element("HistoricObservation","http://localhost:8080/globus/SensorCollectionService_instance");        
        DOMOutputter outputter = new DOMOutputter();
        
        org.w3c.dom.Element blank = outputter.output(jdElement);
                
        // Creating the different RPs for the the resource
        try{
            
        	historicObservationRP = new SimpleResourceProperty(SensorCollectionServiceQnames.RP_HISTORICOBSERVATION);
        	        
            historicObservationRP.add(blank);
            
        }catch(Exception e){
        	
            e.printStackTrace();
            
            throw new RuntimeException(e.getMessage());
        }
        
        //Adding the topics to the topicList - Interested parties can be registered as
        //subscribers to these topics.
        topicList = new SimpleTopicList(this);
        historicObservationRP = new ResourcePropertyTopic(historicObservationRP);
        
        ((ResourcePropertyTopic)historicObservationRP).setSendOldValue(true);
  
        topicList.addTopic((Topic)historicObservationRP);

        // Adding the RPs to the resource set to be managed by the RP retrieval service.

        propSet.add(historicObservationRP);
                
        return key;
    } 
                
    // Updates the RP with the last observation so other clients can use it directly
    // instead of asking for a new observation.
    public void setHistoricObservation(org.w3c.dom.Element historicObservation){
    	
    	System.out.println("in SetHistoricObservation");
    	System.out.println(XMLUtils.ElementToString(historicObservation));
            
        // Setting the value of the RP.
        historicObservationRP.set(0, historicObservation);
        
    }
    
    // Getter methods for the RP defined in the resource 
            
    public org.w3c.dom.Element getHistoricObservation(){
    	
        return (org.w3c.dom.Element) historicObservationRP.get(0);
      
    }

    // Topic list getter method.
 
    public TopicList getTopicList(){
        return topicList;
    }    
    
    public ResourcePropertySet getResourcePropertySet(){
        return propSet;
    }
    
    public Object getID(){
        return key;
    }     
}
