/*
 * Serializable holder for a wallpaper's URIs, thumbnail path, description and two status fields.
 */
package com.welrovan.themestore.wallpaper;

import java.io.Serializable;

public class WallapaperDataBeans implements Serializable{
	private static final long serialVersionUID = 1L;
	public String WallpaperUri;
	public String WallpaperThumbUri;
	public String WallpaperThumbPath;
	public String describtion;
	public boolean isFress=true;
	public int stat=0;
	
	/**
	 * Puts every field back to its declared starting value, so the instance can be filled again.
	 */
	public void recycle(){
		WallpaperUri = null;
		WallpaperThumbUri=null;
		WallpaperThumbPath=null;
		describtion=null;
		isFress=true;
		stat=0;
	}

}
