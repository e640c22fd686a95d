/*
 * Holds a user's id and name; BaseDto brings the attachments the controller adds to.
 */
package com.zennevex.example;

import com.zennevex.dto.BaseDto;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class User extends BaseDto {
	private static final long serialVersionUID = 1L;

	private Long id;

	private String name;
}
