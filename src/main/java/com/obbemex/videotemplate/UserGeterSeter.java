/*
 * Holds a single user id string, with a plain getter and setter.
 */
package com.obbemex.videotemplate;

public class UserGeterSeter {

	String id ;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id=id;
	}
}
