/*
 * Checks how ExecuteResultFunctionTemplate turns a callback's outcome into an ExecuteResult: a
 * returned value is a success, an IllegalArgumentException becomes a failed result keeping its
 * message and the exception itself, other runtime exceptions propagate, and addError ends success.
 */
package com.zennevex.common;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ExecuteResultFunctionTemplateTest {

	/**
	 * Runs a template whose callback throws the given exception, or returns "done" when it is
	 * null.
	 */
	private static ExecuteResult<String> run(RuntimeException thrown) {
		return new ExecuteResultFunctionTemplate<String>() {
			@Override
			public String doSuccessExecuteReturn() {
				if (thrown != null) {
					throw thrown;
				}
				return "done";
			}
		}.execute();
	}

	@Test
	void returnedValueIsSuccess() {
		ExecuteResult<String> result = run(null);
		assertTrue(result.isSuccess());
		assertEquals("done", result.getResult());
	}

	@Test
	void caughtExceptionIsErrorResult() {
		IllegalArgumentException e = new IllegalArgumentException("bad id");
		ExecuteResult<String> result = run(e);
		assertFalse(result.isSuccess());
		assertEquals("bad id", result.getError());
		assertSame(e, result.getException());
	}

	@Test
	void otherRuntimeExceptionReachesCaller() {
		assertThrows(UnsupportedOperationException.class, () -> run(new UnsupportedOperationException()));
	}

	@Test
	void addErrorEndsSuccess() {
		ExecuteResult<String> result = ExecuteResult.newSuccessResult("x");
		result.addError("E1", "failed");
		assertFalse(result.isSuccess());
	}
}
