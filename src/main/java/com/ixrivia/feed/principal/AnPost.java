/*
 * Holder for one page post as read for the main feed: string fields plus the likers' names and ids
 * as two lists. Every field has a setter, and picture is the only one with a getter.
 */
package com.ixrivia.feed.principal;

import java.util.ArrayList;

/**
 * Un post du fil de la page, tel que FeedPrincipal et ParserFluxPrincipal le lisent.
 */
public class AnPost
{
	private String message, link, picture, name, caption, description, icon, type, created_time, name_from, id_from, count;
	/**
	 * The setters keep the caller's lists themselves, not copies, so later changes to those lists
	 * show through here.
	 */
	private ArrayList<String> name_like, id_like;

	public void setMessage(String message) { this.message = message; }
	public void setLink(String link) { this.link = link; }
	public String getPicture() { return picture; }
	public void setPicture(String picture) { this.picture = picture; }
	public void setName(String name) { this.name = name; }
	public void setCaption(String caption) { this.caption = caption; }
	public void setDescription(String description) { this.description = description; }
	public void setIcon(String icon) { this.icon = icon; }
	public void setType(String type) { this.type = type; }
	public void setCreated_time(String created_time) { this.created_time = created_time; }
	public void setName_from(String name_from) { this.name_from = name_from; }
	public void setId_from(String id_from) { this.id_from = id_from; }
	public void setName_like(ArrayList<String> name_like) { this.name_like = name_like; }
	public void setId_like(ArrayList<String> id_like) { this.id_like = id_like; }
	public void setCount(String count) { this.count = count; }
}
