package com.iss.hdc.service;

import com.iss.hdc.base.exception.HolaDataConversionException;
import com.iss.hdc.model.json.JsonRow;

import java.util.List;

/**
 * 将数据库的数据转换成JSON格式
 */
public interface IConversionService extends IBaseService{
	/**
	 * 根据instno 和发送的schema獲取帶轉換的object
	 * @param srcnam
	 * @param schema
	 * @return
	 * @throws HolaDataConversionException
	 */
	public JsonRow getConversionedModel(String hdcInstno,String srcnam,String schema,String instno)throws HolaDataConversionException;
	/**
	 * Builds one converted row for each change entry of instno in schema. No entries gives an
	 * empty list.
	 */
	public List<JsonRow>  getConversionedModelList(String schema,String instno)throws HolaDataConversionException;
	/**
	 * 更新某一个instno已经發送完成
	 * @param schema
	 * @param instno
	 */
	public void updateChgstsToSucess(String schema,String instno);
	/**
	 * 发送完毕之后修改changecode状态
	 * @param schema
	 * @param instno
	 * @param changecode
	 */
	public void updatejdaicBySendEnd(String schema,String instno,String changecode)throws HolaDataConversionException;
}
