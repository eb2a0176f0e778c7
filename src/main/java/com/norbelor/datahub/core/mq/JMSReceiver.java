/*
 * Drains a JMS queue named by the module code through a Spring JmsTemplate, writing each
 * byte-payload message as a ZIP file under ./TextFile and counting them. String messages are
 * logged and skipped. The loop stops at the first payload that is neither; it ends normally when
 * that payload is null and otherwise throws, so the caller can treat the message as failed.
 */
package com.norbelor.datahub.core.mq;

import java.io.File;
import java.io.FileOutputStream;

import javax.jms.Message;

import org.apache.log4j.Logger;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.support.converter.MessageConverter;

public class JMSReceiver {
	private JmsTemplate jmsTemplate;
	private Logger logger = Logger.getLogger(getClass());

	public JmsTemplate getJmsTemplate() {
		return jmsTemplate;
	}

	public void setJmsTemplate(JmsTemplate jmsTemplate) {
		this.jmsTemplate = jmsTemplate;
	}

	public int processMessage(String moduleCode) throws Exception {
		Message msg;
		Object oMsg;
		int msgCount=0;
		// use while to make sure all the messages get processed(more than one)
		while (true) {
			MessageConverter messageConverter = this.jmsTemplate
					.getMessageConverter();
			
			msg =jmsTemplate.receive(moduleCode);
			
			oMsg = messageConverter.fromMessage(msg);

			if (oMsg instanceof byte[]) {
				logger.info("get byte msg :" + msg.getJMSMessageID().toUpperCase());
				String fileTimeSeq = msg.getJMSMessageID().toUpperCase();
				// Uses characters 35 to 50 of the upper-cased message ID in the file name, so an
				// ID shorter than 51 characters throws here.
				fileTimeSeq=fileTimeSeq.substring(35, 51);
				byte[] byteMessage = (byte[]) oMsg;
				File file = new File("./TextFile/"+moduleCode+"-"+fileTimeSeq+".ZIP");
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(byteMessage);
				fos.close();
				msgCount++;
				logger.info("Receiving Message and Converting to file ( "+file.getAbsolutePath()+" )");
			} else if (oMsg instanceof String) {
				// message is string ,ignore this message,get next Message.
				logger.error("moduleCode's msg is StringMsg ..the Message("
						+ msg.getJMSMessageID().toUpperCase()
						+ "),ignore this msg,get next msg..");
				continue;
			} else {
				break;
			}

		}

		// oMsg is null only when the converter returned nothing, which the code treats as an empty
		// queue.
		if (oMsg == null) {
			// there is no more message to receive
			logger.info("There is no more Message to receive!!!");
			logger.info("msgCount="+msgCount);
		} else {
			// others, like Object Message.
			throw new Exception(
					moduleCode
							+ "'s message is not a byte stream,"
							+ " I will rollback the Message("
							+ msg.getJMSMessageID().toUpperCase() + ")");
		}
		
		return msgCount;
	}
}
