/*
 * Pairs a PageRequest with a map of named query parameters; BaseDao.findByPage passes the whole
 * object to both the list and count statements.
 */
package com.zennevex.domain;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
public class WrappedPageRequest implements Serializable{
	private static final long serialVersionUID = 4792763875409689039L;

	@Getter@Setter
	private PageRequest pageRequest;
	
	@Getter
	private Map<String,Object> params = new HashMap<String, Object>();
	
	public WrappedPageRequest(PageRequest pageRequest){
		this.pageRequest = pageRequest;
	}
	
	/**
	 * 添加查询参数
	 * @param key
	 * @param value
	 * @return
	 */
	public Map<String,Object> addParam(String key,Object value){
		// A repeated key replaces the earlier value. The returned map is the live params map, so
		// later changes to it reach this request.
		this.params.put(key, value);
		return params;
	}
	
	/**
	 * 添加查询参数
	 * @param prams
	 * @return
	 */
	public Map<String,Object> addAllParams(Map<String,Object> prams){
		this.params.putAll(prams);
		return params;
	}
}
