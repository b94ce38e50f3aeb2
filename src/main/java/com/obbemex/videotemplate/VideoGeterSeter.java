package com.obbemex.videotemplate;

/**
 * Holder for one video of a category, as the web API lists it.
 */
public class VideoGeterSeter {

	String id ;
	String video ;
	String ytcode ;
	String name ;
	String description ;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id=id;
	}

	public String getVideo()
	{
		return video;
	}

	public void setVideo(String video)
	{
		this.video=video;
	}

	public String getYtcode()
	{
		return ytcode;
	}

	public void setYtcode(String ytcode)
	{
		this.ytcode=ytcode;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name=name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description=description;
	}
}
