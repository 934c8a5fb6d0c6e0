package com.wellebex.winner.network.http;

public class RequestSeq {
	private static int idCounter = 100;
	private int id;
	private int value;

	/**
	 * Create a new RequestSeq
	 */
	public RequestSeq() {
		id = idCounter++;
		if (id >= 500) {
			idCounter = 101;
			id = 100;
		}
	}

	public int getId() {
		return id;
	}

	public void setValue(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}
