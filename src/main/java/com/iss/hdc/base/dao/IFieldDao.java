/*
 * Data access that reads field rows by source library, name and instno, and updates jdaic after
 * sending, which may raise the conversion exception.
 */
package com.iss.hdc.base.dao;

import com.iss.hdc.base.exception.HolaDataConversionException;

import java.util.List;

public interface IFieldDao extends IBaseDao{
	public List<Object> getField(String srcLib,String srcNam,String instno);
	
	public void updatejdaicBySendEnd(String schema,String instno,String chgcode) throws HolaDataConversionException;
}
