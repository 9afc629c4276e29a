/*
 * Loads an icon theme and serves its pieces to callers: a map between app component strings and
 * drawable names, the background, upon and mask layers, a scale factor and day-specific calendar
 * icons. A theme is a separate package, this app's bundled default, or a folder downloaded by the
 * theme store. setThemePackage chooses the package, the resource context and the folder, then
 * fills the instance state through initByDrawable or initByAppfilter. initByAppfilter tries a pull
 * parse of a compiled xml resource and falls back to a DOM parse of an appfilter.xml file. The
 * getters return nothing useful until setThemePackage has run. The static helpers keep the chosen
 * theme in the app's default shared preferences, look up components in the bundled appfilter,
 * compose icon bitmaps and save bitmaps to files.
 */
package com.welrovan.themestore.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Holds the state of one loaded theme. The maps and layers are replaced only when setThemePackage
 * receives a package name different from the previous one. The constructor flag decides which way
 * mDrawableMap points.
 */
public class ThemeUtil {
	
    /**
     * These are the element and attribute names read from appfilter xml. ICON_FILE_NAME is also
     * the file looked up in assets, in a theme folder, or, without its extension, as a raw
     * resource.
     */
    private static final String TAG_ICONBACK = "iconback";
    private static final String TAG_ICONUPON = "iconupon";
    private static final String TAG_ICONMASK = "iconmask";
    private static final String TAG_CALENDAR = "calendar";
    private static final String TAG_SCALE = "scale";
    private static final String TAG_TITLE = "title";
    private static final String ATTRIBUTE_COMPONENT = "component";
    private static final String ATTRIBUTE_DRAWABLE = "drawable";
    private static final String ATTRIBUTE_PREFIX = "prefix";
    private static final String TAG_CATEGORY = "category";
    private static final String ICON_ITEM_NAME = "item";
    private static final String ICON_FILE_NAME = "appfilter.xml";
    
	/**
	 * These are keys in the app's default shared preferences. The setters write the same file by
	 * its name, the package name plus "_preferences", so the getters see the values.
	 */
	public static final String THEME_FILE_PATH_NEW = "theme_file_path_new";
	public static final String PREF_THEME_PACKAGE_NAME = "pref_theme_package_name";
	public static final String THEME_NAME = "theme_name";
	/**
	 * Prefix added to category titles in mDrawableList, so callers can tell a category from a
	 * drawable name; title "Games" is stored as "<>Games".
	 */
	public static final String MARK_CATEGORY_STRING = "<>";
    /**
     * Component string under which an appfilter names the icon for the all-apps button;
     * getThemeAllAppsIcon looks it up.
     */
    public static final String KEY_APP_DRAWER = ":LAUNCHER_ACTION_APP_DRAWER";
    public static final String APPFILTER_NAME_DEFAULT = "appfilter";
    public static final String APPFILTER_NAME_ANDROIDL = "appfilter_android_l";
    /**
     * Appended to this app's package name, it forms the pseudo package name of the bundled default
     * theme. setThemePackage checks for it, and getThemePackageName returns it when nothing is
     * stored.
     */
    public static final String THEME_NAME_ANDROID_L = "androidL";
    
    /**
     * Default folder that holds downloaded themes: FileUtil's base path plus "/.Theme/". A theme's
     * own folder is this path plus the theme name.
     */
    public static final String filePathDefault = FileUtil.getBasePathThemeFile() + "/" + ".Theme/";
    
    static int i = 0;
    
	private DocumentBuilder mDocBuilder;
    /**
     * When applying a theme, keys are component strings and values are drawable names. Otherwise
     * the pair is reversed, so keys are drawable names.
     */
    private HashMap mDrawableMap;
    /**
     * Component string to the drawable-name prefix of that app's calendar icons, one per day of
     * the month.
     */
    private HashMap mCalendarMap;
	
    /**
     * Context of the theme package. Its resources are searched for the xml files and drawables.
     */
    private Context mSkinContext;
    /**
     * Package whose resources are searched; for the bundled default and for store themes this is
     * this app's own package.
     */
    private String mPackageName;
    /**
     * Name last passed to setThemePackage. A repeated name skips all reloading.
     */
    private String mCurrentPkg;
    private boolean mApplyTheme;
    
    /**
     * Icon scale from the theme's scale tag; reset to 1 on every appfilter load.
     */
    private float mScale = 1f;
    private Drawable mMaskImg;
    private ArrayList mUponImg;
    private ArrayList mIconBg;
    /**
     * Caches, keyed by the first character of a key, of the upon or background layer chosen at
     * random, so apps whose keys share a first letter get the same layer.
     */
    private HashMap mIconUponOrder;
    private HashMap mIconBgOrder;
    private Random mRandom;
    
