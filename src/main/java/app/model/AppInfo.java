/*
 * Plain data holder for one app entry: an integer id and five strings, each kept in a public field
 * that also has a matching getter and setter.
 */
package app.model;

public class AppInfo
{
	/**
	 * Nothing here validates or sets defaults, so each string starts as null and the id as 0 until
	 * set, whether through a field or a setter.
	 */
	public int app_id;
	public String app_name;
	public String app_acc;
	public String app_banner;
	public String app_link;
	public String app_logo;
	public int getApp_id() {
		return app_id;
	}
	public void setApp_id(int app_id) {
		this.app_id = app_id;
	}
	public String getApp_name() {
		return app_name;
	}
	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}
	public String getApp_acc() {
		return app_acc;
	}
	public void setApp_acc(String app_acc) {
		this.app_acc = app_acc;
	}
	public String getApp_banner() {
		return app_banner;
	}
	public void setApp_banner(String app_banner) {
		this.app_banner = app_banner;
	}
	public String getApp_link() {
		return app_link;
	}
	public void setApp_link(String app_link) {
		this.app_link = app_link;
	}
	public String getApp_logo() {
		return app_logo;
	}
	public void setApp_logo(String app_logo) {
		this.app_logo = app_logo;
	}
}
