/*
 * One page of query results with the request that produced it, the total matching count and the
 * derived page count.
 */
package com.zennevex.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.ToString;

/**
 * 分页返回结果对象
 * 
 */
@ToString
public class Page<T> implements Serializable {

	private static final long serialVersionUID = 2663872327758935651L;

	private PageRequest pageRequest;

	private List<T> content;

	private Integer totalElements;

	private Integer totalPages;

	/**
	 * An empty page with no request, so totalPages comes out as 1.
	 */
	public Page() {
		this(new ArrayList<>(), 0);
	}

	public Page(List<T> content, Integer totalElements) {
		this(null, content, totalElements);
	}

	public Page(PageRequest pageRequest, List<T> content, Integer totalElements) {
		this.pageRequest = pageRequest;
		this.content = content;
		this.totalElements = totalElements;
		// Without a request the whole content is one page. Otherwise the count rounds up: 25
		// elements at size 10 gives ceil(2.5) = 3, and 0 elements gives 0.
		if (this.pageRequest == null) {
			this.totalPages = 1;
		} else {
			this.totalPages = (int) Math.ceil((double) totalElements
					/ pageRequest.getSize());
		}
	}

	public PageRequest getPageRequest() {
		return pageRequest;
	}

	public List<T> getContent() {
		return content;
	}

	public Integer getTotalElements() {
		return totalElements;
	}

	public Integer getTotalPages() {
		return totalPages;
	}
}
