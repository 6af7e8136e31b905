/*
 * Holds the home and company addresses, with their latitudes and longitudes as text, in static
 * fields that start empty and are shared by the whole process.
 */
package com.jalrorex.app.entity;

public class HomeCompanyLocation
{
	public static String homeAddress = "";
	public static String homeLatitude = "";
	public static String homeLongitude = "";
	public static String companyAddress = "";
	public static String companyLatitude = "";
	public static String companyLongitude = "";
}