    /**
     * Drawable names and marked category titles, in the order they appear in the theme's drawable
     * xml.
     */
    private ArrayList mDrawableList;
    /** The folder of a theme downloaded by the theme store; null for a theme package. */
    private String mThemeDir;
    
    /**
     * Only the DOM parser is built here; no theme is loaded until setThemePackage is called.
     */
    public ThemeUtil(boolean applyTheme){
    	initUtil();
    	mApplyTheme = applyTheme;
    }
    
    /**
     * Any exception from the lookup, including NameNotFoundException for a missing package, counts
     * as not installed.
     */
    public static boolean isInstalledPackage(Context context, String pkgName) {
        boolean installed = false;
        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch(Exception e) {
            installed = false;
        }

        return installed;
    }
    
	public static String getThemePackageName(Context context){
		// The default matches the bundled-theme name that setThemePackage checks for, so a fresh
		// install loads the bundled theme.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_THEME_PACKAGE_NAME, context.getPackageName() + THEME_NAME_ANDROID_L);
	}
    
	public static String getThemeFilePath(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getString(THEME_FILE_PATH_NEW, filePathDefault);
	}
	
	public static String getThemeName(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getString(THEME_NAME, "Default");
	}
	
	public static void setThemeFilePath(Context context, String path){
		// commit() writes synchronously and returns only after the value is stored.
		context.getSharedPreferences((context.getPackageName() + "_preferences"), Context.MODE_MULTI_PROCESS).edit().putString(THEME_FILE_PATH_NEW, path).commit();
	}
	
	public static void setThemePackageName(Context context, String path){
		context.getSharedPreferences((context.getPackageName() + "_preferences"), Context.MODE_MULTI_PROCESS).edit().putString(PREF_THEME_PACKAGE_NAME, path).commit();
	}
	
	public static void setThemeName(Context context, String themeName){
		context.getSharedPreferences((context.getPackageName() + "_preferences"), Context.MODE_MULTI_PROCESS).edit().putString(THEME_NAME, themeName).commit();
	}
	
    public float getScale(){
    	return mScale;
    }

	public Context getThemeContext(){
		return mSkinContext;
	}
	
	public String getThemePackageName(){
	    return mPackageName;
	}
	
    public Drawable getMaskDrawable(){
    	return mMaskImg;
    }
    
    /**
     * With an empty or null key the character 'a' is used. With one background it is returned
     * uncached. With several, one is picked at random and cached per character: three backgrounds
     * and key "com.x" give 'c', and a pick of index 2 is reused for every later key starting with
     * 'c'. Returns null when the theme has no background.
     */
    public Drawable getIconBackgroundDrawable(String key){
    	char ch = 'a';
    	if(!TextUtils.isEmpty(key)){
    		ch = key.charAt(0);
    	}
    	if(mIconBgOrder == null){
    		mIconBgOrder = new HashMap();
    	}
		Drawable drawable = (Drawable)mIconBgOrder.get(String.valueOf(ch));
			if(drawable == null){
				if(mIconBg != null){
					int sizeMark = mIconBg.size();
					if(sizeMark != 0){
						if(sizeMark == 1){
							drawable = (Drawable)mIconBg.get(0);
						}else{
							if(mRandom == null){
								mRandom = new Random();
							}
						    int g = mRandom.nextInt(sizeMark);
						    drawable = (Drawable)mIconBg.get(g);
						    mIconBgOrder.put(String.valueOf(ch), drawable);
						}
					}					
				}
			}
    	return drawable;
    }
    
    /**
     * Chooses the upon layer the same way as getIconBackgroundDrawable: one layer is returned
     * directly, several are picked at random and cached by the key's first character, and no layer
     * gives null.
     */
    public Drawable getUponDrawable(String key){
    	char ch = 'a';
    	if(!TextUtils.isEmpty(key)){
    		ch = key.charAt(0);
    	}
    	if(mIconUponOrder == null){
    		mIconUponOrder = new HashMap();
    	}
		Drawable drawable = (Drawable)mIconUponOrder.get(String.valueOf(ch));
			if(drawable == null){
				if(mUponImg != null){
					int sizeMark = mUponImg.size();
					if(sizeMark == 0){
						drawable = null;
					}else{
						if(sizeMark == 1){
							drawable = (Drawable)mUponImg.get(0);
						}else{
							if(mRandom == null){
								mRandom = new Random();
							}
						    int g = mRandom.nextInt(sizeMark);
						    drawable = (Drawable)mUponImg.get(g);
						    mIconUponOrder.put(String.valueOf(ch), drawable);
						}
					}					
				}	
			}
    	return drawable;
    }
    
