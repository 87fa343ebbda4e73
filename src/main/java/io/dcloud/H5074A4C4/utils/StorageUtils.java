/*
 * Manages files under an app folder on external storage and offers small file helpers.
 * getStoragePath picks the root: the mounted external storage directory, otherwise a non-empty
 * "sdcard" folder under /mnt/. The picture, blur-image and log writers append appDirName and a
 * subfolder to that root, creating each level with mkdir. The two image savers empty their
 * subfolder first, so it holds only the latest file, then write through writeBytesToFile. The
 * other methods read assets, streams and file sizes, and map extensions to MIME types.
 */
package io.dcloud.H5074A4C4.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StorageUtils {
	/**
	 * log目录名
	 */
	public static final String logDirName = "/log";
	/**
	 * 图片目录
	 */
	public static final String picturesDirName = "/pictures";
	/**
	 * 模糊化类似用户图片
	 */
	public static final String blurPicturesDirName = "/BLURPICTURES";
	
	public static final String blurUserImageName = "bluruserimage.png";
	
	/**
	 * 下载目录
	 */
	public static final String downloadDirName = "/download";
	/**
	 * 上传目录
	 */
	public static final String uploadsDirName = "/uploads";
	/**
	 * 应用目录
	 */
	public static final String appDirName = "/cbnYKT";
	
	
	/**
	 * If no storage root is found, the fallback is the Environment.DIRECTORY_DOWNLOADS name
	 * constant, which is a relative path. mkdir creates only the last level, so it fails if the
	 * app folder does not exist yet.
	 */
	public static void clearBlurPictures() {
		String path = getStoragePath();
		if (path == null) path = Environment.DIRECTORY_DOWNLOADS;
		final File blurDir = new File(path + appDirName +
				  blurPicturesDirName);
		if (!blurDir.exists()) {
			blurDir.mkdir();
		} else {
			try {
				File[] files = blurDir.listFiles();
				// listFiles returns null when the path is not a readable directory, and the
				// resulting exception is caught and printed. delete removes files and empty
				// folders only.
				for (int i = 0; i < files.length; i++) {
					if (files[i].exists()) files[i].delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static long getAvailableBytes(String path){
	  File f = new File(path);
	  StatFs avaliablespace = new StatFs(f.getPath());
	  // The cast happens before multiplying so the product is computed in long: 4096-byte blocks ×
	  // 1,000,000 blocks is about 4.1e9, beyond int range.
	  long result = (long)avaliablespace.getBlockSize()*avaliablespace.getAvailableBlocks();
	  return result;
	}
	
	/**
	 * 返回结果：
	 * -1  文件不存在
	 * -2  文件没有找到
	 * -3  IO错误
	 * else  返回文件大小
	 * @param filePath
	 */
	public static long getFileSize(String filePath) {
		FileChannel fc = null;
		try {
			File f = new File(filePath);
			if (!f.exists()) return -1;
			// A directory also returns -1, the same code as a missing path.
			if (!f.isFile()) return -1;
			FileInputStream inputStream = new FileInputStream(f);
			fc = inputStream.getChannel();
			return fc.size();
		} catch (FileNotFoundException e) {
			return -2;
		} catch (IOException e) {
			return -3;
		} finally {
			if (fc != null) try {
				fc.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Works from the last dot and lowercases: "Photo.JPG" gives "jpg", "a.tar.gz" gives "gz", and
	 * null or a dotless name gives "".
	 */
	public static String getFileExtension(String fileName) {
		if (fileName != null) {
			int index = fileName.lastIndexOf(".");
			if (index != -1) {
				return fileName.substring(index + 1).toLowerCase();
			}
		}
		return "";
	}
	/**
	 * 读取Assets目录下的文本文件，可以是HTML静态文件
	 * @param context
	 * @param fileName 文件名，要含文件类型
	 */
	public static final String readAssetFile(Context context, String fileName) {
		// Lines are joined without line breaks, so an asset containing "a" and "b" on two lines
		// returns "ab". Any failure returns "".
		String data = "";
		BufferedReader br = null;
		try {
			InputStreamReader isr = new InputStreamReader(context.getResources().getAssets().open(fileName));
			br =new BufferedReader(isr);
			String myData = null;
			while((myData=br.readLine())!=null){
			   data=data+myData;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (br != null) try {
				br.close();
			} catch (IOException e) {
			}
		}
		
		return data;
	}
	
	/**
	 * 根据文件扩展名返回mimetype
	 * @param file
	 */
    public static String getMimeType(File file) {
        String str = file.getName();
        String suffix = str.substring(str.lastIndexOf(".") + 1)
                .toLowerCase();
        if (suffix.equals("pdf"))
            return "application/pdf";
        else if (suffix.equals("m4a") || suffix.equals("mp3")
                || suffix.equals("mid") || suffix.equals("xmf")
                || suffix.equals("ogg") || suffix.equals("wav")||suffix.equals("wma"))
            return "audio/*";
        else if (suffix.equals("apk"))
            return "application/vnd.android.package-archive";
        else if(suffix.equals("jpg")||suffix.equals("gif")||suffix.equals("png")||suffix.equals("jpeg")||suffix.equals("bmp"))
            return "image/*";
        else if(suffix.equals("3gp")||suffix.equals("mp4")||suffix.equals("avi"))
        	return "video/*";
        else if(suffix.equals("txt")||suffix.equals("log")||suffix.equals("text"))
        	return "text/plain";
        else if(suffix.equals("html")||suffix.equals("htm")||suffix.equals("jsp")||suffix.equals("asp"))
        	return "text/html";
        else if(suffix.equals("chm"))
        	return "application/x-chm";
        else if(suffix.equals("doc")||suffix.equals("docx"))
        	return "application/msword";
        else if(suffix.equals("xls")||suffix.equals("xlsx"))
        	return "application/vnd.ms-excel";
        else if(suffix.equals("ppt"))
        	return "application/vnd.ms-powerpoint";
        else{
            return "application/*";
        }
    }

    /**
     * 返回SD卡路径
     */
	public static String getStoragePath() {
			String path = null;
		    if (isExternalStorageMounted()) {
		      path = Environment.getExternalStorageDirectory().getAbsolutePath();
		    } else {
			      // Fallback when external storage is not mounted: every directory under /mnt/
			      // whose path contains "sdcard" and reports a non-zero total size is accepted. A
			      // later match overwrites an earlier one, so the last one listed wins.
			      File[] stores = new File("/mnt/").listFiles();
			      if (stores != null && stores.length > 0) {
				        for (int i = 0; i < stores.length; i++) {
					          if ((stores[i].isDirectory()) && (stores[i].getPath().indexOf("sdcard") >= 0)) {
						            StatFs statfs = new StatFs(stores[i].getPath());
						            long cur = (long) statfs.getBlockSize() * statfs.getBlockCount();
						            if (cur > 0)
						              path = stores[i].getPath();
					          }
				        }
				        if (path == null)
				          return null;
					
			      } else {

				        return null;
			      }
		    }
		    return path;
	}


	public static boolean isExternalStorageMounted() {
	    // "mounted" is the value of Environment.MEDIA_MOUNTED.
	    if (Environment.getExternalStorageState().equals("mounted")) {
	      return true;
	    }
	    return false;
	}
	public static boolean fileExists(String filePath) {
		File f = new File(filePath);
		if (f.exists()) return true;
		return false;
	}
	/**
	 * 此方法会关闭输入输出流
	 * @param is
	 * @throws Exception
	 */
	public static byte[] readStreamToBytes(InputStream is) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[2048];
		int len = 0;
		// Copies in 2048-byte chunks until read reports end of stream with -1. The input is closed
		// only after a complete read.
		while ((len=is.read(buffer)) != -1) {
			baos.write(buffer, 0, len);
		}
		baos.close();
		is.close();
		return baos.toByteArray();
	}
	
	/**
	 * Deletes everything already in the blur folder before writing, so only this image remains.
	 * Returns the written path, or null when bytes is null or the write fails.
	 */
	public static String saveBlurImage(byte[] bytes, String fileName) {
		
		String path = getStoragePath();
		if (path == null) path = Environment.DIRECTORY_DOWNLOADS;
		File appDir = new File(path + appDirName);
		if (!appDir.exists()) appDir.mkdir();
		final File blurDir = new File(appDir +
				  blurPicturesDirName);
		if (!blurDir.exists()) {
			blurDir.mkdir();
		} else {
			try {
				File[] files = blurDir.listFiles();
				for (int i = 0; i < files.length; i++) {
					if (files[i].exists()) files[i].delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		boolean result = writeBytesToFile(bytes, blurDir + "/" + fileName);
		if (result) {
			return blurDir + "/" + fileName;
		} else return null;
	}
	
	/**
	 * The stack trace of ex is printed first, then each cause in the chain is printed again on its
	 * own into the same buffer.
	 */
	public static void logException(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		pw.flush();
		pw.close();
		sb.append(sw.toString());
		try {
			long timestamp = System.currentTimeMillis();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
			String time = sdf.format(new Date());
			//does not have root directory
			String path = getStoragePath();
			// Unlike the image savers there is no Downloads fallback: without a storage root
			// nothing is written.
			if (path == null) return;
			// The formatted time has only second precision, so the millisecond timestamp keeps two
			// logs from the same second apart.
			String fileName = "exception-" + time + "-"
					+ timestamp + ".log";
			File appDir = new File(path + appDirName);
			if (!appDir.exists()) appDir.mkdir();
			final File logDir = new File(appDir +
					logDirName);
			if (!logDir.exists()) logDir.mkdir();
			FileOutputStream fos = new FileOutputStream(logDir + "/" +
					fileName);
			fos.write(sb.toString().getBytes());
			fos.close();
		} catch (Exception e) {
			// A failure while writing the file is reported to logcat together with the original
			// exception.
			Log.e("ExceptionCause", "an error occured while writing file...", ex);
		}
    }
	
	public static boolean writeBytesToFile(byte[] bytes, String path) {
		// Null bytes return false without creating or truncating the file. An existing file at
		// path is overwritten.
		if (bytes == null) return false;
		try {
			FileOutputStream fos = new FileOutputStream(path);
			fos.write(bytes);
			fos.close();
			fos.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Same flow as saveBlurImage but in the pictures folder: the folder is emptied first, so only
	 * the most recent picture is kept.
	 */
	public static String savePicture(byte[] bytes, String fileName) {
		String path = getStoragePath();
		if (path == null) path = Environment.DIRECTORY_DOWNLOADS;
		File appDir = new File(path + appDirName);
		if (!appDir.exists()) appDir.mkdir();
		final File picturesDir = new File(appDir +
				  picturesDirName);
		if (!picturesDir.exists()) {
			picturesDir.mkdir();
		} else {
			try {
				File[] files = picturesDir.listFiles();
				for (int i = 0; i < files.length; i++) {
					if (files[i].exists()) files[i].delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		boolean result = writeBytesToFile(bytes, picturesDir + "/" + fileName);
		if (result) {
			return picturesDir + "/" + fileName;
		} else {
			return null;
		}
	}
	
	
}
