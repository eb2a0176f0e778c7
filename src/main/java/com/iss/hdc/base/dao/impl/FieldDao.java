/*
 * Reads all columns of a table named at run time for one INSTNO. It also sets transfer flags on an
 * INSTNO's rows, in a table chosen by the change code.
 */
package com.iss.hdc.base.dao.impl;

import com.iss.hdc.base.dao.IFieldDao;
import com.iss.hdc.base.exception.HolaDataConversionException;

import java.util.ArrayList;
import java.util.List;

public class FieldDao extends BaseDao implements IFieldDao{
	
	public List<Object> getField(String srcLib , String srcNam , String instno){
		// srcLib and srcNam are joined into the table name as text, so together they must name an
		// existing table. The rows are returned exactly as getList gives them.
		String sql = new StringBuilder().append("select ")
				.append("* ")
				.append("from ")
				.append(srcLib).append(".").append(srcNam)
				.append(" where INSTNO=?").toString();
		List<Object> params = new ArrayList<>();
		params.add(instno);
		List<Object> list = super.getList(sql,params.toArray()) ;
		return list;
	}
	
	/**
	 * 推送成功后，更新MQ发送标识
	 * 
	 * @param instno
	 * @param chgcod
	 * @throws HolaDataConversionException 
	 */
	public void updatejdaicBySendEnd(String schema , String instno , String chgcod) throws HolaDataConversionException {
		StringBuffer sql = new StringBuffer();
		sql.append("update ").append(schema).append(".");
		// chgcod must not be null, because equals is called on it. For example, schema "S" with
		// HHT_C4FHHT gives: update S.jdaic1hf set HHTSTS='0' , TRSFYN='Y' where instno=?
		if (chgcod.equals(HHT_C4FHHT)) {
			sql.append("jdaic1hf set ").append("HHTSTS").append("='0' , ").append("TRSFYN").append("='Y' where instno=?");
			System.out.println(sql.toString());
		} else if (chgcod.equals(WMS_POHHT)) {
			// WMS_POHHT and WMS_RAFHHT produce the same update of jdaid1hf.
			sql.append("jdaid1hf set ").append("TRSFYN").append("='Y' where instno=?");
		} else if (chgcod.equals(WMS_RAFHHT)) {
			sql.append("jdaid1hf set ").append("TRSFYN").append("='Y' where instno=?");
		} else if (chgcod.equals(WMS_TRFHHT)) {
			sql.append("jdaid2hf set ").append("TRSFYN").append("='Y' where instno=?");
		} else if (chgcod.equals(HHT_C6FHHT)) {
			sql.append("jdaic5hf set ").append("HHTSUC").append("='N' where instno=?");
		} else {
			// Any other code throws before the update runs, so no row changes. The message carries
			// both chgcod and instno.
			throw new HolaDataConversionException(new StringBuilder()
					.append("没有对应的chgcode，未能修改view状态，所以虽然有可能推送mq成功，但依然能在view中看到数据!!!chgcode:").append(chgcod)
					.append(",instno:").append(instno).toString());
		}
		super.update(sql.toString(), new Object[]{instno});
	}
}
