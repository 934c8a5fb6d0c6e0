/*
 * Loop on HttpClient's single worker thread: it sleeps on the lock while the queue is empty, then
 * runs the newest entry and posts the result to the main thread.
 */
package com.wellebex.winner.network.http;

import android.os.Handler;
import android.os.Looper;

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
					// Checked again under the lock that enqueue also uses, so a request added
					// after the first check is not waited past.
					if (client.queue.size() == 0) {
						try {
							client.lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
			// Checked again because the queue may still be empty after an interrupt.
			if (client.queue.size() > 0) {
				final HttpRequestEntry entry = client.queue.pop();
				final HttpResponse response = client.execute(entry.request);
				if (entry.callback != null) {
					// The callbacks show what came, so they run on the main thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							try {
								entry.callback.onResponse(response);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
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
