/*
 * Holds a title string, a type string and an int image field, with no logic.
 */
package com.jalrorex.data.bean.home;

public class HomeTweetBean {


    public int imgUrl;
    public String tweetTitle;
    public String tweetType;
}