    public HashMap getDrawableHashMap(){
    	return mDrawableMap;
    }
    
    public ArrayList getDrawableList(){
    	return mDrawableList;
    }
    
    private void initUtil(){
    	try {
			mDocBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		} catch (ParserConfigurationException e) {
		}
    }
    
    /**
     * Reads this app's bundled appfilter_android_l resource and maps the component of each item to
     * its drawable, for items whose drawable is in the given list. Returns null for a null or
     * empty list, or when no item matches. With the list ["clock"] and an item component="X"
     * drawable="clock", the result is {X=clock}.
     */
    public static HashMap getAppfilterComponentNameList(Context context, ArrayList targetDrawableNameList){
    	HashMap resultHashMap = null;
    	if(targetDrawableNameList == null || targetDrawableNameList.size() <= 0){
    		return null;
    	}
    	Resources resources = context.getResources();
    	// A missing resource gives id 0, and getXml then throws Resources.NotFoundException out of
    	// this method before the try block.
    	int id = resources.getIdentifier(APPFILTER_NAME_ANDROIDL, "xml", context.getPackageName());
        XmlResourceParser parser = resources.getXml(id);
		try{			
			// Moves past the start of the document so the loop begins at the first real event.
			parser.next();
			int current;
			String name;
			int eventType = parser.getEventType();
			while(eventType != XmlResourceParser.END_DOCUMENT)
            {
                try {
                	current = eventType;
                	name = parser.getName();
                	if (current == XmlResourceParser.START_TAG){
                		if(name == null){
                			eventType = parser.next();
    					    continue;
                		}else if(name.equals(ICON_ITEM_NAME)){
                			String drawableString = parser.getAttributeValue(null, ATTRIBUTE_DRAWABLE);
                			if(targetDrawableNameList.contains(drawableString)){
                				if(resultHashMap == null){
                					resultHashMap = new HashMap();
                				}
                				// If a component appears twice, the later item's drawable replaces
                				// the earlier one.
                				resultHashMap.put(parser.getAttributeValue(null, ATTRIBUTE_COMPONENT), drawableString);
                			}
                		}
                	}
                	eventType = parser.next();
				} catch (Exception e) {
					// A failure inside one tag only skips that event. If advancing the parser also
					// fails, the exception reaches the outer catch and parsing ends.
					eventType = parser.next();
				}
            }
        }      
        catch(XmlPullParserException xppe)
        {
            xppe.printStackTrace();
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
        }
        finally
        {
            parser.close();
        }
    	return resultHashMap;
    }
    
    /**
     * The maps and layers are cleared first so nothing of the previously loaded theme remains.
     */
    private void initByAppfilter(String filename) throws IOException, SAXException{
    	// Resetting the per-letter caches keeps layers from the previous theme from being handed
    	// out. Resetting the scale to 1 keeps a theme without a scale tag from inheriting the old
    	// value.
    	mIconBg = mUponImg = null;
    	mMaskImg = null;
    	mIconBgOrder = mIconUponOrder = null;
    	mScale = 1f;
    	if(mDrawableMap == null){
    		mDrawableMap = new HashMap(20);
    	}else{
    		mDrawableMap.clear();
    	}
    	if(mCalendarMap == null){
    		mCalendarMap = new HashMap(20);
    	}else{
    		mCalendarMap.clear();
    	}
    	try {
			// Any exception that escapes parseFromXML switches to the DOM parse of the
			// appfilter.xml file, for example when no compiled xml resource has that name.
			parseFromXML(filename);
		} catch (Exception e) {
			// IOException and SAXException from the DOM parse propagate to setThemePackage's
			// caller.
			parseFromDom();
		}
    }
    
    /**
     * Any failure is swallowed and leaves the list empty, which makes setThemePackage fall back to
     * the appfilter.
     */
    private void initByDrawable(){
    	if(mDrawableList == null){
    		mDrawableList = new ArrayList<String>();
    	}else{
    		mDrawableList.clear();
    	}
    	try {
			parseFromXMLForDrawableList();
		} catch (Exception e) {
		}
    	
    }
    
