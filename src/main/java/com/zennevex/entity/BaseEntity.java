/*
 * Holds the soft-delete flag values; UserDao writes DELETED's integer when soft-deleting a row.
 */
package com.zennevex.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

public class BaseEntity {

	/**
	 * is_deleted列的取值
	 */
	@Getter
	@AllArgsConstructor
	public enum IsDeletedEnum {
		NOT_DELTED(0), DELETED(1);

		private final int isDeleted;
	}
}
