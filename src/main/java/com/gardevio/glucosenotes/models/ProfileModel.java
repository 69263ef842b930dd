package com.gardevio.glucosenotes.models;

/**
 * The user profile, a row of the profile table. Age, sex, height and weight are kept as the
 * strings the user typed.
 */
public class ProfileModel {

    private int id;
    private String name;
    private String age;
    private String sex;
    private String height;
    private String weight;

    public ProfileModel() {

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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
