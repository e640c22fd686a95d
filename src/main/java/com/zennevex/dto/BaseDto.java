/*
 * Serializable data object carrying extra properties in an insertion-ordered map.
 */
package com.zennevex.dto;

import com.google.common.collect.Maps;

import java.io.Serializable;
import java.util.Map;

/**
 * 数据对象，可通过attachments扩展其他属性
 */
public class BaseDto implements Serializable {
	private static final long serialVersionUID = 9020017088887981680L;
	private Map<Serializable,Serializable> attachments = Maps.newLinkedHashMap();
	
	/**
	 * Returns this for chaining; a repeated key replaces the value but keeps its first position.
	 */
	public BaseDto addAttachment(Serializable key,Serializable value){
		this.attachments.put(key, value);
		return this;
	}
	
	public Map<Serializable,Serializable> getAttachments(){
		return this.attachments;
	}
}
