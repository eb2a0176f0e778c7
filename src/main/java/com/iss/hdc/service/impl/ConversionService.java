/*
 * Turns change records read through five DAOs into JsonRow objects ready to send.
 * getConversionedModelList reads the change files of an instno, creates one id for the batch and
 * builds one JsonRow per file through getConversionedModel. That method sets the ids, change code
 * and oid, marks the chginst record as being sent, then loads the data rows, the source and target
 * tables with the group id, and finally the column mappings for that group. The DAOs are injected
 * through the setters and must be set before any call.
 */
package com.iss.hdc.service.impl;

import com.iss.hdc.base.dao.IChgColmpDao;
import com.iss.hdc.base.dao.IChginfompDao;
import com.iss.hdc.base.dao.IChginstDao;
import com.iss.hdc.base.dao.IChginstfDao;
import com.iss.hdc.base.dao.IFieldDao;
import com.iss.hdc.base.exception.HolaDataConversionException;
import com.iss.hdc.base.util.Uuid16;
import com.iss.hdc.constant.Constant;
import com.iss.hdc.model.Chginst;
import com.iss.hdc.model.Chginstf;
import com.iss.hdc.model.HolaAppCfgChginfomp;
import com.iss.hdc.model.json.JsonMappingElement;
import com.iss.hdc.model.json.JsonRow;
import com.iss.hdc.service.IConversionService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConversionService extends BaseService implements IConversionService{
	private IChginstfDao chginstfDao;
	private IChginstDao chginstDao;
	private IFieldDao fieldDao;
	private IChginfompDao chginfompDao;
	private IChgColmpDao colmpDao;
	/**
	 * 发送完毕之后更新状态
	 */
	@Override
	public void updatejdaicBySendEnd(String schema, String instno,
			String changecode) throws HolaDataConversionException {
		// Passes straight to the field DAO, which performs the status change after sending.
		fieldDao.updatejdaicBySendEnd(schema, instno, changecode);
	}
	/**
	 * 获取多个
	 */
	@Override
	public List<JsonRow> getConversionedModelList(String schema, String instno)
			throws HolaDataConversionException {
		List<JsonRow> jsonRows = new ArrayList<JsonRow>();
		/* ------根据instno在chginstf中查询 复数个变更------ */
		List<Chginstf> list = chginstfDao.getChginstfByInstno(schema, instno);
		// Created once per call, so every row built for this instno carries the same generated
		// instno; an empty file list still creates an id but returns an empty list.
		String jsonInstno = Uuid16.create().toString();
		for (Chginstf chginstf : list) {
			JsonRow jsonRow = getConversionedModel(jsonInstno,chginstf.getSrcnam(), schema, instno);
			jsonRows.add(jsonRow);
		}
		return jsonRows;
	}

	/**
	 * 获取单个
	 */
	@Override
	public JsonRow getConversionedModel(String jsonInstno,String srcnam,
			String schema, String instno) throws HolaDataConversionException {
		JsonRow jsonRow = new JsonRow();
		// initModel must run first, because loadChgcode and the later steps fill the same mapping
		// object.
		initModel(jsonInstno,jsonRow);//初始化
		
		loadChgType(jsonRow);//入库类型
		
		loadChgcode(schema, instno, jsonRow);//变更代码，instno
		
		String srclib = chginstfDao.getSrclib(schema, instno, srcnam);
		
		/* ------更新chginst.chgsts------ */
		chginstDao.updateChgsts(schema, instno, Constant.CHGSTS_SEND_IN);

		// The chginst status is already set to send-in before this check, so a missing or empty
		// srclib throws only after that update.
		if (srclib == null || srclib.equals("")) {
			HolaDataConversionException hdce = new HolaDataConversionException();
			Constant.LOG_ERROR
					.error(
							"HolaDataConversion在查询srclib时，无法获取,src为null或空串.instno:"
									+ instno, hdce);
			throw hdce;
		}

		loadField(srcnam, srclib, instno, jsonRow);

		// The group id returned here is the key that loadMappingCol uses to find the columns to
		// send.
		String groupId = loadChginfomp(schema, srcnam, srclib, jsonRow);
		
		loadMappingCol(schema, groupId, jsonRow);

		return jsonRow;
	}

	/**
	 * 根据group id 获取需要发送的字段
	 * @param schema
	 * @param groupId
	 * @param jsonRow
	 */
	private void loadMappingCol(String schema, String groupId, JsonRow jsonRow) {
		List<JsonMappingElement> jmeList = colmpDao.getJmeList(schema, groupId);
		// Only a non-empty result replaces the mapping's list; otherwise the mapping keeps the
		// empty list created by JsonMapping.
		if(jmeList!=null&&jmeList.size()>0){
			jsonRow.getMapping().setJme(jmeList);
		}
		
	}

	/**
	 * 获取源和目标表名，获取group id
	 * @param schema
	 * @param srcnam
	 * @param srclib
	 * @param jsonRow
	 */
	private String loadChginfomp(String schema, String srcnam, String srclib,
			JsonRow jsonRow) throws HolaDataConversionException {
		// Copies the head flag and store id, then splits the stored target and source names of the
		// form "schema.table" into separate schema and table values.
		HolaAppCfgChginfomp hacc = chginfompDao.getChginfomp(schema, srclib, srcnam);
		jsonRow.getMapping().setIshead(hacc.getIsHead());
		jsonRow.getMapping().setStoreid(hacc.getStoreId());
		
		String[] target = splitStr(hacc.getTargetSchemaTableName());
		jsonRow.getMapping().setMSchema(target[0]);
		jsonRow.getMapping().setMTable(target[1]);
		String[] source = splitStr(hacc.getSourceSchemaTableName());
		jsonRow.getMapping().setSchema(source[0]);
		jsonRow.getMapping().setTable(source[1]);
		
		return hacc.getGroupId();
	}

	/**
	 * Splits at the first dot only, so "SRC.ORDERS" gives "SRC" and "ORDERS", and "A.B.C" gives
	 * "A" and "B.C". An index of 0 or -1 (a leading dot or no dot) throws; "SRC." passes and gives
	 * an empty table name.
	 */
	private String[] splitStr(String str) throws HolaDataConversionException {
		String[] totle = new String[2];
		int index = str.indexOf(".");
		if(index<=0){
			HolaDataConversionException hdce = new HolaDataConversionException();
			Constant.LOG_ERROR.error("根据'.'拆分Schema和Table时出错!!!原字符串：" + str,hdce);
			throw hdce;
		}
		totle[0] = str.substring(0, index);
		totle[1] = str.substring(index + 1, str.length());
		return totle;
	}

	/**
	 * 获取变更表的字段和对应的字段值
	 * @param srcnam
	 * @param srclib
	 * @param instno
	 * @param jr
	 */
	private void loadField(String srcnam, String srclib, String instno,
			JsonRow jr) {
		// Each result is cast to a Map and copied into a LinkedHashMap whose keys are the original
		// keys as strings. Order follows the source map's iteration, and a null value becomes a
		// single space. A null or empty result leaves the row with no data.
		List<Object> list = fieldDao.getField( srclib, srcnam, instno);
		if(list!=null &&list.size()>0){
			for(Object object:list){
				Map lom = (Map)object;
				LinkedHashMap<String,Object> field = new LinkedHashMap<String,Object>();
				for(Object key:lom.keySet()){
					Object value = lom.get(key);
					if(value==null){
						value = " ";
					}
					field.put(key.toString(), value);
				}
				jr.getField().add(field);
			}
			return ;
		}
		
	}

	private void loadChgType(JsonRow jsonRow) {
		
	}
	/**
	 * 修改状态为成功
	 */
	@Override
	public void updateChgstsToSucess(String schema, String instno) {
		// Marks the chginst record of this instno as sent successfully.
		chginstDao.updateChgsts(schema, instno, Constant.CHGSTS_SEND_SUCESS);
	}
	/**
	 * 设置json的instno
	 */
	private void initModel(String hdcInstno,JsonRow jr)  {
		// The mapping's instno holds the generated batch id, not the source instno.
		jr.getMapping().setInstno(hdcInstno);
		
	}
/**
 * 在chginst表中获取变更代码，和oid
 * @param schema
 * @param instno
 * @param jr
 */
	private void loadChgcode(String schema, String instno, JsonRow jr) {
		// The source instno read from chginst goes into oid, so the original number travels
		// alongside the generated one.
		Chginst c = chginstDao.getChginstByInstno(schema, instno);
		jr.getMapping().setChgcode(c.getChgcod());
		jr.getMapping().setOid(c.getInstno());
		
	}
	/**
	 * Accessors used to inject and read the DAOs this service depends on.
	 */
	public IChginstfDao getChginstfDao() {
		return chginstfDao;
	}
	public void setChginstfDao(IChginstfDao chginstfDao) {
		this.chginstfDao = chginstfDao;
	}
	public IChginstDao getChginstDao() {
		return chginstDao;
	}
	public void setChginstDao(IChginstDao chginstDao) {
		this.chginstDao = chginstDao;
	}
	public IFieldDao getFieldDao() {
		return fieldDao;
	}
	public void setFieldDao(IFieldDao fieldDao) {
		this.fieldDao = fieldDao;
	}
	public IChginfompDao getChginfompDao() {
		return chginfompDao;
	}
	public void setChginfompDao(IChginfompDao chginfompDao) {
		this.chginfompDao = chginfompDao;
	}
	public IChgColmpDao getColmpDao() {
		return colmpDao;
	}
	public void setColmpDao(IChgColmpDao colmpDao) {
		this.colmpDao = colmpDao;
	}
	
}