    /**
     * This reads appfilter.xml from a downloaded theme's folder, else from the theme's assets, or
     * from raw if that throws. When a calendar tag exists, the icon back, upon, mask and scale tags
     * are not read.
     */
    private void parseFromDom() throws IOException, SAXException{
    	Element root;
		InputStream str = null;
		str = getIconFileStream(mSkinContext, ICON_FILE_NAME);
		Document doc = mDocBuilder.parse(str);
		root = doc.getDocumentElement();
		String service;
		String drawable;
		// Items come in document order, so a later item with the same key overwrites an earlier
		// one.
		NodeList list = root.getElementsByTagName(ICON_ITEM_NAME);
        for(int i=0; i < list.getLength();i++) {
            Element e = (Element)list.item(i);
            service = e.getAttribute(ATTRIBUTE_COMPONENT);
            drawable = e.getAttribute(ATTRIBUTE_DRAWABLE);
            if(mApplyTheme){
	            mDrawableMap.put(service,drawable);
            }else{
            	mDrawableMap.put(drawable,service);
            }
        }
		// Only the first calendar element is read.
		NodeList nodeList = root.getElementsByTagName(TAG_CALENDAR);
		if(nodeList.getLength() > 0){
			Element e = (Element)nodeList.item(0);
            service = e.getAttribute(ATTRIBUTE_COMPONENT);
            String prefixString = e.getAttribute(ATTRIBUTE_PREFIX);
            mCalendarMap.put(service, prefixString);
            // When applying, the same component key is overwritten 31 times and keeps the last
            // value: prefix "cal_" leaves "cal_31". Otherwise each of "cal_1" to "cal_31" maps
            // back to the component. The day's real icon comes from getCalendarDrawableName.
            for(int i=1; i <= 31;i++) {
	            if(mApplyTheme){
	            	mDrawableMap.put(service,prefixString + i);
	            }else{
		            mDrawableMap.put(prefixString + i, service);
	            }		
            }	
    		
		}else{
			nodeList = root.getElementsByTagName(TAG_ICONBACK);
			Resources res = null;
			int imgResource;
			// Every attribute value of the first iconback element is taken as a drawable name,
			// whatever the attribute is called. Names that resolve to no drawable are dropped.
			if((nodeList.getLength() > 0) && (mIconBg == null) ){
				mIconBg = new ArrayList(4);
				PackageManager pm = mSkinContext.getPackageManager();
				try {
					res = pm.getResourcesForApplication(mPackageName);
				} catch (PackageManager.NameNotFoundException e1) {
					
				}
                Element e = (Element)nodeList.item(0);
                NamedNodeMap nodeMap  = e.getAttributes();
                for (int index = 0; index < nodeMap.getLength(); index++) {
            		Node node = nodeMap.item(index);  
                	String theText = e.getAttribute(node.getNodeName());
            		// getThemeDrawable reads a PNG from the theme folder when one is set, else a
            		// drawable resource of mPackageName.
            		Drawable iconBg = getThemeDrawable(theText);
        			if(iconBg != null){
        				mIconBg.add(iconBg);							
        			}
                }	
			}
			nodeList = root.getElementsByTagName(TAG_ICONUPON);
			if((nodeList.getLength() > 0) && (mUponImg == null) ){
				mUponImg = new ArrayList(4);
				PackageManager pm = mSkinContext.getPackageManager();
				try {
					res = pm.getResourcesForApplication(mPackageName);
				} catch (PackageManager.NameNotFoundException e1) {
					
				}
                Element e = (Element)nodeList.item(0);
                NamedNodeMap nodeMap  = e.getAttributes();
                for (int index = 0; index < nodeMap.getLength(); index++) {
            		Node node = nodeMap.item(index);
                	String theText = e.getAttribute(node.getNodeName());
        			Drawable upDrawable = getThemeDrawable(theText);
        			if(upDrawable != null){
            			mUponImg.add(upDrawable);							
        			}
                }	
			}
			// Only the value of the mask element's first attribute is used. A name that resolves
			// to nothing leaves the mask null.
			nodeList = root.getElementsByTagName(TAG_ICONMASK);
			if((nodeList.getLength() > 0) && (mMaskImg == null) ){
				PackageManager pm = mSkinContext.getPackageManager();
				try {
					res = pm.getResourcesForApplication(mPackageName);
				} catch (PackageManager.NameNotFoundException e1) {
					
				}
                Element e = (Element)nodeList.item(0);
				NamedNodeMap nodeMap  = e.getAttributes();
                Node node = nodeMap.item(0);   //here maybe set null
            	String theText = e.getAttribute(node.getNodeName());
    			Drawable maskImage= getThemeDrawable(theText);
    			mMaskImg = maskImage;
			}
			// The first attribute is parsed as a float, for example "0.8". Any failure keeps the
			// scale of 1 set by initByAppfilter.
			nodeList = root.getElementsByTagName(TAG_SCALE);
			if((nodeList.getLength() > 0) ){
				try {
	                Element e = (Element)nodeList.item(0);
					NamedNodeMap nodeMap  = e.getAttributes();
	                Node node = nodeMap.item(0);   //here maybe set null
	                String theText = e.getAttribute(node.getNodeName());
                	mScale = Float.parseFloat(theText);
				} catch (Exception e2) {

				}
			}
		}
    }
    
