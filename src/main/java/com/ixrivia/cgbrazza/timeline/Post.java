/*
 * Plain holder for one timeline post, filled field by field through setters, with every value kept
 * as a string, counts included. Only content, from_name, the two counts, the two links and name
 * can be read back through getters.
 */
package com.ixrivia.cgbrazza.timeline;

/**
 * Un post du fil de la page, tel que ParserTimeLine le lit.
 */
public class Post
{
	private String content, type, created_time, updated_time;
	private String from_id, from_name, from_categorie;
	/**
	 * The counts are strings so TimeLineFragment can pass them straight to TextView.setText; an
	 * int there would be taken as a resource id.
	 */
	private String nb_i_like, nb_comment;
	private String link_image_post, link_post, name, caption, description, icon;

	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }

	public void setType(String type) { this.type = type; }
	public void setCreated_time(String created_time) { this.created_time = created_time; }
	public void setUpdated_time(String updated_time) { this.updated_time = updated_time; }

	public void setFrom_id(String from_id) { this.from_id = from_id; }
	public String getFrom_name() { return from_name; }
	public void setFrom_name(String from_name) { this.from_name = from_name; }
	public void setFrom_categorie(String from_categorie) { this.from_categorie = from_categorie; }

	public String getNb_i_like() { return nb_i_like; }
	public void setNb_i_like(String nb_i_like) { this.nb_i_like = nb_i_like; }
	public String getNb_comment() { return nb_comment; }
	public void setNb_comment(String nb_comment) { this.nb_comment = nb_comment; }

	public String getLink_image_post() { return link_image_post; }
	public void setLink_image_post(String link_image_post) { this.link_image_post = link_image_post; }
	public String getLink_post() { return link_post; }
	public void setLink_post(String link_post) { this.link_post = link_post; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setCaption(String caption) { this.caption = caption; }
	public void setDescription(String description) { this.description = description; }
	public void setIcon(String icon) { this.icon = icon; }
}
