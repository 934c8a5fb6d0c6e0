package com.wellebex.winner.network.http;

class QueueWorker implements Runnable {
	final HttpClient client;
	
	QueueWorker(HttpClient client) {
		this.client = client;
	}
	
	@Override
	public void run() {
		while (client.running) {
			if (client.queue.size() == 0) {
				synchronized (client.lock) {
					if (client.queue.size() == 0) {
						try {
							client.lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
			if (client.queue.size() > 0) {
				HttpRequestEntry entry = client.queue.pop();
				HttpResponse response = client.execute(entry.request);
				if (entry.callback != null) {
					try {
						entry.callback.onResponse(response);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