    /**
     * Pull-parses the compiled xml resource of that name in the theme package. Unlike
     * parseFromDom, it handles tags in any order, reads the layers from a calendar theme too, and
     * resolves layer names only as drawable resources, never from a theme folder.
     */
    private void parseFromXML(String filename)
    {
        Resources resources = mSkinContext.getResources();
        // If the resource is missing, the id is 0 and getXml throws Resources.NotFoundException
        // before the try block. That exception reaches initByAppfilter and triggers the DOM
        // fallback.
        int id = resources.getIdentifier(filename, "xml", mPackageName);
        XmlResourceParser parser = mSkinContext.getResources().getXml(id);
		try{			
			parser.next();
			int current;
			String name;
			int eventType = parser.getEventType();
			while(eventType != XmlResourceParser.END_DOCUMENT)
            {
                try {
                	current = eventType;
                	name = parser.getName();
                	if (current == XmlResourceParser.START_TAG){
                		if(name == null){
                			eventType = parser.next();
    					    continue;
                		}else if(name.equals(ICON_ITEM_NAME)){
            	            String service = parser.getAttributeValue(null,ATTRIBUTE_COMPONENT );
            	            String drawable = parser.getAttributeValue(null,ATTRIBUTE_DRAWABLE );	
            	            
            	            if(mApplyTheme){
            		            mDrawableMap.put(service,drawable);
            	            }else{
            	            	mDrawableMap.put(drawable,service);
            	            }	
            	            
                		}else if(name.equals(TAG_ICONBACK)){
                			// Only the first iconback tag is used, because the list is no longer
                			// null after it.
                			if(mIconBg == null){
                				int attributeCount = parser.getAttributeCount();
                				mIconBg = new ArrayList(attributeCount);

        	                	for(int i=0;i<attributeCount;i++){
            	    	            // Values are read by index, so every attribute counts as a
            	    	            // drawable name regardless of its name.
            	    	            String attrName = parser.getAttributeValue(i);
            	    			    int resId = resources.getIdentifier(attrName, "drawable", mPackageName);  
                            		Drawable iconBg = getDrawableFromId(resources, resId);
                            		if(iconBg != null){
                            			mIconBg.add(iconBg);
                            		}
        	                	}
                			}

                		}else if(name.equals(TAG_ICONUPON)){
                			if(mUponImg == null){
                				int attributeCount = parser.getAttributeCount();
                                mUponImg = new ArrayList(attributeCount);
        	        			
        	                	for(int i=0;i<attributeCount;i++){
            	    	            String attrName = parser.getAttributeValue(i);
            	    			    int resId = resources.getIdentifier(attrName, "drawable", mPackageName);  
                	    			Drawable upDrawable = getDrawableFromId(resources, resId);
                	    			
                            		if(upDrawable != null){
                            			mUponImg.add(upDrawable);
                            		}
        	                	}
                			}

                		}else if(name.equals(TAG_ICONMASK)){
                			// Only the first mask tag is used, and only its first attribute.
                			if(mMaskImg == null){
                	            String attrName = parser.getAttributeValue(0);
                			    int resId = resources.getIdentifier(attrName, "drawable", mPackageName);  
                			    Drawable maskImage= getDrawableFromId(resources, resId);
                			    mMaskImg = maskImage;
                			}

                		}else if(name.equals(TAG_SCALE)){
                			String attrName = parser.getAttributeValue(0);
                			try {
    	                    	   // An unparsable value keeps the current scale.
    	                    	   mScale =Float.parseFloat(attrName);
    						} catch (Exception e) {
    							
    						}
                			
                		}else if(name.equals(TAG_CALENDAR)){
                			// Handled like the calendar in parseFromDom, except that every
                			// calendar tag is recorded, not only the first.
                			String service = parser.getAttributeValue(null,ATTRIBUTE_COMPONENT );
            	            String prefixString = parser.getAttributeValue(null,ATTRIBUTE_PREFIX );
            	            mCalendarMap.put(service,prefixString);
            	            for(int i=1; i <= 31;i++) {
            		            if(mApplyTheme){
            		            	mDrawableMap.put(service,prefixString + i);
            		            }else{
            			            mDrawableMap.put(prefixString + i, service);
            		            }		
            	            }
                		}
                	}
                	eventType = parser.next();
				} catch (Exception e) {
					eventType = parser.next();
				}
            }
        }      
        catch(XmlPullParserException xppe)
        {
            xppe.printStackTrace();
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
        }
        finally
        {
            parser.close();
        }
    }
    
