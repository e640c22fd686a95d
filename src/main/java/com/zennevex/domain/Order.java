/*
 * One sort property and its direction; a PageRequest keeps a list of these.
 */
package com.zennevex.domain;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

/**
 * 排序字段及方向
 */
@Getter
@ToString
public class Order implements Serializable {
	private static final long serialVersionUID = -2310374566517235091L;

	public enum Direction {
		ASC, DESC
	}

	private String property;

	private Direction direction;

	/**
	 * Neither argument is checked, so a null property or direction is stored as given.
	 */
	public Order(String property, Direction direction) {
		this.property = property;
		this.direction = direction;
	}
}
