/*
 * Holds a column name and the value an update assigns to it; instances come only from of, since
 * the constructor is private, and no setters exist.
 */
package com.zennevex.dao.support;

import lombok.ToString;

/**
 * One column = value pair of an update's SET part.
 */
@ToString
public class SqlColumnValue {

	private String column;
	private Object value;

	private SqlColumnValue(String column, Object value) {
		this.column = column;
		this.value = value;
	}

	public static SqlColumnValue of(String column, Object value) {
		return new SqlColumnValue(column, value);
	}

	public String getColumn() {
		return column;
	}

	public Object getValue() {
		return value;
	}

}
