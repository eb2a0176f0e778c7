/*
 * Checks Converter.main end to end. setUp starts a message broker and fills a database with a
 * config schema STR001 and a source schema SRC. Each test runs main for one instance number, then
 * checks the last line it printed, the messages it queued and the rows it updated. The broker and
 * database are shared by all tests, so queue checks compare enqueue totals taken before and after
 * a run.
 */
package com.iss.hdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iss.hdc.base.exception.HolaDataConversionException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.region.Destination;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jms.core.JmsTemplate;

import stubs.MqBroker;

public class ConverterTest {
	private static BrokerService broker;
	private static JdbcTemplate db;
	private static JmsTemplate mq;

	@BeforeClass
	public static void setUp() throws Exception {
		broker = MqBroker.startBroker();
		mq = new JmsTemplate(new ActiveMQConnectionFactory("tcp://localhost:" + System.getProperty("mq.port")));
		// With a one-second timeout, receive on an empty queue returns null instead of blocking,
		// which the check for no third message depends on.
		mq.setReceiveTimeout(1000);
		db = new JdbcTemplate(new DriverManagerDataSource(System.getProperty("jdbc.url"), "sa", ""));
		// Instance 1 lists T1 and T2 of SRC as changed, instance 2 lists none, and instance 3 has
		// chgcode BAD. The source rows with INSTNO 9 and 3 must stay out of instance 1's messages.
		db.batchUpdate("CREATE SCHEMA STR001", "SET SCHEMA STR001", "RUNSCRIPT FROM 'classpath:schema.sql'",
				"SET SCHEMA PUBLIC", "CREATE SCHEMA SRC",
				"CREATE TABLE SRC.T1 (INSTNO VARCHAR(20), ITEM VARCHAR(20), QTY INT)",
				"CREATE TABLE SRC.T2 (INSTNO VARCHAR(20), NOTE VARCHAR(20))",
				"INSERT INTO SRC.T1 VALUES ('1','A',5),('1','B',NULL),('9','Z',1)",
				"INSERT INTO SRC.T2 VALUES ('1','head'),('3','x')",
				"INSERT INTO STR001.chginst VALUES ('1','HHT_C4FHHT','1'),('2','HHT_C4FHHT','1'),('3','BAD','1')",
				"INSERT INTO STR001.chginstf VALUES ('1','SRC','T1'),('1','SRC','T2'),('3','SRC','T2')",
				"INSERT INTO STR001.hola_app_cfg_chginfomp VALUES ('SRC.T1','HLC.ITEMS','HHT','N','001',1),"
						+ "('SRC.T2','HLC.HEAD','HHT','Y','001',2)",
				"INSERT INTO STR001.hola_app_cfg_chgcolmp VALUES (1,'ITEM','ITEMNO',NULL,'Y'),(1,'QTY','QTY','0','N'),"
						+ "(2,'NOTE','REMARK',NULL,'N')",
				"INSERT INTO STR001.jdaic1hf VALUES ('1','1','N')");
	}

	@AfterClass
	public static void tearDown() throws Exception {
		broker.stop();
	}

