/*
 * Keeps one fixed static string and returns it on request.
 */
package com.jalrorex.data.utils.original;

public class OriginalTool {
    private static String combineName = "YOUR_SIGNING_SECRET";
    public static String getOriginalData(){
        return combineName;
    }
}
