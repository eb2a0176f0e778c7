package stubs;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.activemq.broker.BrokerPlugin;
import org.apache.activemq.broker.BrokerPluginSupport;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.ProducerBrokerExchange;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.Message;

/**
 * Stand-in for the IBM MQ queue manager: an ActiveMQ broker on mq.host:mq.port of hdc.properties
 * (system properties override). Like a queue manager, it files a message sent to an MQQueue
 * ("queue://QM/NAME") under NAME, and gives each message an IBM-style id: "ID:" and 48 hex digits.
 */
public class MqBroker extends BrokerPluginSupport {
	private final String idPrefix;
	private final AtomicLong sequence = new AtomicLong(System.currentTimeMillis());

	private MqBroker(String queueManager) {
		StringBuilder sb = new StringBuilder("ID:");
		for (byte b : String.format("AMQ %-12.12s", queueManager).getBytes(StandardCharsets.US_ASCII)) {
			sb.append(String.format("%02x", b));
		}
		idPrefix = sb.toString();
	}

	public static void main(String[] args) throws Exception {
		startBroker().waitUntilStopped();
	}

	public static BrokerService startBroker() throws Exception {
		Properties props = new Properties();
		try (InputStream in = MqBroker.class.getResourceAsStream("/hdc.properties")) {
			props.load(in);
		}
		props.putAll(System.getProperties());
		BrokerService broker = new BrokerService();
		// Messages are held in memory only and are lost when the broker stops, unlike an IBM MQ
		// queue manager, which keeps persistent messages on disk.
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.setPlugins(new BrokerPlugin[] { new MqBroker(props.getProperty("mq.queueManager")) });
		broker.addConnector("tcp://" + props.getProperty("mq.host") + ":" + props.getProperty("mq.port"));
		broker.start();
		broker.waitUntilStarted();
		return broker;
	}

	@Override
	public void send(ProducerBrokerExchange exchange, Message message) throws Exception {
		String name = message.getDestination().getPhysicalName();
		if (name.startsWith("queue://")) {
			message.setDestination(new ActiveMQQueue(name.substring(name.lastIndexOf('/') + 1)));
		}
		message.getMessageId().setTextView(idPrefix + String.format("%016x", sequence.incrementAndGet()));
		System.out.println("MqBroker: " + message.getMessageId() + " -> " + message.getDestination().getPhysicalName());
		super.send(exchange, message);
	}
}
