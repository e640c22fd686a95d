/*
 * Runs the subclass's doSuccessExecuteReturn and wraps its value, null included, in a success
 * ExecuteResult. IllegalStateException, IllegalArgumentException and NullPointerException are
 * logged at warn level with their stack trace and returned as error results; any other exception
 * reaches the caller.
 */
package com.zennevex.common;

import com.google.common.base.Throwables;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ExecuteResultFunctionTemplate<T> {
	private static final Logger log = LoggerFactory.getLogger(ExecuteResultFunctionTemplate.class);
	
	public ExecuteResult<T> execute(){
		try {
			return ExecuteResult.newSuccessResult(doSuccessExecuteReturn());
		} catch (IllegalStateException e) {
			log.warn(Throwables.getStackTraceAsString(e));
			return ExecuteResult.newErrorResult(e);
		} catch (IllegalArgumentException e) {
			log.warn(Throwables.getStackTraceAsString(e));
			return ExecuteResult.newErrorResult(e);
		} catch (NullPointerException e) {
			log.warn(Throwables.getStackTraceAsString(e));
			return ExecuteResult.newErrorResult(e);
		} 
	}

	public abstract T doSuccessExecuteReturn();
}
