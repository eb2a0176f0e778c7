/*
 * Sends messages to IBM MQ queues on one configured queue manager through a Spring JmsTemplate:
 * text messages for non-JMS consumers, and binary messages whose body is a whole file. The queue
 * manager name and the template are set by setters and must be set before either send method runs.
 */
package com.norbelor.datahub.core.mq;

import com.ibm.mq.jms.MQQueue;
import com.ibm.msg.client.wmq.WMQConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.core.MessageCreator;

public class JMSSender {
	private JmsTemplate jmsTemplate;
	private String queueManagerName;
	private Logger logger = Logger.getLogger(getClass());
	public JmsTemplate getJmsTemplate() {
		return jmsTemplate;
	}

	public void setJmsTemplate(JmsTemplate jmsTemplate) {
		this.jmsTemplate = jmsTemplate;
	}

	public String getQueueManagerName() {
		return queueManagerName;
	}

	public void setQueueManagerName(String queueManagerName) {
		this.queueManagerName = queueManagerName;
	}

	public void sendTextMsg(String queueName, final String message)
			throws JMSException {
		// Targeting a non-JMS client makes MQ send the text without the JMS RFH2 header, so plain
		// MQ readers get only the body.
		MQQueue queue = new MQQueue(this.queueManagerName,queueName);
        // 目标客户端设为非JMS的MQ客户端
        queue.setTargetClient(WMQConstants.WMQ_CLIENT_NONJMS_MQ);   
		jmsTemplate.send(queue, new MessageCreator() {
			public Message createMessage(Session session) throws JMSException {
				return session.createTextMessage(message);
			}
		});
		logger.debug("Sending Message : " + message);
		logger.debug("Sending Message : " + message +" to "+queueName);
	}

	public void sendBinaryMsg(final File msgBody, String queueName,final String msgId)
			throws JMSException {
		MQQueue queue = new MQQueue(this.queueManagerName,queueName);
        logger.debug("send queue name "+queueName);
		jmsTemplate.send(queue, new MessageCreator() {
			public Message createMessage(Session session) throws JMSException {
				byte[] bytes;
				BytesMessage msg = null;
				try {
					// MSG_ID属性值右补空格至48位
					String handleMsgId = StringUtils.rightPad(msgId, 48, " ");
					msg = session.createBytesMessage();
					bytes = getBytesFromFile(msgBody);
					// The raw msgId becomes the JMS message ID, while the padded copy goes into
					// the MSG_ID property, so a 20-character id gains 28 trailing spaces there.
					msg.setJMSMessageID(msgId);
					msg.setStringProperty("MSG_ID", handleMsgId);
					msg.writeBytes(bytes);
				} catch (IOException e) {
				logger.error("Send ZIP to mq is fail ..",e);
				// The IOException is wrapped, with itself as the cause, because createMessage may
				// only throw JMSException.
				throw (JMSException) new JMSException(e.toString()).initCause(e);
				}
				return msg;
			}
		});
	}

	/**
	 * Reads the whole file into memory in 1024-byte chunks; a null file gives null and an empty
	 * file gives an empty array.
	 */
	private static byte[] getBytesFromFile(File file) throws IOException {
		if (file == null)
			return null;
		FileInputStream stream = new FileInputStream(file);
		ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
		byte[] b = new byte[1024];
		int n;
		while ((n = stream.read(b)) != -1)
			out.write(b, 0, n);
		stream.close();
		out.close();
		return out.toByteArray();
	}

}