    /**
     * Reads the theme's "drawable" xml resource into mDrawableList in document order. An item adds
     * its drawable name and a category adds its title with the "<>" mark, so each category marker
     * comes before the names that follow it in the file. A missing resource throws before the try
     * block and is swallowed by initByDrawable.
     */
    private void parseFromXMLForDrawableList()
    {
        String DRAWABLE_FILE = "drawable";
        Resources resources = mSkinContext.getResources();
        int id = resources.getIdentifier(DRAWABLE_FILE, "xml", mPackageName);
        XmlResourceParser parser = mSkinContext.getResources().getXml(id);
		try{			
			parser.next();
			int current;
			String name;
			int eventType = parser.getEventType();
			while(eventType != XmlResourceParser.END_DOCUMENT)
            {
                try {
                	current = eventType;
                	name = parser.getName();
                	if (current == XmlResourceParser.START_TAG){
                		if(name == null){
                			eventType = parser.next();
    					    continue;
                		}else if(name.equals(ICON_ITEM_NAME)){
            	            String drawable = parser.getAttributeValue(null,ATTRIBUTE_DRAWABLE );	      	            
            	            mDrawableList.add(drawable);
                		}else if(name.equals(TAG_CATEGORY)){
            	            String title = parser.getAttributeValue(null,TAG_TITLE );	      	            
            	            mDrawableList.add(MARK_CATEGORY_STRING + title);            			
                		}
                	}
                	eventType = parser.next();
				} catch (Exception e) {
					eventType = parser.next();
				}
            }
        }      
        catch(XmlPullParserException xppe)
        {
            xppe.printStackTrace();
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
        }
        finally
        {
            parser.close();
        }
    }
    
    public String getDrawableName(String componentString){
    	// Returns null when no theme is loaded, the key is absent, or the key maps to null. The
    	// kind of key expected depends on mApplyTheme.
    	return (mDrawableMap == null || !mDrawableMap.containsKey(componentString))? null: (String)mDrawableMap.get(componentString);
    }
    
    /**
     * Adds today's day of the month to the component's prefix: prefix "cal_" on the 5th gives
     * "cal_5". The name is returned only if the theme has that drawable, else null.
     */
    public String getCalendarDrawableName(String componentString){
    	String name = null;
    	if(mCalendarMap != null){
    		String tmpString = (String)mCalendarMap.get(componentString);
    		if(tmpString != null){
    			tmpString += getTodayDate();
    			if(getThemeDrawable(tmpString) != null){
    				name = tmpString;
    			}
    		}    		
    	}
    	return name;
    }
	
	public Drawable getThemeAllAppsIcon(){
		// The lookup works only when keys are component strings, that is, when the instance was
		// built to apply the theme.
		if(mDrawableMap == null || mDrawableMap.get(KEY_APP_DRAWER) == null){
			return null;
		}
		return getThemeDrawable((String)mDrawableMap.get(KEY_APP_DRAWER));
	}
    
	public boolean isCalendarComponentName(ComponentName componentName){
		if(mCalendarMap == null){
			return false;
		}
		// Keys must equal ComponentName.toString(), which has the form
		// ComponentInfo{package/class}.
		String info = (String)mCalendarMap.get(componentName.toString());
		return info == null ? false: true;
	}

	private String getTodayDate(){
		// Calendar.DATE is the day of the month, 1 to 31. "31" is returned only if reading the
		// calendar throws.
		String todayString = "31";
	    try {
	    	Calendar cal = Calendar.getInstance();
	    	todayString = cal.get(Calendar.DATE) + "";
		} catch (Exception e) {
		}
		return todayString;
	}

	/**
	 * The theme's drawable of that name: name.png in a downloaded theme's folder, else the theme
	 * package's drawable; null when there is none.
	 */
	public Drawable getThemeDrawable(String name){
		Resources res = mSkinContext.getResources();
		if(mThemeDir != null){
			// try-with-resources closes the stream. A missing file throws FileNotFoundException,
			// which is an IOException, so the result is null.
			try (InputStream image = new FileInputStream(mThemeDir + name + ".png")) {
				return new BitmapDrawable(res, BitmapFactory.decodeStream(image));
			} catch (IOException e) {
				return null;
			}
		}
		// A missing name gives id 0. getDrawable then throws Resources.NotFoundException, which
		// getDrawableFromId turns into null.
		return getDrawableFromId(res, res.getIdentifier(name, "drawable", mPackageName));
	}

	/**
	 * Only Resources.NotFoundException is caught; other exceptions reach the caller.
	 */
	public Drawable getDrawableFromId(Resources res, int resId){
		try{
			return res.getDrawable(resId);	
		}catch(Resources.NotFoundException e){
			return null;
		}
	}
    