	/** runs Converter's main and gives the last line that it prints */
	private static String runMain(String instno) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// System.out is restored in finally, even when main throws, as in the unknown chgcode
		// test.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			Converter.main(new String[] { "STR001", instno });
		} finally {
			System.setOut(out);
		}
		// Only the last printed line counts: a log line followed by true gives "true".
		String[] lines = buf.toString("UTF-8").trim().split("\n");
		return lines[lines.length - 1].trim();
	}

	private static long enqueued() throws Exception {
		long count = 0;
		// Sums enqueue counts over every destination, so a run that sends nothing leaves the total
		// unchanged.
		for (Destination d : broker.getBroker().getDestinationMap().values()) {
			count += d.getDestinationStatistics().getEnqueues().getCount();
		}
		return count;
	}

	private static JSONObject receiveJson(String queue) throws Exception {
		TextMessage msg = (TextMessage) mq.receive(queue);
		// Undoes ZipCompress.compress: Base64-decode, gunzip, then parse the UTF-8 text as JSON.
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(msg.getText())));
		return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
	}

	@Test
	public void convertsAndPushesEachTable() throws Exception {
		assertEquals("true", runMain("1"));

		// One message per changed table, in mapping order: T1 first with bof Y, then T2 with eof
		// Y.
		JSONObject first = receiveJson("S001_C4FHHT_HLC");
		JSONObject last = receiveJson("S001_C4FHHT_HLC");
		assertNull(mq.receive("S001_C4FHHT_HLC"));
		assertEquals("Y", first.getString("bof"));
		assertEquals("N", first.getString("eof"));
		assertEquals("N", last.getString("bof"));
		assertEquals("Y", last.getString("eof"));

		JSONArray rows = first.getJSONArray("field");
		// Only instance 1's rows of T1 (A and B) are sent; the row with INSTNO 9 is left out, and
		// B's NULL QTY arrives as a single space.
		assertEquals(2, rows.size());
		assertEquals(JSON.parseObject("{\"INSTNO\":\"1\",\"ITEM\":\"A\",\"QTY\":5}"), rows.getJSONObject(0));
		assertEquals(" ", rows.getJSONObject(1).getString("QTY"));
		JSONObject mapping = first.getJSONObject("mapping");
		assertEquals("HHT_C4FHHT", mapping.getString("chgcode"));
		assertEquals("1", mapping.getString("oid"));
		assertEquals("SRC", mapping.getString("schema"));
		assertEquals("T1", mapping.getString("table"));
		assertEquals("HLC", mapping.getString("mSchema"));
		assertEquals("ITEMS", mapping.getString("mTable"));
		// A column mapping with a NULL default is sent with a single space as its defaultvalue.
		assertEquals(JSON.parseArray("[{\"defaultvalue\":\" \",\"mappingName\":\"ITEMNO\",\"name\":\"ITEM\",\"pk\":\"Y\"},"
				+ "{\"defaultvalue\":\"0\",\"mappingName\":\"QTY\",\"name\":\"QTY\",\"pk\":\"N\"}]"),
				mapping.getJSONArray("jme"));
		// The mapping's instno is a new 16-character id, not the instance number, and both
		// messages of one run share it.
		assertEquals(16, mapping.getString("instno").length());

		JSONObject headMapping = last.getJSONObject("mapping");
		assertEquals(JSON.parseArray("[{\"INSTNO\":\"1\",\"NOTE\":\"head\"}]"), last.getJSONArray("field"));
		assertEquals("HEAD", headMapping.getString("mTable"));
		assertEquals("Y", headMapping.getString("ishead"));
		assertEquals(mapping.getString("instno"), headMapping.getString("instno"));

		// After success, instance 1's CHGSTS reads 2 and its jdaic1hf row gives HHTSTS 0 and
		// TRSFYN Y.
		assertEquals("2", db.queryForObject("SELECT CHGSTS FROM STR001.chginst WHERE INSTNO='1'", String.class));
		assertEquals("0Y", db.queryForObject("SELECT HHTSTS || TRSFYN FROM STR001.jdaic1hf WHERE INSTNO='1'", String.class));
	}

	@Test
	public void instanceWithoutChangedTablesSendsNothing() throws Exception {
		long before = enqueued();
		// Instance 2 has no chginstf rows, so main prints false and nothing is enqueued.
		assertEquals("false", runMain("2"));
		assertEquals(before, enqueued());
	}

	@Test
	public void unknownChgcodeThrowsAndSendsNothing() throws Exception {
		long before = enqueued();
		try {
			runMain("3");
			// fail throws an AssertionError, which the catch below does not take, so the test
			// fails if main returns normally.
			fail();
		} catch (HolaDataConversionException e) {
			assertEquals(before, enqueued());
			assertEquals("0", db.queryForObject("SELECT CHGSTS FROM STR001.chginst WHERE INSTNO='3'", String.class));
		}
	}
}
