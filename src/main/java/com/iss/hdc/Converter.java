/*
 * Turns the conversion rows for one schema and instance number into JSON, compresses each row and
 * sends it as a text message to an IBM MQ queue, then records success through the conversion
 * service. One Spring context, built from spring.xml on first construction and shared by all
 * instances through a static field, supplies both the conversion service (wired in by main) and
 * the per-schema JMS sender. The service must be set before createJsonAndUploadMq is called. The
 * schema must be at least three characters long, because the bean name and the queue name use its
 * text from index 3 on.
 */
package com.iss.hdc;

import com.alibaba.fastjson.JSON;
import com.norbelor.datahub.core.mq.JMSSender;
import com.iss.hdc.base.exception.HolaDataConversionException;
import com.iss.hdc.base.util.ZipCompress;
import com.iss.hdc.constant.Constant;
import com.iss.hdc.model.json.JsonRow;
import com.iss.hdc.service.IConversionService;

import java.io.IOException;
import java.util.List;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class Converter {
	/** spring容器，主要是为了获取mqSender */
	private static ApplicationContext ac = null;
	/** spring注入 转换服务service */
	private IConversionService conversionService;

	/**
	 * 构造函数
	 */
	public Converter() {
		// The context is built only once per class; later instances reuse it, and main reads beans
		// from it right after construction.
		if (ac == null) {
			ac = new ClassPathXmlApplicationContext("spring.xml");
		}
	}

	/**
	 * 创建并上传至mq服务器
	 */
	public boolean createJsonAndUploadMq(String schema, String instno)
			throws IOException, HolaDataConversionException {
		Constant.LOG_INFO.info("shcema:" + schema + ";instno:" + instno
				+ "的json转换开始.....");
		// 获取生成jsonModel需要的字段信息，并且生成jsonModel集合
		long jsonStart = System.currentTimeMillis();
		List<JsonRow> jsonRows = conversionService
				.getConversionedModelList(schema, instno);
		long jsonEnd = System.currentTimeMillis();
		System.out.println("构建json对象用时：" + (jsonEnd - jsonStart));
		// A null or empty list returns false without touching MQ or the status. The status updates
		// run after the upload, so a send failure leaves them unchanged, because the exception
		// propagates first.
		if (jsonRows != null && jsonRows.size() > 0) {
			JsonRow first = jsonRows.get(0);
			// 将转换好的json对象推送到mq
			uploadIBMMQ(schema, instno, jsonRows, first);
			// 更新instno对应的chgsts为成功
			conversionService.updateChgstsToSucess(schema, instno);
			System.out.println("推送MQ用时："+(System.currentTimeMillis()-jsonEnd));
			// 发送结束后更新jdaic
			conversionService.updatejdaicBySendEnd(schema, instno, first
					.getMapping().getChgcode());
			Constant.LOG_INFO.info("shcema:" + schema + "instno:" + instno
					+ "的json转换结束!!!!");
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 把json串推送到ibm的mq
	 */
	private void uploadIBMMQ(String schema, String instno,
			List<JsonRow> jsonRows, JsonRow first)
			throws HolaDataConversionException, IOException {
		String chgcode = first.getMapping().getChgcode();
		// 根据schema和chgcode生成队列名
		String qName = getQueueName(schema, chgcode);

		if (ac == null) {
			HolaDataConversionException hdce = new HolaDataConversionException();
			Constant.LOG_ERROR.error("无法构造applicationContext;shcema:"
					+ schema + ";instno:" + instno, hdce);
			throw hdce;
		}
		// 从spring的上下文中获取mqSender,进行json对象的string格式的推送
		JMSSender sender = (JMSSender) ac.getBean("jmsSender"
				+ schema.substring(3, schema.length()));
		// The sender bean is looked up as jmsSender plus the schema from index 3, so schema XYZ001
		// gives jmsSender001; a null result aborts the upload before anything is sent.
		if (sender == null) {
			HolaDataConversionException hdce = new HolaDataConversionException();
			Constant.LOG_ERROR.error("无法获取mqSender;shcema:" + schema + ";instno:"
					+ instno, hdce);
			throw hdce;
		}
		// With three rows, index is 1 after the first row, so that row gets bof Y, and index
		// equals 3 on the third row, so it gets eof Y; a single row gets both. Every row is reset
		// to N first, so earlier flag values do not carry over.
		int index = 0;
		for (JsonRow jsonRow : jsonRows) {
			// 设置bof、eof标记位
			changeOf("N", "N", jsonRow);
			if (index++ == 0) {
				jsonRow.setBof("Y");
			}
			if (index == jsonRows.size()) {
				jsonRow.setEof("Y");
			}
			// 把jsonmodel以string形式发送到mq队列
			String jsonStr = JSON.toJSONString(jsonRow);
			System.out.println("jsonString"+jsonStr);
			Constant.LOG_INFO.info("shcema:" + schema + ".instno:" + instno
					+ ".jsonString:" + jsonStr);
			// The queue receives the compressed form; the strings printed and logged above are the
			// uncompressed JSON.
			jsonStr = ZipCompress.compress(jsonStr);
			// Any send error is logged and rethrown as the conversion exception, so rows already
			// sent stay sent and the remaining rows are skipped.
			try {
				sender.sendTextMsg(qName, jsonStr);
			} catch (Exception e) {
				Constant.LOG_ERROR.error("发送MQ时出现异常;shcema:" + schema
						+ ";instno:" + instno, e);
				throw new HolaDataConversionException();
			}
		}
	}

	private void changeOf(String bof, String eof, JsonRow jr) {
		jr.setBof(bof);
		jr.setEof(eof);
	}

	/**
	 * Prefixes S to the schema from index 3 and appends a suffix chosen by chgcode, so XYZ001 with
	 * WMS_POHHT gives S001_C6FHHT_HLC; an unlisted chgcode throws.
	 */
	private String getQueueName(String schema, String chgcode)
			throws HolaDataConversionException {
		schema = schema.substring(3, schema.length());
		String queueName = "S" + schema;
		if (chgcode.equals("HHT_C4FHHT")) {
			return queueName + "_C4FHHT_HLC";
		} else if (chgcode.equals("WMS_POHHT")) {
			return queueName + "_C6FHHT_HLC";
		} else if (chgcode.equals("WMS_RAFHHT")) {
			return queueName + "_RAFHHT_HLC";
		} else if (chgcode.equals("WMS_TRFHHT")) {
			return queueName + "_RCFHHT_HLC";
		} else if (chgcode.equals("HHT_C6FHHT")) {
			return queueName + "_C4FHHT_HLC";
		} else {
			HolaDataConversionException hdce = new HolaDataConversionException(
					"生成queueName时异常!异常原因:没有找到对应的chgcode.shcema : " + schema);
			Constant.LOG_ERROR.error("生成queueName时异常!异常原因:没有找到对应的chgcode.shcema : "
					+ schema, hdce);
			throw hdce;
		}
	}

	/**
	 * 启动：Converter SCHEMA INSTNO
	 */
	public static void main(String[] args) throws Exception {
		// Expects two arguments, schema then instno, and prints whether any rows were sent.
		Converter converter = new Converter();
		converter.setConversionService((IConversionService) ac.getBean("conversionService"));
		System.out.println(converter.createJsonAndUploadMq(args[0], args[1]));
	}

	public IConversionService getConversionService() {
		return conversionService;
	}

	public void setConversionService(IConversionService conversionService) {
		this.conversionService = conversionService;
	}

}
