/*
 * Empty base class for service implementations, holding no state.
 */
package com.iss.hdc.service.impl;

import com.iss.hdc.service.IBaseService;

/**
 * 业务接口实现的基类
 */
public class BaseService implements IBaseService {
	public BaseService() {
		
	}
}
