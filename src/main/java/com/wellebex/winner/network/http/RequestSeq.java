/*
 * Hands out request ids 100 to 499 in a cycle from a static counter and carries a timeout value.
 */
package com.wellebex.winner.network.http;

public class RequestSeq {
	private static int idCounter = 100;
	private int id;
	private int timeout;

	/**
	 * Create a new RequestSeq
	 */
	public RequestSeq() {
		id = idCounter++;
		// At 500 this instance gets 100 and the next gets 101.
		if (id >= 500) {
			idCounter = 101;
			id = 100;
		}
	}

	public int getId() {
		return id;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	
	public int getTimeout() {
		return timeout;
	}
}
