/*
 * Runs one sensing session against a Sensor Planning Service and feeds the results to the demo
 * window. When started on a thread named getObservation, run creates a service instance through
 * its factory. It then subscribes this object to changes of the submit-result-state property,
 * submits a request and keeps the thread asleep. Each notification arrives in deliver, which
 * parses either one observation or an observation collection into integers and hands them to
 * Talker for plotting. The sps field links the two paths: invoke sets it, and deliver destroys
 * that instance once the stopSensing flag is set.
 */
package org.selmeren.demo.techfest;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import localhost.globus.SPSFactoryService.CreateResource;
import localhost.globus.SPSFactoryService.CreateResourceResponse;
import localhost.globus.SPSFactoryService.SPSFactoryPortType;
import localhost.globus.SPSFactoryService.service.SPSFactoryServiceAddressingLocator;
import localhost.globus.SensorPlanningService_instance.SensorPlanningServicePortType;
import localhost.globus.SensorPlanningService_instance.SubmitElement;
import localhost.globus.SensorPlanningService_instance.service.SensorPlanningServiceAddressingLocator;

import net.opengis.sps.SubmitRequestDocument;
import net.opengis.sps.SubmitRequestType;

import org.apache.axis.message.addressing.Address;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.apache.axis.utils.XMLUtils;
import org.globus.wsrf.NotificationConsumerManager;
import org.globus.wsrf.NotifyCallback;
import org.globus.wsrf.core.notification.ResourcePropertyValueChangeNotificationElementType;
import org.jdom.Namespace;
import org.jdom.input.DOMBuilder;
import org.oasis.wsn.NotificationProducer;
import org.oasis.wsn.Subscribe;
import org.oasis.wsn.TopicExpressionType;
import org.oasis.wsn.WSBaseNotificationServiceAddressingLocator;
import org.oasis.wsrf.lifetime.Destroy;
import org.oasis.wsrf.properties.ResourcePropertyValueChangeNotificationType;
import org.selmeren.model.scs.DescribeType;
import org.selmeren.model.scs.GetObservationType;
import org.selmeren.service.globus.sps.impl.SensorPlanningServiceQnames;
import org.selmeren.service.scs.decode.DecodeUtil;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serves both as the Runnable that Talker wraps in a thread and as the notification callback, so
 * its fields are reached from two threads.
 */
class TalkWorker extends Thread implements NotifyCallback {
	
	private GetObservationType requestData;
	private DescribeType requestDescribeData;
	private boolean firstquery = true;
	int[] sensorOneData;
	int[] sensorTwoData;
	/**
	 * Namespace used to find Observation and ObservationCollection in each payload; shared by all
	 * instances.
	 */
	private static Namespace ows=DecodeUtil.getNamespace(DecodeUtil.OWS);
	/**
	 * Assigned in invoke before the subscription is made, so any notification that reaches deliver
	 * finds it set.
	 */
	private SensorPlanningServicePortType sps;
	private int totalOne, totalTwo;
	// Set by Talker when the user stops this session.
	volatile boolean stopSensing = false;

	public TalkWorker(final String propertyName, final int frequency, final int node) {
	}

