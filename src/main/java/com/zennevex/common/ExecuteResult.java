/*
 * Carries a method's outcome: either a result value or failure details as an exception, an error
 * string and a map of error codes to messages. The message field holds text for users and does not
 * count toward success. Static factories build the usual success and failure shapes, and addError
 * collects several coded errors on one instance.
 */
package com.zennevex.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 方法执行返回结果
 * 
 */
public class ExecuteResult<T> implements Serializable {
	private static final long serialVersionUID = 1870272929941232856L;

	/**
	 * 执行结果
	 */
	private T result;

	/**
	 * 异常堆栈
	 */
	private Throwable exception;

	/**
	 * 错误信息
	 */
	private String error;

	/**
	 * 返回给用户的友好提示信息
	 */
	private String message;
	
	/**
	 * 错误
	 * key:错误代码(枚举code)
	 * value:错误信息(枚举描述)
	 */
	private Map<String,String> errorMap = new HashMap<String,String>();

	/**
	 * True only when all three failure channels are empty: no exception, no error string, and an
	 * errorMap that is null or has no entries; a null result still counts as success.
	 */
	public boolean isSuccess() {
		return exception == null && (errorMap == null || errorMap.isEmpty()) && error == null;
	}
	
	/**
	 * Recreates the map if setErrorMap(null) cleared it; a repeated code replaces the earlier
	 * message.
	 */
	public void addError(String errorCode,String errorMessage) {
		if(errorMap==null){
			errorMap = new HashMap<String,String>();
		}
		errorMap.put(errorCode, errorMessage);
	}

	public static <T> ExecuteResult<T> newSuccessResult(T result) {
		ExecuteResult<T> rs = new ExecuteResult<T>();
		rs.setResult(result);
		return rs;
	}

	public static <T> ExecuteResult<T> newErrorResult(String error) {
		ExecuteResult<T> rs = new ExecuteResult<T>();
		rs.setError(error);
		return rs;
	}

	/**
	 * The error string copies the exception message, which may be null, but the stored exception
	 * still makes isSuccess false.
	 */
	public static <T> ExecuteResult<T> newErrorResult(Throwable exception) {
		ExecuteResult<T> rs = new ExecuteResult<T>();
		rs.setError(exception.getMessage());
		rs.setException(exception);
		return rs;
	}

	public T getResult() {
		return result;
	}

	public Throwable getException() {
		return exception;
	}

	public String getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public Map<String, String> getErrorMap() {
		return errorMap;
	}

	public void setResult(T result) {
		this.result = result;
	}

	public void setException(Throwable exception) {
		this.exception = exception;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setErrorMap(Map<String, String> errorMap) {
		this.errorMap = errorMap;
	}

	public String toString() {
		return "ExecuteResult(result=" + this.getResult() + ", exception=" + this.getException() + ", error=" + this.getError() + ", message=" + this.getMessage() + ", errorMap=" + this.getErrorMap() + ")";
	}
	
}
