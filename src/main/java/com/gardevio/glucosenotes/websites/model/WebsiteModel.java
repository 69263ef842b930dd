package com.gardevio.glucosenotes.websites.model;

/**
 * A saved website, a row of the websites table; lastedit is epoch milliseconds. The row id is the
 * public long field id, which Kotlin reads as model.id (a Long, as delWebsite takes). getId()
 * gives it as an int, the type the Java adapter, its listener and the "websiteid" extra use.
 */
public class WebsiteModel {

    public long id;
    private String name;
    private String description;
    private String weblink;
    private String picture;
    private String option;
    private String optiontwo;
    private long lastedit;

    public WebsiteModel() {

    }

    public int getId() {
        return (int) id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWeblink() {
        return weblink;
    }

    public void setWeblink(String weblink) {
        this.weblink = weblink;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getOptiontwo() {
        return optiontwo;
    }

    public void setOptiontwo(String optiontwo) {
        this.optiontwo = optiontwo;
    }

    public long getLastedit() {
        return lastedit;
    }

    public void setLastedit(long lastedit) {
        this.lastedit = lastedit;
    }
}