	/**
	 * Returns null when the file cannot be opened from assets, or from the folder of a downloaded
	 * theme, nor as a raw resource.
	 */
	public InputStream getIconFileStream(Context context, String fileName) {
		InputStream inputStream = null;
		try {
			// With a theme folder the file is read from it; a missing file throws and falls
			// through to the raw lookup below.
			inputStream = mThemeDir == null ? context.getAssets().open(fileName) : new FileInputStream(mThemeDir + fileName);
		} catch (Exception ex) {
			// The file is not in assets: a raw resource is named without its extension.
			try {
				// The raw resource is searched in mPackageName through the given context's
				// resources.
				final int id = context.getResources().getIdentifier(fileName.replace(".xml", ""),
						"raw", mPackageName);
				inputStream = context.getResources().openRawResource(id);
			} catch (Exception e) {
			}
		}
		return inputStream;
	}
	
	/**
	 * Draws the background, the masked and scaled icon and the upon layer into a new bitmap
	 * @param background   the background of the Icon
	 * @param Icon    the icon, scaled by the given factor and recycled afterwards
	 * @param upon    layer drawn over the icon, may be null
	 * @param mask    mask cut out of the icon, may be null
	 * @param scale   scale factor of the icon
	 * @return the merged bitmap; upon if the background is missing, null if the icon is missing or upon is recycled
	 */
	public static Bitmap mergeBitmap(Bitmap background, Bitmap Icon, Bitmap upon, Bitmap mask, float scale){
    	Bitmap newBitmap = null;
    	if(background == null || background.isRecycled()){
    		return upon;
    	}
    	if(Icon == null || Icon.isRecycled()){
    		return null;
    	}
    	if(upon != null && upon.isRecycled()){
    		return null;
    	}
    	// The result has the icon's size, not the background's. The background and the upon layer
    	// are stretched to fill it.
    	int width = Icon.getWidth();
    	int height = Icon.getHeight();
		newBitmap = Bitmap.createBitmap( width, 
			    	 height, Bitmap.Config.ARGB_8888 );
		Canvas cv = new Canvas( newBitmap );
        cv.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		Paint paint = new Paint();
		int bannerNewWidth = background.getWidth();
		int bannerNewHeight = background.getHeight();
		// Example: a 192x192 icon at scale 0.8 gives 153 (153.6 truncated). The centred rectangle
		// then runs from (192-153)/2 = 19 to (192+153)/2 = 172 on both axes.
		int iconNewWidth = (int)((float)Icon.getWidth() * scale);
		int iconNewHeight =  (int)((float)Icon.getHeight() * scale);
//Draw Background start.........................................
    	Rect src = new Rect(0,0,bannerNewWidth,bannerNewHeight);
    	// Covers the whole result. The background, the upon layer and a masked icon are all drawn
    	// into it.
    	Rect dst = new Rect(0,0,width,height);
    	cv.drawBitmap( background, src, dst, paint);  
//Draw Background end.........................................	    	
//Draw Icon start.........................................       	    	
    	Rect iconsrc = new Rect(0,0,Icon.getWidth(),Icon.getHeight());
    	Rect icondst = new Rect((width - iconNewWidth)/2, (height - iconNewHeight)/2, (width + iconNewWidth)/2, (height + iconNewHeight)/2 );
    	// mergeMask recycles Icon when it applies a mask and otherwise returns Icon itself. That
    	// is why recycling below is guarded. A masked icon already stands scaled in its place, so
    	// it is drawn over the whole.
    	Bitmap iconMask = mergeMask(Icon, mask, icondst);
    	cv.drawBitmap( iconMask, iconsrc, iconMask == Icon ? icondst : dst, paint);    
//Draw Icon end.........................................
//Draw Upon start.........................................    
    	if(upon != null){
        	int uponNewWidth = upon.getWidth();
        	int uponNewHeight = upon.getHeight();        	
        	Rect uponsrc = new Rect(0,0,uponNewWidth,uponNewHeight);    	     	
	    	cv.drawBitmap( upon, uponsrc, dst, paint);    		
    	}
//Draw Upon end.........................................  
		if(!Icon.isRecycled()){
			Icon.recycle();
		}
		return newBitmap;
    }
	
	
	/**
	 * Draws Icon into rr on a new canvas of Icon's size, then draws the mask stretched over the
	 * whole canvas with DST_OUT. Wherever the mask is opaque, the icon's pixels become
	 * transparent. When it masks, it returns the new bitmap and recycles Icon. With a null or
	 * recycled mask it returns Icon unchanged.
	 */
	private static Bitmap mergeMask(Bitmap Icon, Bitmap mask, Rect rr){

		if(Icon == null){
			return null;
		}else{
			if(mask != null && !mask.isRecycled()){
				int width = Icon.getWidth();
				int height = Icon.getHeight();

				Bitmap newBitmap = Bitmap.createBitmap( width, 
			    	 height, Bitmap.Config.ARGB_8888 );
				Canvas cv = new Canvas( newBitmap );
		        cv.setDrawFilter(new PaintFlagsDrawFilter(0,
		                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
				Paint paint = new Paint();
				int bannerNewWidth = mask.getWidth();
				int bannerNewHeight = mask.getHeight();
		    	Rect src = new Rect(0,0,width,height);
		    	cv.drawBitmap( Icon, src, rr, paint); 
		    	
		    	Rect maskSrc = new Rect(0,0,bannerNewWidth,bannerNewHeight);
		    	Rect maskDst = new Rect(0,0,width,height);
		    	// Marks the bitmap as having alpha so the transparent pixels cut out by the mask
		    	// are kept.
		    	newBitmap.setHasAlpha(true);
		        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT)); 
		    	cv.drawBitmap( mask, maskSrc, maskDst, paint);
		    	if(!Icon.isRecycled()){
		    		Icon.recycle();
		    	}
		    	return newBitmap;
			}else{
				return Icon;
			}
		}

	}
    
