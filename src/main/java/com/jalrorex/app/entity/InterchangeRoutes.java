/*
 * Wraps a list of Baidu map transit route lines as one bean property that is written and read only
 * through its getter and setter.
 */
package com.jalrorex.app.entity;

import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

public class InterchangeRoutes
{
	private List<TransitRouteLine> scheme;

	public List<TransitRouteLine> getScheme()
	{
		return scheme;
	}

	public void setScheme(List<TransitRouteLine> scheme)
	{
		this.scheme = scheme;
	}
}
