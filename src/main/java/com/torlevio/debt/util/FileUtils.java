/*
 * Downloads a file only when its url differs from the one remembered in AppConfig, and writes or
 * reads single serialized objects to files. syncFile hands the download to RequestSender with a
 * SyncFileDownloadCallback, which records the url and path only after success.
 */
package com.torlevio.debt.util;

import android.text.TextUtils;

import com.torlevio.library.base.config.AppConfig;
import com.torlevio.library.net.request.RequestSender;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 文件操作辅助类
 */
public final class FileUtils {
	
	/**
	 * Callback for syncFile: onDownloaded receives the saved path, and onCleared fires when the
	 * remembered url is dropped.
	 */
	public interface SyncFileCallback {
		public void onDownloaded(String fp);
		public void onCleared();
	}
  
	
	/**
	 * cacheKey maps to the last downloaded url and pathKey names the key that receives the saved
	 * path. An empty url clears the cache and fires onCleared. An unchanged url does nothing.
	 */
	public static void syncFile(String cacheKey,String pathKey,String url,String fname,SyncFileCallback cb) {
         // Checked before any config change, so an empty name leaves the cache untouched.
         if (TextUtils.isEmpty(fname)) {
    		 throw new IllegalArgumentException("文件保存路径不能为空");
    	 }
    	 
    	 String cacheUrl = AppConfig.get(cacheKey);
    	 if (!TextUtils.isEmpty(cacheUrl) && TextUtils.isEmpty(url)) {
    		 AppConfig.put(cacheKey, "");
    		 if (cb != null) {
    			 cb.onCleared();
    		 }
    	 }
    	 // Because the url is stored only by the callback on success, a failed download is tried
    	 // again on the next call with the same url.
    	 if (TextUtils.isEmpty(url) || url.equals(cacheUrl)) return;
    	 
    	 
    	 // fname must contain a "/"; otherwise lastIndexOf returns -1 and substring throws
    	 // StringIndexOutOfBoundsException.
    	 String  dirPath = fname.substring(0, fname.lastIndexOf("/"));
    	 com.torlevio.library.util.FileUtils.createDir(dirPath);
    	 RequestSender sender = new RequestSender(url, fname,new SyncFileDownloadCallback(cacheKey,url,pathKey,fname,cb));
    	 sender.execute();
    	 
    	 
     }
	
	 /**
	  * obj must be Serializable; write and close failures are printed and swallowed, so callers
	  * get no signal of failure.
	  */
	 public static void writeObject(String fName , Object obj){
		 
		    FileOutputStream   fs = null;
			ObjectOutputStream oos = null;
			File f = null;
			 
			try {
				 f = new File(fName);
				try {
					fs = new FileOutputStream(f);
					oos = new ObjectOutputStream(fs);
					oos.writeObject(obj);
				} catch (Exception e1) {
					e1.printStackTrace();
				}finally {
					if (oos != null)
						oos.close();
					if (fs != null)
						fs.close();
				}
			} catch (IOException e) {
				
				 e.printStackTrace();
			}
	 }
	 
	 /**
	  * Returns null when the file is missing or reading fails; callers must cast the result.
	  */
	 public static Object   readObject(String fName ) {
		 File f = new File(fName);
		 Object obj = null;
		 if (!f.exists())  return  obj;
		 FileInputStream fs = null;
		 ObjectInputStream ois = null;
		 try {
				try {
					fs = new FileInputStream(f);
					ois = new ObjectInputStream(fs);
					obj = (ois.readObject());
				} catch (Exception e1) {
					e1.printStackTrace();
				}finally {
					if (ois != null)
						ois.close();
					if (fs != null)
						fs.close();
				}
			} catch (IOException e) {
				
				 e.printStackTrace();
			}
		 
		 return obj;
	 }
	
	
	
	

}