    public void setThemePackage(Context context, String packageName) throws IOException, SAXException{
    	// TextUtils.equals treats two nulls as equal. mCurrentPkg is set before loading, so if
    	// loading throws, a later call with the same name does not retry.
    	if(!TextUtils.equals(mCurrentPkg, packageName)){
	    	mCurrentPkg = packageName;
			String appfilterName = APPFILTER_NAME_DEFAULT;
			mThemeDir = null;
			// The bundled default theme is read from this app's own resources using the
			// appfilter_android_l file. A theme of the theme store is the folder it was downloaded
			// to: no compiled xml is named appfilter.xml, so parseFromDom reads the folder's file.
			if(packageName.equalsIgnoreCase( context.getPackageName()+ThemeUtil.THEME_NAME_ANDROID_L)){
	    		mPackageName = context.getPackageName();
	    		appfilterName = APPFILTER_NAME_ANDROIDL;
	    	}else if(packageName.equalsIgnoreCase("com.welrovan.themestore")){
	    		mPackageName = context.getPackageName();
	    		appfilterName = ICON_FILE_NAME;
	    		mThemeDir = getThemeFilePath(context) + getThemeName(context) + "/";
	    	}else{
	    		mPackageName = packageName;
	    	}
	    	
	    	try{
				// If the theme package cannot be opened, for example because it is not installed,
				// this falls back to the bundled default in this app. For the name "native" that
				// fallback is skipped and the earlier context and file name stay.
				mSkinContext = context.createPackageContext(mPackageName, Context.CONTEXT_IGNORE_SECURITY);
				if(mSkinContext == null){
					mSkinContext = context;
				}	
	    	}catch(Exception e){
	    		if(!mPackageName.equals("native")){
		    		mPackageName = context.getPackageName();
		    		appfilterName = APPFILTER_NAME_ANDROIDL;
		    		if(mSkinContext == null){
		    			mSkinContext = context;
		    		}
	    		}
	    	}
	    	// Without applying, the drawable list is read first; the appfilter is loaded only when
	    	// that list comes out empty.
	    	if(!mApplyTheme){
	        	initByDrawable();
	        	if(mDrawableList == null || mDrawableList.size() == 0){
	        		initByAppfilter(appfilterName);
	        	}
	    	}else{
	    		// When applying, only the appfilter is loaded, and its IOException or SAXException
	    		// reaches the caller.
	    		initByAppfilter(appfilterName);
	    	}
    	}
    }
    
	/**
	 * Writes the bitmap to pathName in the given format and quality. Returns the path on success,
	 * or null for a null bitmap, a null or empty path, or any exception. Parent folders are not
	 * created, so a missing folder makes createNewFile throw and the result is null.
	 */
	public static String saveImageFile(String pathName, Bitmap btm, Bitmap.CompressFormat format, int quality){
		if(btm != null){
			if(pathName != null && !pathName.equals("")){
				try {
					File file = new File(pathName);
					// createNewFile does nothing for an existing file; the FileOutputStream then
					// overwrites its contents.
					file.createNewFile();
					FileOutputStream fos = new FileOutputStream(file);
					BufferedOutputStream bos = new BufferedOutputStream(fos);
					btm.compress(format, quality, bos);
					bos.flush();
					bos.close();
					fos.flush();
					fos.close(); 
				} catch (Exception e) {
					e.getMessage();
					pathName = null;
				}
			}else{
				pathName = null;
			}
		}else{
			pathName = null;
		}	

		return pathName;
	}
}
