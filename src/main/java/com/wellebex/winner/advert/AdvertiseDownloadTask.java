/*
 * Downloads each URL held in the owner's failedUrls list by routing it on its scheme prefix to the
 * owner's asset, MACS or HTTP download method. It then clears the list and releases the owner's
 * network.
 */
package com.wellebex.winner.advert;

import android.util.Log;

class AdvertiseDownloadTask implements Runnable {
	final AdvertiseHelper owner;
	
	AdvertiseDownloadTask(AdvertiseHelper owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		for (String url : owner.failedUrls){
			try{
				if(url.startsWith("res://")){
					String filename = url.substring(6);
					owner.downloadAsset(filename);
					owner.downloadedCount++;
				}else if(url.startsWith("macs://")){
					String filePath=url.substring(7);
					owner.downloadFromNetwork(filePath);
				}else if(url.startsWith("http://")){
					owner.downloadHttp(url);
					owner.downloadedCount++;
				}
			}catch(Exception e){
				Log.i("AdvertiseHelper", url + " download falied\n "+ e);
			}
		}
		
		owner.failedUrls.clear();
		owner.releaseNetwork();
	}
}
