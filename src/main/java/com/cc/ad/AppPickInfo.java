/*
 * Plain data for one recommended app entry, with public fields that its producers fill in and an
 * equality test by title or package.
 */
package com.cc.ad;

public final class AppPickInfo {

    public String packageName;

    public String title;

    public String summary;
    
    public String category;

    public String imageUrl;

    public String iconUrl;

    public String defaultIconUrl;
    
    public String marketUrl;
    
    public int position = 0;
    
    public String trackUrl;
    
    public boolean iconChanged;

    public int sourceId = -1;
    
    public int sourceType = 0;

    public com.facebook.ads.q fbAd;
    
    public com.duapps.ad.entity.a.a duAd;
    
    /**
     * Two picks are equal when their sourceType matches and either both have the same non-null
     * title or both have the same non-null packageName. A null title on this side falls through to
     * the package test. Example: the same title and sourceType give true even when the
     * packageNames differ.
     */
    @Override
    public final boolean equals(Object o) {
        if (o instanceof AppPickInfo) {
            if (this.title != null 
                    && this.title.equals(((AppPickInfo)o).title) 
                    && this.sourceType == ((AppPickInfo)o).sourceType) {
                return true;
            } else if (this.packageName != null 
                    && this.packageName.equals(((AppPickInfo)o).packageName) 
                    && this.sourceType == ((AppPickInfo)o).sourceType) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }
    
}