	/**
	 * Acts only when the running thread is named getObservation, the name Talker gives the thread
	 * that wraps this worker; under any other name run returns at once.
	 */
	public void run() {

		try {
			String currentThread = Thread.currentThread().getName();
			if (currentThread.compareTo("getObservation") == 0) {
				System.err.println("In getObservation run()");
				// Clears output from an earlier session; delete returns false when the file does
				// not exist, which is not treated as an error.
				boolean success = (new File("ObservationOutput.xml")).delete();
				if (success) {
					System.out.println("File existed, it has been deleted");
				}

				invoke(Thread.currentThread().getName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called by the notification consumer for each change of the subscribed property; only the
	 * first element of the new value is read. The payload is checked for Observation, then
	 * ObservationCollection, then StopSensing, and only the first match is handled. Failures are
	 * caught and printed, so one bad message does not end later deliveries.
	 */
	public void deliver(final java.util.List topicPath, final org.apache.axis.message.addressing.EndpointReferenceType producer, final java.lang.Object message) {
		DOMBuilder dombuilder = new DOMBuilder();

		System.out.println("delivery!");
		ResourcePropertyValueChangeNotificationElementType notif_elem = (ResourcePropertyValueChangeNotificationElementType) message;

		ResourcePropertyValueChangeNotificationType notif = notif_elem.getResourcePropertyValueChangeNotification();

		if (notif != null) {

			System.out.println("A notification has been delivered");
			try {
				Element newValue = notif.getNewValue().get_any()[0].getAsDOM();
				System.out.println("received " + XMLUtils.ElementToString(newValue));
				org.jdom.Element element = dombuilder.build(newValue);
				org.jdom.Element observationElement = null;
				org.jdom.Element observationCollectionElement = null;
				// Observation and ObservationCollection must be in the OWS namespace.
				// StopSensing is looked up with no namespace.
				if ((observationElement =  element.getChild("Observation", ows))!=null) {
					System.err.println("Observation Exists");
					int[] nictor = parseDataNICTOR(observationElement);
					System.err.println("nictor.length = " + nictor.length);
					Talker.displayValues(nictor, 1);
					Talker.setSensorml("Nictor Values received");
				}
				else if ((observationCollectionElement=element.getChild("ObservationCollection", ows))!=null) {
					System.err.println("Observation Collection Exists");
					List dataList = parseDataXbow(observationCollectionElement);
					// Copies the boxed list into an int array because displayValues takes int[];
					// single observations are plotted as set 1 and collections as set 0.
					int[] xbow = new int[dataList.size()];
					int i =0; 
					System.err.println("size:"+dataList.size());
					for(Iterator iter = dataList.iterator();iter.hasNext();){
						
						xbow[i]=(Integer)iter.next();						
						i++;
						
					}
					System.err.println("i= "+i);
					Talker.displayValues(xbow, 0);
					Talker.setSensorml("Xbow Values received");
					
				}
				else if (element.getChild("StopSensing")!=null) {
					System.err.println("Stop sensing received");
					Talker.setSensorml("STOP Sensing NICTOR");
				}

				// Checked after every delivery, so the instance is destroyed by the first
				// notification that arrives after Talker sets the flag, whatever that notification
				// contains.
				if (stopSensing) {
					sps.destroy(new Destroy());
				}

			} catch (Exception e) {
				System.err.println("Message to DOM ERROR" + e.getMessage());
				e.printStackTrace();
			}
		}

	}

	/**
	 * Takes the values from a resultOf child by descending to its first child's first child. The
	 * array has one slot per child there, but only children named Count are filled, and the other
	 * slots stay 0. Negative counts become positive and 0 becomes 10: texts -3, 0 and 7 give 3, 10
	 * and 7. With several resultOf children the last one wins.
	 */
	private int[] parseDataNICTOR(final org.jdom.Element element) throws Exception {
		System.err.println("In parseNICTORData");
		Object[] children = (element.getChildren()).toArray();
		int data[] = null;
		for (int i = 0; i < children.length; i++) {
			org.jdom.Element each = (org.jdom.Element) children[i];
			if (each.getName().equalsIgnoreCase("resultOf")) {
				// Relies on fixed nesting; a missing level makes get(0) throw
				// IndexOutOfBoundsException, which deliver catches.
				Object[] values = ((org.jdom.Element) ((org.jdom.Element) each.getChildren().get(0)).getChildren().get(0)).getChildren().toArray();
				data = new int[values.length];
				for (int l = 0; l < values.length; l++) {
					org.jdom.Element eachValue = (org.jdom.Element) values[l];
					if (eachValue.getName().equalsIgnoreCase("Count")) {
						data[l] = Integer.parseInt(eachValue.getText().trim());
						System.err.println("NICTORdata[ " + l + "]: " + data[l]);
						if (data[l] < 0){
							data[l] *= -1;
						}
						if (data[l] == 0) {
							data[l] = 10;
						}
					}
				}
			}
		}
		return data;
	}

	// This method is called to invoke SPS via its factory
	private void invoke(final String queryType) throws Exception {
		// assume getObservation request
		if (queryType.compareTo("getObservation") == 0) {
			String name = "Alex Example";
			String email = "alex@mail.example";
			String operator = ">";
			String temperature = "45";
			// The factory port is used first; the instance port is built from the endpoint that
			// createResource returns, and every later call in this method targets that instance.
			SensorPlanningServiceAddressingLocator instanceLocator = new SensorPlanningServiceAddressingLocator();
			SPSFactoryServiceAddressingLocator factoryLocator = new SPSFactoryServiceAddressingLocator();

			try {
				// Factory service url
				String serviceURI = "http://localhost:8081/wsrf/services/globus/SPSFactoryService";
				EndpointReferenceType factoryEPR = new EndpointReferenceType();
				factoryEPR.setAddress(new Address(serviceURI));
				SPSFactoryPortType spsFactory = factoryLocator.getSPSFactoryPortTypePort(factoryEPR);
				CreateResourceResponse createResponse = spsFactory.createResource(new CreateResource());

				// Create service reference, here instance reference
				EndpointReferenceType instanceEPR = createResponse.getEndpointReference();
				System.out.println("INstaceEPR properties: " + instanceEPR.getProperties());
				sps = instanceLocator.getSensorPlanningServicePortTypePort(instanceEPR);

				// Subscribe notification
				NotificationConsumerManager consumer = NotificationConsumerManager.getInstance();
				// Listening starts before the consumer endpoint is created, so the endpoint given
				// to the producer is already live.
				consumer.startListening();
				System.err.println("after start listening");
				EndpointReferenceType consumerEPR = consumer.createNotificationConsumer(this);

				System.out.println("ConsumerEPR properties" + consumerEPR.getProperties());
				Subscribe request = new Subscribe();
				request.setUseNotify(Boolean.TRUE);

				request.setConsumerReference(consumerEPR);
				TopicExpressionType topicExpression = new TopicExpressionType();
				// In the Simple dialect the topic is just the property QName, so deliver fires on
				// each change of the submit result state.
				topicExpression.setDialect("http://docs.oasis-open.org/wsn/2004/06/TopicExpression/Simple");

				topicExpression.setValue(SensorPlanningServiceQnames.RP_SUBMITRESULTSTATE);

				request.setTopicExpression(topicExpression);
				// The class path entries are only printed.
				String[] urls = System.getProperty("java.class.path").split(File.pathSeparator);

				for (int i = 0; i < urls.length; i++) {
					System.out.println(urls[i]);

				}
				WSBaseNotificationServiceAddressingLocator notifLocator = new WSBaseNotificationServiceAddressingLocator();
				NotificationProducer producerPort = notifLocator.getNotificationProducerPort(instanceEPR);
				producerPort.subscribe(request);
				System.err.println("after subscribe");
				// Create request
				SubmitRequestDocument doc = SubmitRequestDocument.Factory.newInstance();
				SubmitRequestType type = doc.addNewSubmitRequest();
				type.setUserID("1");

				// Submit request
				Node node = doc.getDomNode();

				// getDomNode returns the document node, so its first child is the SubmitRequest
				// element that SubmitElement wraps.
				Element submitRequest = (Element) node.getFirstChild();
				SubmitElement submitElement = new SubmitElement();
				submitElement.setSubmit(submitRequest);

				sps.submitRequest(submitElement);

				System.out.println("Waiting for notification. Ctrl-C to end.");

				// Keeps this thread and its session alive; results come through deliver, not on
				// this thread, and interrupts are printed and ignored.
				while (true) {
					try {
						System.out.println("Sleep.");
						Thread.sleep(30000);

					} catch (Exception e) {
						System.out.println("Interrupted while sleeping.");
					}
				}

			} catch (Exception e) {
				System.err.println("ERROR: " + e.getMessage());
				e.printStackTrace();

			}

		}

	}

	/**
	 * True when s is found in every vector of all before the first null entry, so all must hold a
	 * null after its last vector. A leading null gives true. With all = {[a, B], [b], null} and s
	 * = b, both vectors match and the result is true.
	 */
	private boolean isFoundInAll(final String s, final Vector[] all) {
		int i = 0;
		while (all[i] != null) {
			if (!vectorContainsString(all[i++], s)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Case-insensitive linear search; elements are cast to String, and null elements never match.
	 */
	private boolean vectorContainsString(final Vector v, final String s) {
		for (int i = 0; i < v.size(); i++) {
			String cmp = (String) v.elementAt(i);
			if (s.equalsIgnoreCase(cmp)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Walks each observationMembers child, each member, each member child and each grandchild
	 * named resultOf, then takes the same first-child path as parseDataNICTOR. Each Category value
	 * adds the integer after its first underscore, in document order, with 0 replaced by 10: texts
	 * a_4 and a_0 give 4 and 10. Text with no underscore is parsed whole, since indexOf gives -1
	 * and substring starts at 0.
	 */
	private List<Integer> parseDataXbow(final org.jdom.Element element) throws Exception {
		System.err.println("parseXbowData");
		Object[] children = (element.getChildren()).toArray();
		List<Integer> dataList = new ArrayList<Integer>();
		System.err.println("children.length" + children.length);
		for (int i = 0; i < children.length; i++) {
			org.jdom.Element each = (org.jdom.Element) children[i];
			if (each.getName().equalsIgnoreCase("observationMembers")) {
				Object[] members = (each.getChildren()).toArray();
				org.jdom.Element member = members.length > 0 ? (org.jdom.Element) members[0] : null;
				for (int j = 0; j < members.length; j++) {
					org.jdom.Element eachMem = (org.jdom.Element) members[j];
					Object[] obs = eachMem.getChildren().toArray();
					for (int k = 0; k < obs.length; k++) { // resultOfCollection
						org.jdom.Element sub = (org.jdom.Element) obs[k];
						Object[] subobs = sub.getChildren().toArray(); // ResultData - list/observation
						for (int m = 0; m < subobs.length; m++) {
							org.jdom.Element obsrvArray = (org.jdom.Element) subobs[m];
							if (obsrvArray.getName().equalsIgnoreCase("resultOf")) {
								Object[] values = ((org.jdom.Element) ((org.jdom.Element) obsrvArray.getChildren().get(0)).getChildren().get(0)).getChildren().toArray();

								for (int l = 0; l < values.length; l++) {
									org.jdom.Element eachValue = (org.jdom.Element) values[l];
									if (eachValue.getName().equalsIgnoreCase("Category")) {
										String temp = eachValue.getText().substring(eachValue.getText().indexOf("_") + 1);
										int tempInt = Integer.parseInt(temp.trim());

										if (tempInt == 0)
											tempInt = 10;
										dataList.add(tempInt);
									}
								}
							}
						}
					}
				}
			}
		}
		return dataList;
	}
}
