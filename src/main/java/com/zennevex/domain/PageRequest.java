package com.zennevex.domain;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * 分页请求，页码从0开始
 */
@Getter
@ToString
public class PageRequest implements Serializable {
	private static final long serialVersionUID = 5183728613398470125L;

	private int page;

	private int size;

	/**
	 * Sort orders in the sequence they apply; empty when none is given.
	 */
	private List<Order> orders;

	public PageRequest(int page, int size) {
		this(page, size, Lists.newArrayList());
	}

	public PageRequest(int page, int size, List<Order> orders) {
		this.page = page;
		this.size = size;
		this.orders = orders;
	}
}
