/*
 * Checks JMSSender and JMSReceiver against a local broker. setUp loads spring.xml for the template
 * and the jmsSender001 sender; the receiver is made directly and given only that template. Files
 * sent as binary messages must come back under TextFile with the same bytes, while a text message
 * on the same queue is skipped. A missing file sends nothing, and a map message makes
 * processMessage throw.
 */
package com.norbelor.datahub.core.mq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;

import javax.jms.Message;

import org.apache.activemq.broker.BrokerService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jms.core.JmsTemplate;

import stubs.MqBroker;

public class JMSReceiverTest {
	private static BrokerService broker;
	private static ClassPathXmlApplicationContext ac;
	private static JmsTemplate jmsTemplate;
	private static JMSSender sender;
	private static JMSReceiver receiver = new JMSReceiver();

	@BeforeClass
	public static void setUp() throws Exception {
		broker = MqBroker.startBroker();
		ac = new ClassPathXmlApplicationContext("spring.xml");
		jmsTemplate = ac.getBean("jmsTemplate", JmsTemplate.class);
		sender = ac.getBean("jmsSender001", JMSSender.class);
		receiver.setJmsTemplate(jmsTemplate);
		new File("TextFile").mkdirs();
	}

	@AfterClass
	public static void tearDown() throws Exception {
		ac.close();
		broker.stop();
	}

	@Test(timeout = 30000)
	public void sentFilesAreWrittenUnderTextFile() throws Exception {
		File[] sent = { File.createTempFile("hdc", ".zip"), File.createTempFile("hdc", ".zip") };
		Files.write(sent[0].toPath(), new byte[] { 'P', 'K', 3, 4, 0, (byte) 0xff });
		Files.write(sent[1].toPath(), "second file".getBytes("UTF-8"));
		// Deletes files left by earlier runs, so exactly two new ones are counted.
		for (File old : new File("TextFile").listFiles((dir, name) -> name.startsWith("S001_IN-"))) {
			old.delete();
		}
		sender.sendTextMsg("S001_IN", "text is skipped");
		sender.sendBinaryMsg(sent[0], "S001_IN", "F1");
		sender.sendBinaryMsg(sent[1], "S001_IN", "F2");
		// Browsing leaves the messages queued; it skips the text message and reads the first
		// file's MSG_ID, which is F1 padded with spaces to 48 characters.
		String msgId = jmsTemplate.browse("S001_IN", (session, browser) -> {
			Enumeration<?> queued = browser.getEnumeration();
			queued.nextElement();
			return ((Message) queued.nextElement()).getStringProperty("MSG_ID");
		});
		assertEquals(String.format("%-48s", "F1"), msgId);

		// Returns 2, counting the two file messages but not the text message.
		assertEquals(2, receiver.processMessage("S001_IN"));

		File[] written = new File("TextFile").listFiles((dir, name) -> name.startsWith("S001_IN-"));
		// The loop pairs the i-th file in name order with the i-th sent file.
		Arrays.sort(written);
		assertEquals(2, written.length);
		for (int i = 0; i < 2; i++) {
			// The expected name is the queue name, a dash, 16 uppercase hex digits and .ZIP.
			assertTrue(written[i].getName(), written[i].getName().matches("S001_IN-[0-9A-F]{16}\\.ZIP"));
			assertArrayEquals(Files.readAllBytes(sent[i].toPath()), Files.readAllBytes(written[i].toPath()));
		}
	}

	@Test
	public void missingFileFailsWithItsCauseAndSendsNothing() throws Exception {
		try {
			sender.sendBinaryMsg(new File("missing.zip"), "S001_MISSING", "M1");
			fail();
		} catch (Exception e) {
			// The FileNotFoundException sits two causes deep in what sendBinaryMsg throws.
			assertTrue(String.valueOf(e), e.getCause().getCause() instanceof FileNotFoundException);
		}
		assertEquals(0, receiver.processMessage("S001_MISSING"));
	}

	@Test
	public void otherMessageKindThrows() throws Exception {
		jmsTemplate.send("S001_MAP", session -> session.createMapMessage());
		try {
			receiver.processMessage("S001_MAP");
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("S001_MAP's message is not a byte stream"));
		}
	}
}
