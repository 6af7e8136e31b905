package com.jalrorex.app.entity;

import java.util.List;

/**
 * Wraps the route schemes; the list stays null until setScheme is called.
 */
public class InterchangeRoutes
{
	private List<InterchangeScheme> scheme;

	public List<InterchangeScheme> getScheme()
	{
		return scheme;
	}

	public void setScheme(List<InterchangeScheme> scheme)
	{
		this.scheme = scheme;
	}
}
