/*
 * Singleton file utility. unzip extracts an archive entry by entry into a directory, copyAssetFile
 * and writeBytesToFile stream asset or in-memory bytes into a target file, and fileExists is the
 * check unzip uses for the output directory. Every method prints its errors and returns normally,
 * so a caller can only tell failure by inspecting the files.
 */
package com.wellebex.winner.advert;

import android.content.res.AssetManager;

import com.wellebex.winner.application.base.WinnerApplication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileHelper {
	private static FileHelper instance = null;
	
	/**
	 * Allocated once and reused by every unzip call on the shared instance.
	 */
	private int bufferSize = 4096;
	private byte[] buffer = new byte[bufferSize];
	private ZipFile zipFile;
	
	private FileHelper(){}
	
	public static FileHelper getInstance(){
		if(instance == null){
			instance = new FileHelper();
		}
		return instance;
	}
	
	public void unzip(String zipFileString, String outPathString){
		if(!fileExists(outPathString)){
			File file = new File(outPathString);
			file.mkdirs();
		}
		
		try {
			// Kept in a field so the finally block can close it. An IOException here or on any
			// entry stops extraction and leaves the files already written in place.
			zipFile = new ZipFile(zipFileString);
			Enumeration<?> entries = zipFile.entries();
			ZipEntry entry;
			// The trailing separator makes the prefix test exact. With output /data/x, an entry
			// resolving to /data/xy fails the test instead of matching, and ../y resolving to
			// /data/y fails as well.
			String outCanonicalPath = new File(outPathString).getCanonicalPath() + File.separator;
			while(entries.hasMoreElements()){
				entry = (ZipEntry) entries.nextElement();
				File file = new File(outPathString + File.separator + entry.getName());
				// skip entries that would be written outside the output directory
				if(!file.getCanonicalPath().startsWith(outCanonicalPath)){
					continue;
				}
				if(entry.isDirectory()){
					file.mkdirs();
				}else{
					File parentFile = file.getParentFile();
					if (!parentFile.exists()) {
	                    parentFile.mkdirs();
					}
					InputStream inputStream = zipFile.getInputStream(entry);
					try {
						FileOutputStream fileOutputStream = new FileOutputStream(file);
						try {
							int len = 0;
							while((len = inputStream.read(buffer))>0){
								fileOutputStream.write(buffer, 0 , len);
							}
						} finally {
							fileOutputStream.close();
						}
					} finally {
						inputStream.close();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(zipFile != null){
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * dirPath is created first so targetPath can be created in it. An existing file is truncated,
	 * and any exception is only logged.
	 */
	public void copyAssetFile(String fileName, String targetPath, String dirPath){
		try{
			File dir = new File(dirPath);
			if(!dir.exists()){
				dir.mkdirs();
			}
			File file = new File(targetPath);
			if(!file.exists()){
				file.createNewFile();
			}
			// The source is read from the application's bundled assets through its AssetManager.
			AssetManager manager = WinnerApplication.getInstance().getResources().getAssets();
			InputStream in = manager.open(fileName);
			
			try {
				FileOutputStream fos = new FileOutputStream(file);
				try {
					int count=0;
					byte[] data = new byte[1024];
					while((count = in.read(data))!= -1){
						fos.write(data, 0, count);
					}
				} finally {
					fos.close();
				}
			} finally {
				in.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void writeBytesToFile(byte[] fileData,String targetPath, String dirPath){
		try{
			File dir = new File(dirPath);
			if(!dir.exists()){
				dir.mkdirs();
			}
			File file = new File(targetPath);
			if(!file.exists()){
				file.createNewFile();
			}
			// The array is copied in 1 KB chunks. A null array throws and is only printed, and by
			// then the directory and an empty target file may already exist.
			InputStream in = new ByteArrayInputStream(fileData);
			FileOutputStream fos = new FileOutputStream(file);
			try {
				int count=0;
				byte[] data = new byte[1024];
				while((count = in.read(data))!= -1){
					fos.write(data, 0, count);
				}
			} finally {
				fos.close();
			}
			in.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Any exception, such as the NullPointerException from new File(null), is turned into false.
	 */
	public boolean fileExists(String fileName) {
        try {
            File f = new File(fileName);
            return f.exists();
        } catch (Exception e) {
        	return false; 
        }
    }
}
