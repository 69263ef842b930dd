/*
 * Holds one note as a serializable value object: an integer id, a Joda date and a time kept as
 * separate local values with no time zone, the owning user's id, and text for a title, a
 * description and three options. Each of these is read and written through a plain getter and
 * setter.
 */
package com.gardevio.glucosenotes.models;

import java.io.Serializable;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class NotesModel implements Serializable {

    private int id;
    private LocalDate mDate;
    private LocalTime mTime;
    private int mUserid;
    private String notestitle;
    private String notesdesc;
    private String notesoption1;
    private String notesoption2;
    private String notesoption3;
    private String notesreminder;
    private String notestag;
    private String notespicture;
    private byte[] generalimage;

    /**
     * Fixed so that Java serialization compares a stored stream against this value rather than
     * against one computed from the class shape, which would change whenever members are added or
     * removed.
     */
    private static final long serialVersionUID = 3505938536179976398L;

    /**
     * Leaves every field at its default, 0 for the ints and null for the rest, so callers fill
     * values in through the setters.
     */
    public NotesModel(){

    }

    /**
     * Sets id, date, time, user id, title, description and the three options. Every field without
     * a parameter here stays null.
     */
    public NotesModel(int _id, LocalDate date, LocalTime time,int userid, String title, String desc ,String option1,String option2,String option3) {
        super();
        this.id = _id;
        this.mDate = date;
        this.mTime = time;
        this.mUserid = userid;
        this.notestitle = title;
        this.notesdesc=desc;
        this.notesoption1 = option1;
        this.notesoption2 = option2;
        this.notesoption3 = option3;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public LocalDate getDate() {
        return mDate;
    }

    public void setDate(LocalDate date) {
        this.mDate = date;
    }

    public LocalTime getTime() {
        return mTime;
    }

    public void setTime(LocalTime time) {
        this.mTime = time;
    }


    public int getUserid() {
        return mUserid;
    }

    public void setUserid(int userid) {
        this.mUserid = userid;
    }

    public String getTitle() {
        return notestitle;
    }

    public void setTitle(String title) {
        this.notestitle = title;
    }

    public String getDesc() { return notesdesc; }

    public void setDesc(String desc) { this.notesdesc = desc; }

    public String getOption1() {
        return notesoption1;
    }

    public void setOption1(String option1) {
        this.notesoption1 = option1;
    }

    public String getOption2() {
        return notesoption2;
    }

    public void setOption2(String option2) {
        this.notesoption2 = option2;
    }

    public String getOption3() {
        return notesoption3;
    }

    public void setOption3(String option3) {
        this.notesoption3 = option3;
    }


}
