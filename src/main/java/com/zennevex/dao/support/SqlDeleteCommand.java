/*
 * A SqlCommand with no extra state; its toString includes the parent's fields.
 */
package com.zennevex.dao.support;

import lombok.ToString;

@ToString(callSuper=true)
public class SqlDeleteCommand extends SqlCommand {

}
