package com.iss.hdc.service;

/**
 * 服务接口的基接口
 */
public interface IBaseService {
	
}
