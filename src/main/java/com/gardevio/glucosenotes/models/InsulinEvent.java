package com.gardevio.glucosenotes.models;

/**
 * A row of the insulinevent table: an insulin event name and its short form.
 */
public class InsulinEvent {

    private int id;
    private String name;
    private String nameshort;

    public InsulinEvent() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameshort() {
        return nameshort;
    }

    public void setNameshort(String nameshort) {
        this.nameshort = nameshort;
    }
}
