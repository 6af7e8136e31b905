/*
 * Turns the server's JSON replies into plain data objects: getAdRation builds an AdRation with its
 * advertiser list and each advertiser's ad places, and getFRequest copies frequency counters into
 * an FRequest. Both read fields with the org.json opt methods, so a missing key yields a default
 * value instead of an exception.
 */
package com.yd.base.util;

import com.yd.base.pojo.AdPlace;
import com.yd.base.pojo.AdRation;
import com.yd.base.pojo.FRequest;
import com.yd.base.pojo.Ration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnalyzeJsonUtil
{

	private static volatile AnalyzeJsonUtil mInstance;

	/**
	 * The method is synchronized, so concurrent first calls still create only one instance, which
	 * is then shared.
	 */
	public static synchronized AnalyzeJsonUtil getInstance()
	{
		if (mInstance == null)
		{
			synchronized (AnalyzeJsonUtil.class)
			{
				mInstance = new AnalyzeJsonUtil();
			}
		}
		return mInstance;
	}

	public AdRation getAdRation(JSONObject jsonObj)
	{
			AdRation adRation = new AdRation();
			List<Ration> advertisers = new ArrayList<Ration>();
			JSONArray advertiserArr = jsonObj.optJSONArray("advertiser");
			// A missing or empty advertiser array leaves the list empty, so the returned
			// advertiser field is never null.
			if (advertiserArr != null && advertiserArr.length()>0)
			{
				for (int i = 0; i < advertiserArr.length(); i++) {
					Ration advertiser = new Ration();
					JSONObject childObj = advertiserArr.optJSONObject(i);
					int advertiserId = childObj.optInt("advertiserId");
					String name = childObj.optString("name");
					int priority = childObj.optInt("priority");
					int type = childObj.optInt("type");
					// Missing numeric keys default through optInt to 0 and through optDouble to
					// NaN, so an advertiser without a weight carries NaN.
					double weight = childObj.optDouble("weight");
					int isNative = childObj.optInt("isNative");
					advertiser.advertiserId = advertiserId;
					advertiser.name = name;
					advertiser.weight = weight;
					advertiser.priority = priority;
					advertiser.type = type;
					advertiser.isNative = isNative;
					List<AdPlace> adPlaces = new ArrayList<AdPlace>();
					JSONArray adPlaceArr = childObj.optJSONArray("adplaces");
					if (adPlaceArr != null && adPlaceArr.length() > 0) {
						for (int j = 0; j < adPlaceArr.length(); j++) {
							AdPlace adPlace = new AdPlace();
							JSONObject subChildObj = adPlaceArr.optJSONObject(j);
							String appId = subChildObj.optString("appId");
							String adPlaceId = subChildObj.optString("adPlaceId");
							String _advertiserId = subChildObj.optString("advertiserId");
							int _type = subChildObj.optInt("type");
							adPlace.adPlaceId = adPlaceId;
							adPlace.appId = appId;
							adPlace.advertiserId = _advertiserId;
							adPlace.type = _type;
							adPlaces.add(adPlace);
						}
						// The key joins the name with the first ad place's type, so name abc and
						// type 2 give abc_2; it stays unset when there are no ad places.
						advertiser.typeKey=advertiser.name+"_"+adPlaces.get(0).type;
					}
					advertiser.adplaces = adPlaces;
					advertisers.add(advertiser);
				}
			}
			// Top-level fields are read even when no advertisers were present.
			adRation.frequencyDay = jsonObj.optInt("frequencyDay");
			adRation.frequencyHour = jsonObj.optInt("frequencyHour");
			adRation.frequencyMin = jsonObj.optInt("frequencyMin");
			adRation.ret = jsonObj.optInt("ret");
		    adRation.closeADVEntry=jsonObj.optBoolean("closeADVEntry");
			adRation.uuid = jsonObj.optString("uuid");
			adRation.advertiser = advertisers;
		return adRation;
	}

	public FRequest getFRequest(JSONObject jsonObj)
	{
		// Returns null for a null input, otherwise an object whose missing counters default to 0.
		FRequest fRequest = null;
		if (jsonObj != null) {
			fRequest = new FRequest();
			fRequest.day = jsonObj.optString("day");
			fRequest.hour = jsonObj.optString("hour");
			fRequest.minute = jsonObj.optString("minute");
			fRequest.dayCount = jsonObj.optInt("dayCount");
			fRequest.hourCount = jsonObj.optInt("hourCount");
			fRequest.minCount = jsonObj.optInt("minCount");
		}
		return fRequest;
	}
}
