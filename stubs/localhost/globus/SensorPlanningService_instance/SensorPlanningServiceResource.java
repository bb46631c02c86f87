// Stand-in for the generated client of the sensor planning service (a server that tasks sensors; not served by any registry).
package localhost.globus.SensorPlanningService_instance;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.globus.wsrf.TopicList;
import org.globus.wsrf.TopicListAccessor;
import org.globus.wsrf.impl.ResourcePropertyTopic;
import org.globus.wsrf.impl.SimpleResourceProperty;
import org.globus.wsrf.impl.SimpleTopicList;
import org.oasis.wsrf.lifetime.Destroy;
import org.selmeren.service.globus.sps.impl.SensorPlanningServiceQnames;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One planning resource with a SubmitResultState topic. Once a request is submitted the sensors'
 * results are played from the XML file that the system property sps.results names: once a
 * second the property is set to the next child element of its root, over and over, until destroy.
 */
public class SensorPlanningServiceResource implements SensorPlanningServicePortType, TopicListAccessor {

	private ResourcePropertyTopic submitResultState = new ResourcePropertyTopic(
			new SimpleResourceProperty(SensorPlanningServiceQnames.RP_SUBMITRESULTSTATE));

	private TopicList topicList = new SimpleTopicList(this);

	private volatile boolean destroyed = false;

	public SensorPlanningServiceResource() {
		topicList.addTopic(submitResultState);
	}

	public TopicList getTopicList() {
		return topicList;
	}

	public void submitRequest(SubmitElement request) {
		final List results = new ArrayList();
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			Element root = dbf.newDocumentBuilder().parse(System.getProperty("sps.results")).getDocumentElement();
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element)
					results.add(n);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read the results that sps.results names: " + e.getMessage(), e);
		}
		Thread player = new Thread("SensorPlanningService") {
			public void run() {
				for (int i = 0; !destroyed && !results.isEmpty(); i++) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						return;
					}
					if (!destroyed)
						submitResultState.set(0, results.get(i % results.size()));
				}
			}
		};
		player.setDaemon(true);
		player.start();
	}

	public void destroy(Destroy request) {
		destroyed = true;
	}
}
