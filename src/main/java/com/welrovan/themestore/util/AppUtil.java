/*
 * Static helpers with no shared state: one turns a bitmap into Base64 JPEG text, one takes the
 * last segment of a path, one builds a random digit string, and one checks whether any network is
 * connected.
 */
package com.welrovan.themestore.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AppUtil {

	/**
	 * The bitmap is compressed as JPEG at quality 100, and Base64.DEFAULT wraps the encoded text
	 * into lines.
	 */
	public static String bitmapToString(Bitmap bitmap) throws IOException
	{
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
		byte[] bytes = bStream.toByteArray();
		bStream.close();
		String bitmapString = Base64.encodeToString(bytes, Base64.DEFAULT);
		return bitmapString;
	}
	
	/**
	 * Returns the text after the last "/". For example "a/b/c.png" gives "c.png", a path ending in
	 * "/" gives "", and a path with no "/" gives null.
	 */
	public static String getImageName(String imagePath)
	{
		String str = null;
		int slashIndex = imagePath.lastIndexOf("/");
		if(slashIndex != -1)
		{
			str = imagePath.substring(slashIndex+1);
		}
		return str;
	}
	
    public static  String getProduceUID(int uidLength){
		 
    	List<String> producedUIDs=new ArrayList<String>();
    	String re=""; //返回值
    	StringBuffer tem=new StringBuffer("");
    	
    	// Each digit is Math.random()*10 truncated, so it is 0 to 9 and leading zeros are kept;
    	// for uidLength 4 the result might be "0472".
    	for(int i=0;i<uidLength;i++){
    		
    		int j =(int) (Math.random()*10);
    		
    		tem.append(j);
    		
    	}
    	re =tem.toString();
    	
    	if(producedUIDs.contains(re)){
    		
    		 getProduceUID(uidLength);
    		 re="";
    		
    	}else{
    		
    		 producedUIDs.add(re);
    	}
    	
    	return re;
    }
    
	/**
	 * Returns true on the first network whose state is CONNECTED. A missing service, a null list
	 * or an empty list gives false.
	 */
	public static boolean isNetworkAvailable(Context context) 
	{    
		boolean isNetConnected = false;
		ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (mgr == null) 
		{
			return isNetConnected;
		}
		final NetworkInfo[] allNetworkInfo =mgr.getAllNetworkInfo();
		if((allNetworkInfo != null ) && (allNetworkInfo.length > 0))
		{
			for(int i = 0; i< allNetworkInfo.length; i++)
			{
				if(allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED)
				{
					isNetConnected = true;
					break;
				}
			}
		}
		return isNetConnected;
	}
}
