package com.gardevio.glucosenotes.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * One diary entry, a row of the [Event] table: date, time, type and subtype, blood sugar, insulin
 * units, amount and a description. Parcelable (not Serializable), so it travels as the "EVENT"
 * extra; date and time are parcelled as ISO strings.
 */
public class Event implements Parcelable {

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    private long id;
    private LocalDate date;
    private LocalTime time;
    private int type;
    private int subType;
    private double bloodsugar;
    private double insulinunits;
    private double amount;
    private String description;

    /**
     * A new, unsaved event (id 0) dated now.
     */
    public Event() {
        this.date = LocalDate.now();
        this.time = LocalTime.now();
    }

    public Event(long id, LocalDate date, LocalTime time, int type, int subType, double bloodsugar,
                 double insulinunits, double amount, String description) {
        this.id = id;
        this.date = date;
        this.time = time;
        this.type = type;
        this.subType = subType;
        this.bloodsugar = bloodsugar;
        this.insulinunits = insulinunits;
        this.amount = amount;
        this.description = description;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private Event(Parcel in) {
        id = in.readLong();
        String d = in.readString();
        date = d == null ? null : LocalDate.parse(d);
        String t = in.readString();
        time = t == null ? null : LocalTime.parse(t);
        type = in.readInt();
        subType = in.readInt();
        bloodsugar = in.readDouble();
        insulinunits = in.readDouble();
        amount = in.readDouble();
        description = in.readString();
    }

    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public LocalTime getTime() {
        return time;
    }

    public void setTime(LocalTime time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public double getBloodsugar() {
        return bloodsugar;
    }

    public void setBloodsugar(double bloodsugar) {
        this.bloodsugar = bloodsugar;
    }

    public double getInsulinunits() {
        return insulinunits;
    }

    public void setInsulinunits(double insulinunits) {
        this.insulinunits = insulinunits;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(date == null ? null : date.toString());
        dest.writeString(time == null ? null : time.toString());
        dest.writeInt(type);
        dest.writeInt(subType);
        dest.writeDouble(bloodsugar);
        dest.writeDouble(insulinunits);
        dest.writeDouble(amount);
        dest.writeString(description);
    }
}
