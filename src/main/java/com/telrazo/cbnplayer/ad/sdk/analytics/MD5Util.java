/*
 * Hex and MD5 helpers. crypt and getLowerMd5 return the lowercase 32-digit MD5 hex of a string's
 * platform-default bytes, getHexMd5 returns the uppercase form, and getMd5 returns the uppercase
 * form for a named charset. toHexString does the uppercase conversion for the last three methods,
 * and hexStringToByte converts the other way.
 */
package com.telrazo.cbnplayer.ad.sdk.analytics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/*
 * MD5 help class 
 */
public class MD5Util {

	final private static String HEX_NUMS_STR="0123456789ABCDEF";
	private static char hexChar[] = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * Reads pairs of digits, so "1F" gives 0x1F. Only 0-9 and uppercase A-F are found by indexOf,
	 * and an odd trailing digit is dropped.
	 */
	public static byte[] hexStringToByte(String hex){
		int len=(hex.length()/2);
		byte[] result=new byte[len];
		char[] achar=hex.toCharArray();
		for(int i=0;i<len;i++)
		{
			int pos=i*2;
			result[i]=(byte)(HEX_NUMS_STR.indexOf(achar[pos])<<4|HEX_NUMS_STR.indexOf(achar[pos+1]));
		}
		return  result;
	}


	/**
	 * 加密字符串
	 * @param string
	 * @return 16进制加密字符串
	 */
	public static String  crypt(String string) {
		// Unlike the other MD5 methods, bad input here throws instead of returning an empty
		// string.
		if (string == null || string.length() == 0) {
			throw new IllegalArgumentException("String to encript cannot be null or zero length");
		}
		
		StringBuffer hexString = new StringBuffer();
		try {
			
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(string.getBytes());
			byte[] hash = md.digest();
			for (int i = 0; i < hash.length; i++) {
				// Values below 0x10 get a leading zero so each byte takes two digits: 0x0A gives
				// 0a, not a.
				if ((0xff & hash[i]) < 0x10) {
					hexString.append("0"
							+ Integer.toHexString((0xFF & hash[i])));
				} else {
					hexString.append(Integer.toHexString(0xFF & hash[i]));
				}
			}

			
		} catch (NoSuchAlgorithmException e) {
			
			throw new RuntimeException("" + e);

		}
		return hexString.toString();
	}
	
	/*
	 * 获取大写16进制
	 * conver byte to Hex string
	 */
	 public static String toHexString(byte[] b) throws Exception {   
	        // High nibble, then low nibble, so byte 0xA3 gives A3. Masking before the unsigned
	        // shift keeps negative bytes in the 0-15 index range.
	        StringBuilder sb = new StringBuilder(b.length * 2);
	        for (int i = 0; i < b.length; i++) {
	            sb.append(hexChar[(b[i] & 0xf0) >>> 4]);
	            sb.append(hexChar[b[i] & 0x0f]);
	        }
	        return sb.toString();   
	    }

	/**
	 * 获取大写的MD5值
	 * @param source
	 * @return
	 */
	public static String getHexMd5(String source) {  
	    String result = "";  
	    try {  
	        MessageDigest md = MessageDigest.getInstance("MD5");   
	        md.update(source.getBytes());   
	        byte res[] = md.digest();  
	        result=toHexString(res);
	    } catch (Exception e) {   
	    }  
	    return result;  
	}  
	
	/**
	 * 获取小写的MD5加密
	 * @param str
	 * @return
	 */
	public static String getLowerMd5(String str) 
	{ 
	    String result = ""; 
	 
	    try {
			MessageDigest StrDigest = MessageDigest.getInstance("MD5");
			StrDigest.update(str.getBytes()); 
			result = toHexString(StrDigest.digest());
			result=result.toLowerCase();
		} catch (Exception e) {
		}
	        
	    return result;
	}
	
	/**
	 * 计算MD5
	 * @param info
	 * @param charset 如 UTF-8
	 * @return
	 */
	public static String getMd5(String info,String charset)
    {
        String md5 = "";
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // An unsupported charset name throws here, and the method returns an empty string.
            md.update(info.getBytes(charset));
            md5=  toHexString(md.digest());
        } catch (Exception e) {
        }
        return md5;
    }
}
