/*
 * Builds image URLs by appending fixed paths to one CDN base; for example, propsName sword gives
 * the base plus /equipments/sword.png.
 */
package com.almelor.cassava.utils;

public class MysteryBoxUtils {
    public static String getMysteryBoxPosterUrl(){
        return getCdnUrl() + "/mystery_box_poster/poster.png";
    }
    public static String getMysteryBoxPropsUrl(String propsName){
        return getCdnUrl() + "/equipments/"+propsName+".png";
    }
    public static String getCdnUrl(){
        return "https://cdn.boxes.example";
    }
}
