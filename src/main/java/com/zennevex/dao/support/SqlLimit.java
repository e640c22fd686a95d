/*
 * Offset and row count for a query: limit(10) gives offset 0 and size 10, while limit(20, 10)
 * skips 20 rows and takes the next 10.
 */
package com.zennevex.dao.support;

import lombok.ToString;

@ToString
public class SqlLimit {

	private Integer offset;
	private Integer size;

	public static SqlLimit limit(int size) {
		return limit(0, size);
	}

	public static SqlLimit limit(int offset, int size) {
		SqlLimit limit = new SqlLimit();
		limit.setOffset(offset);
		limit.setSize(size);
		return limit;
	}

	public Integer getOffset() {
		return offset;
	}

	public Integer getSize() {
		return size;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	public void setSize(Integer size) {
		this.size = size;
	}
}
