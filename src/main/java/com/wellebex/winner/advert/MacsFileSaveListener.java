/*
 * Handles the response to a MACS file download for AdvertiseHelper. A successful file packet is
 * written to a cache file named from the packet and marked loaded. The owner's download count and
 * network are then updated.
 */
package com.wellebex.winner.advert;

import android.util.Log;

import com.wellebex.armo.sdk.common.busi.macs.MacsFileDownPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;

import java.io.File;
import java.io.FileOutputStream;

class MacsFileSaveListener extends NetworkListener {
	final AdvertiseHelper owner;
	
	MacsFileSaveListener(AdvertiseHelper owner){
		this.owner = owner;
	}

	@Override
    public void onNetResponse(INetworkEvent event) {
        // On a non-zero return code the method returns early, so neither downloadedCount nor
        // releaseNetwork is touched.
        if (event.getReturnCode() != 0) {
        	Log.i("AdvertiseHelper", "download failed " + event.getErrorInfo());
        	return;
        }

        if(event.getFunctionId()==MacsFileDownPacket.FUNCTION_ID){
	        MacsFileDownPacket packet = new MacsFileDownPacket(event.getMessageBody());
	        byte[] arrayBytes = packet.getFileByteArray();
	        // Slashes are flattened, so ad/top.png becomes macs_ad_top.png.
	        String fileName = "macs_" + packet.getFileName().replace("/", "_");
	
	        try {
	        	File fi = owner.createCacheFile(fileName);
	        	FileOutputStream fs = new FileOutputStream(fi);
				try {
					fs.write(arrayBytes);
					fs.flush();
				} finally {
					fs.close();
				}
			} catch (Exception e) {
				Log.i("AdvertiseHelper", "save macs file failed "+e);
			}
			
			// Runs even when writing failed, because the exception above is only logged.
			owner.markLoaded(fileName);
        }
		
		owner.downloadedCount++;
		owner.releaseNetwork();
    }
	
	
}
