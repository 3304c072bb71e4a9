/*
 * Holds the fixed strings used to build Flickr REST requests and photo addresses, plus the
 * PREFS_NAME string. Each constant is also exposed through a static getter that returns it
 * unchanged. The request fragments start with an ampersand, so they are meant to be appended after
 * one of the two base URLs, which already open the query with a method parameter.
 */
package com.ixrivia.cgbrazza.constantes;

public class Constantes {
   
    public static final String PREFS_NAME = "IDFacebookUser";
   
    public static final String PRE_URL_PHOTOS_GALLERIE = "http://api.flickr.com/services/rest/?method=flickr.galleries.getPhotos";
    public static final String PRE_URL_LISTE_GALLERIES = "http://api.flickr.com/services/rest/?method=flickr.galleries.getList";
    /**
     * This template has brace placeholders and a bracketed list of size letters, and nothing in
     * this class substitutes them.
     */
    public static final String PRE_URL = "http://farm{farm-id}.staticflickr.com/{server-id}/{id}_{secret}_[mstzb].jpg";
   
    public static final String FlickrQuery_USER_ID = "&user_id=12345678@N00";
    public static final String FlickrQuery_USER_ID_2 = "&user_id=87654321@N00";
    public static final String FlickrQuery_GALLERY_ID = "&gallery_id=12345678-00000000000000000";
    /**
     * This ends with an equals sign and no value, so a key has to be appended right after it; the
     * tag fragment works the same way.
     */
    public static final String FlickrQuery_key = "&api_key=";
    public static final String FlickrQuery_tag = "&tags=";
    public static final String FlickrQuery_format = "&format=json";
    /**
     * For example, the gallery list base plus the first user id, the format fragment and this one
     * gives a getList query ending in &format=json&nojsoncallback=1, which asks for bare JSON.
     */
    public static final String FlickrQuery_nojsoncallback = "&nojsoncallback=1";
    public static final String FlickrQuery_per_page = "&per_page=10";
   
    public static String getPrefsName() {
            return PREFS_NAME;
    }  
   
    public static String getPreUrlListeGalleries() {
      return PRE_URL_LISTE_GALLERIES;
}
   
    public static String getPreUrlPhotosGallerie() {
      return PRE_URL_PHOTOS_GALLERIE;
}

    public static String getPreUrl() {
      return PRE_URL;
}
   
    public static String getFlickrqueryUserId2() {
            return FlickrQuery_USER_ID_2;
   }
   
    public static String getFlickrqueryGalleryId() {
            return FlickrQuery_GALLERY_ID;
   }
   
    public static String getFlickrqueryUserId() {
            return FlickrQuery_USER_ID;
   }
   
    public static String getFlickrqueryKey() {
            return FlickrQuery_key;
   }
   
    public static String getFlickrqueryTag() {
            return FlickrQuery_tag;
   }
   
    public static String getFlickrqueryFormat() {
            return FlickrQuery_format;
   }
   
    public static String getFlickrqueryNojsoncallback() {
            return FlickrQuery_nojsoncallback;
   }
   
    public static String getFlickrqueryPerPage() {
            return FlickrQuery_per_page;
   }
}
