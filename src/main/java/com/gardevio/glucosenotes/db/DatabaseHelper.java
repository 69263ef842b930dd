/*
 * Defines the app's SQLite schema as string constants and builds it through Android's
 * SQLiteOpenHelper. The constructor names the file and schema version. onConfigure turns on
 * foreign keys for writable connections. onCreate builds every table for a new install and seeds
 * one website row and one recipe category. onUpgrade brings an older file forward by falling
 * through its version cases. Column-name constants are public so other code can read and write the
 * same tables. The two Joda formatters fix the text form used for dates and times. The context
 * kept by the constructor is needed later to read the localized category title during creation and
 * upgrade.
 */
package com.gardevio.glucosenotes.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.gardevio.glucosenotes.R;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Nothing opens at construction: SQLiteOpenHelper calls onConfigure, then onCreate or onUpgrade,
 * only when a connection is first requested, and it runs onCreate and onUpgrade inside its own
 * transaction.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";

    // Database Version
    private static final int DATABASE_VERSION = 9;

    /**
     * Name of the file in the app's database directory; a different name would point the helper at
     * a new file, which goes through onCreate instead of onUpgrade.
     */
    public static final String DATABASE_NAME = "Insulindatabase.db";

    //Reminders table
    public static final String TABLE_REMINDERS = "remindtable";

    /**
     * KEY_ID is declared INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid,
     * and an id freed by deleting the highest row can be handed out again.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    /**
     * In remindtable the date column is TEXT while the time column is INTEGER, so the two are
     * stored in different forms.
     */
    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    /**
     * repeat and active are declared BOOLEAN, which SQLite keeps as numbers; a Boolean put through
     * ContentValues is stored as 1 or 0.
     */
    public static final String KEY_REPEAT = "repeat";
    public static final String KEY_REPEAT_NO = "repeat_no";
    public static final String KEY_REPEAT_TYPE = "repeat_type";
    public static final String KEY_VOICE = "voice";
    public static final String KEY_PHOTO = "photo";
    public static final String KEY_ACTIVE = "active";
    public static final String KEY_TYPE = "type";
    /**
     * Dose and option columns are TEXT NOT NULL DEFAULT '', so a value left out of an insert reads
     * back as an empty string rather than null.
     */
    public static final String KEY_DOSE_QUANTITY = "dquantity";
    public static final String KEY_DOSE_UNITS = "dunits";
    public static final String KEY_OPTION_ONE = "option1";
    public static final String KEY_OPTION_TWO = "option2";
    public static final String KEY_OPTION_THREE = "option3";
    public static final String KEY_OPTION_FOUR = "option4";
    public static final String KEY_OPTION_FIVE = "option5";

    //Condition events table
    public static final String DB_TABLE_INSULIN_EVENT = "insulinevent";
    /**
     * COLUMN_IDD and COLUMN_ID_INSULIN both hold "_id"; the condition event create statement
     * builds its key from COLUMN_IDD.
     */
    public static final String COLUMN_IDD = "_id";
    public static final String COLUMN_ID_INSULIN = "_id";
    /**
     * Both condition event text columns default to '' and reject null.
     */
    public static final String COLUMN_EVENT_NAME = "eventname";
    public static final String COLUMN_EVENT_SHORT = "eventshort";

    //table blood pressure
    private static final String DB_TABLE_BLOODPRESSURE = "bloodpressure";

    /**
     * "_id" is the key column name that Android's CursorAdapter expects, and most tables here use
     * it; the blood pressure readings and dates are declared text, so they are stored and sorted
     * as strings.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_PULSE = "pulse";
    public static final String COLUMN_SYS_PRESSURE = "sys";
    public static final String COLUMN_DIAS_PRESSURE = "dias";
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_UID = "uid";
    /**
     * The blood pressure table stores date_short beside date, each as its own text column; nothing
     * here derives one from the other.
     */
    public static final String COLUMN_DATE_SHORT = "date_short";
    /**
     * short_note is the only blood pressure column with NOT NULL DEFAULT '', so it reads back as
     * '' when left out.
     */
    public static final String COLUMN_SHORT_NOTE = "short_note";

    //table Profile Information
    public static final String TABLE_PROFILE = "profile";
    /**
     * CREATE_TABLE_PROFILE builds its name column from COLUMN_NAME ("name"), not from CULOMN_NAME
     * ("user_name").
     */
    public static final String COLUMN_NAME = "name";
    public static final String CULOMN_NAME = "user_name";
    public static final String CULOMN_AGE = "user_age";
    public static final String CULOMN_SEX = "user_sex";
    /**
     * Height and weight are FLOAT columns, while age and sex are plain text.
     */
    public static final String CULOMN_HEIGHT = "user_height";
    public static final String CULOMN_WEIGHT = "user_weight";
    /**
     * When an insert leaves test_date out, SQLite fills in CURRENT_TIMESTAMP, which is UTC text in
     * the form YYYY-MM-DD HH:MM:SS.
     */
    public static final String CULOMN_DATE = "test_date";

    public static final String CULOMN_BMI_RESULT = "user_bmi_result";

    public static final String COLUMN_BIRTHDATE = "birthdate";
    public static final String COLUMN_CITY = "city";
    public static final String COLUMN_STREET = "street";
    public static final String COLUMN_POSTCODE = "postcode";
    public static final String COLUMN_INSURANCE = "insurance";
    public static final String COLUMN_INSURANCENUMBER = "insurancenumb";

    //Table glucose(blood sugar) events
    public static final String DBT_EVENT = "[Event]",
            DBC_EVENT_ROW_ID = "[ROWID]",
            DBC_EVENT_DATE = "[Date]",
            DBC_EVENT_TIME = "[Time]",
            DBC_EVENT_TYPE = "[TypeKey]",
            DBC_EVENT_SUBTYPE = "[SubTypeKey]",
            DBC_EVENT_BLOODSUGAR = "[Calories]",
            DBC_EVENT_INSULINUNITS = "[Carbohydrates]",
            DBC_EVENT_AMOUNT = "[Amount]",
            DBC_EVENT_DESC = "[Description]";

    /*
    main notes table
     */
    public static final String TABLE_NOTES = "notestable";
    public static final String COLUMN_NOTESID = "_id";
    /**
     * The brackets are SQLite identifier quotes, so the stored columns are named Date and Time,
     * and a cursor reports them without the brackets.
     */
    public static final String COLUMN_NOTESDATE = "[Date]";
    public static final String COLUMN_NOTESTIME = "[Time]";
    /**
     * userid is INTEGER NOT NULL DEFAULT 0, so a note inserted without a user gets 0.
     */
    public static final String COLUMN_NOTESUSERID = "userid";
    public static final String COLUMN_NOTESTITLE = "title";
    public static final String COLUMN_NOTESDESC = "the_desc";
    public static final String COLUMN_NOTESOPTION1 = "option1";
    public static final String COLUMN_NOTESOPTION2 = "option2";
    public static final String COLUMN_NOTESOPTION3 = "option3";
    /**
     * Picture, reminder and tag are text columns defaulting to ''.
     */
    public static final String COLUMN_NOTESPICTURE = "notespicture";
    public static final String COLUMN_NOTESREMINDER = "notesreminder";
    public static final String COLUMN_NOTESTAG = "notestag";

    /*
    main medicine notes table
     */
    public static final String TABLE_MEDICINE = "notestable";
    /**
     * TABLE_MEDICINE holds the same table name as TABLE_NOTES, and these constants repeat the note
     * column names, so both sets address the one notestable.
     */
    public static final String COLUMN_MEDICINEID = "_id";
    public static final String COLUMN_MEDICINEDATE = "[Date]";
    public static final String COLUMN_MEDICINETIME = "[Time]";
    public static final String COLUMN_MEDICINEUSERID = "userid";
    public static final String COLUMN_MEDICINETITLE = "title";
    public static final String COLUMN_MEDICINEDESC = "the_desc";
    public static final String COLUMN_MEDICINEOPTION1 = "option1";
    public static final String COLUMN_MEDICINEOPTION2 = "option2";
    public static final String COLUMN_MEDICINEOPTION3 = "option3";
    public static final String COLUMN_MEDICINEOPTION4 = "option4";
    public static final String COLUMN_MEDICINEOPTION5 = "option5";
    public static final String COLUMN_MEDICINEOPTION6 = "option6";
    public static final String COLUMN_MEDICINEPICTURE = "notespicture";
    public static final String COLUMN_MEDICINEREMINDER = "notesreminder";
    public static final String COLUMN_MEDICINETAG = "notestag";

    /*
    medicaments table
     */
    public static final String COLUMN_ID_MEDICAMENT = "_id";
    /**
     * The medicaments table takes its key name from COLUMN_MEDICINEID ("_id"); name, dose, date,
     * short date and time are all text defaulting to ''.
     */
    public static final String COLUMN_MEDICAMENT_NAME = "mediname";
    public static final String COLUMN_MEDICAMENT_DOSIS = "medidosis";
    public static final String COLUMN_MEDICAMENTS_DATE = "date";
    public static final String COLUMN_MEDICAMENTS_DATE_SHORT = "date_short";
    public static final String COLUMN_MEDICAMENTS_TIME = "time";

    /*
    Websites table
     */
    public static final String TABLE_WEBSITES = "websites";
    /**
     * The create statement stores web_date as NUMERIC, and the seeding code puts
     * System.currentTimeMillis there, so the seeded row holds epoch milliseconds.
     */
    public static final String COLUMN_ID_WEBSITE = "_id";
    public static final String COLUMN_NAME_WEBSITE = "name";
    public static final String COLUMN_EMAIL = "e_mail";
    public static final String COLUMN_WEBSITEWEBLINK = "web_weblink";
    public static final String COLUMN_WEBSITEDESCRIPTION = "web_desc";
    public static final String COLUMN_WEBSITEPICTURE = "web_picture";
    public static final String COLUMN_WEBSITEOPTION = "web_option";
    public static final String COLUMN_WEBSITEOPTIONTWO = "web_optiontwo";
    public static final String COLUMN_DATE_WEBSITE = "web_date";

    /*
    nutrition table
     */
    public static final String TABLE_NUTRITION = "nutrition";
    /**
     * Every nutrient value is declared TEXT NOT NULL DEFAULT '', so values come back as strings
     * and sort as text; only favorit is INTEGER, defaulting to 0.
     */
    public static final String COLUMN_NUTRITIONID = "_id";
    public static final String COLUMN_NUTRITIONNAME = "name";
    public static final String COLUMN_NUTRITIONSYNONYM = "synonym";
    public static final String COLUMN_NUTRITIONUNIT = "unit";
    public static final String COLUMN_NUTRITIONCARBOHYDTRATE = "carbohydrate";
    public static final String COLUMN_NUTRITIONENERGIEKCAL = "energiekcal";
    public static final String COLUMN_NUTRITIONENERGIEKCJ = "energiekj";
    public static final String COLUMN_NUTRITIONFAT = "fat";
    public static final String COLUMN_NUTRITIONPROTEIN = "protein";
    public static final String COLUMN_NUTRITIONSALT = "salt";
    public static final String COLUMN_NUTRITIONSODIUM = "sodidum";
    public static final String COLUMN_NUTRITIONSUGAR = "sugar";
    public static final String COLUMN_NUTRITIONFAVORIT = "favorit";
    public static final String COLUMN_NUTRITIONOPTION1 = "option1";
    public static final String COLUMN_NUTRITIONOPTION2 = "option2";
    public static final String COLUMN_NUTRITIONOPTION3 = "option3";


    /**
     * Recipes point at categories through catid; both tables use "id" as their key instead of the
     * "_id" used by most other tables here.
     */
    public static final String RECIPES_TABLE = "recipes";

    public static final String RECIPESTABLE_ID = "id";
    public static final String RECIPESTABLE_TITLE = "title";
    public static final String RECIPESTABLE_DESCRIPTION = "description";
    /**
     * datetime is NUMERIC with no default, so it is null unless a caller sets it.
     */
    public static final String RECIPESTABLE_DATETIME= "datetime";
    public static final String RECIPESTABLE_PICTURE = "picture";
    /**
     * catid is a foreign key to recipescats(id); because onConfigure switches foreign keys on,
     * writing a catid with no matching category row fails.
     */
    public static final String RECIPESTABLE_CATID = "catid";
    public static final String RECIPESTABLE_OPTION1 = "option1";
    public static final String RECIPESTABLE_OPTION2 = "option2";
    public static final String RECIPESTABLE_OPTION3 = "option3";
    public static final String RECIPESTABLE_OPTION4 = "option4";

    /**
     * onCreate and the version 8 upgrade step each insert one row here, titled with the localized
     * general category string.
     */
    public static final String RECIPESCAT_TABLE = "recipescats";

    public static final String RECIPESCAT_ID = "id";
    public static final String RECIPESCAT_TITLE = "title";
    public static final String RECIPESCAT_PICTURE = "picture";
    public static final String RECIPESCAT_OPTION1 = "option1";
    public static final String RECIPESCAT_OPTION2 = "option2";
    public static final String RECIPESCAT_OPTION3 = "option3";
    public static final String RECIPESCAT_OPTION4 = "option4";
    public static final String RECIPESCAT_OPTION5 = "option5";
    public static final String RECIPESCAT_OPTION6 = "option6";




    // Database creation sql statement
    private static final String CREATE_TABLE_MEDICINE = "CREATE TABLE "
            + TABLE_MEDICINE + "(" + COLUMN_MEDICINEID
            + " integer primary key autoincrement ,"
            + COLUMN_MEDICINEDATE
            + " DATE NOT NULL, " + COLUMN_MEDICINETIME
            + " TIME NOT NULL, " + COLUMN_MEDICINEUSERID
            + " INTEGER NOT NULL DEFAULT 0, " + COLUMN_MEDICINETITLE
            + " text NOT NULL DEFAULT '',"
            + COLUMN_MEDICINEDESC
            + " text NOT NULL DEFAULT '',"
            + COLUMN_MEDICINEOPTION1
            + " TEXT NOT NULL DEFAULT '',"
            +  COLUMN_MEDICINEOPTION2
            + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_MEDICINEOPTION3
            + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_MEDICINEOPTION4
            + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_MEDICINEOPTION5
            + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_MEDICINEOPTION6
            + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_MEDICINEPICTURE
            + " TEXT NOT NULL DEFAULT '', "
            + COLUMN_MEDICINEREMINDER
            + " TEXT NOT NULL DEFAULT '', "
            + COLUMN_MEDICINETAG + " TEXT NOT NULL DEFAULT ''" + ");";

    // Database creation sql statement
    private static final String CREATE_TABLE_NOTES = "CREATE TABLE "
            + TABLE_NOTES + "(" + COLUMN_NOTESID
            + " integer primary key autoincrement ,"
            + COLUMN_NOTESDATE
            + " DATE NOT NULL, " + COLUMN_NOTESTIME
            + " TIME NOT NULL, " + COLUMN_NOTESUSERID
            + " INTEGER NOT NULL DEFAULT 0, " + COLUMN_NOTESTITLE
            + " text NOT NULL DEFAULT '',"
            + COLUMN_NOTESDESC
            + " text NOT NULL DEFAULT '',"
            + COLUMN_NOTESOPTION1
            + " TEXT NOT NULL DEFAULT '',"
            +  COLUMN_NOTESOPTION2
            + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_NOTESOPTION3
            + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_NOTESPICTURE
            + " TEXT NOT NULL DEFAULT '', "
            + COLUMN_NOTESREMINDER
            + " TEXT NOT NULL DEFAULT '', "
            + COLUMN_NOTESTAG + " TEXT NOT NULL DEFAULT ''" + ");";


    // Database DBT_EVENT table creation sql statement
    private static final String SQL_CREATE_DBT_EVENT = "CREATE TABLE "
            + DBT_EVENT
            + " ("
            + DBC_EVENT_DATE
            + " DATE NOT NULL, "
            + DBC_EVENT_TIME
            + " TIME NOT NULL, "
            + DBC_EVENT_TYPE
            + " INTEGER NOT NULL DEFAULT 5, "
            + DBC_EVENT_SUBTYPE
            + " INTEGER NOT NULL DEFAULT 0, "
            + DBC_EVENT_BLOODSUGAR
            + " DOUBLE NOT NULL DEFAULT 0, "
            + DBC_EVENT_INSULINUNITS
            + " DOUBLE NOT NULL DEFAULT 0, "
            + DBC_EVENT_AMOUNT
            + " DOUBLE NOT NULL DEFAULT 0, "
            + DBC_EVENT_DESC
            + " TEXT (1000) "
            + " );";

    // Database DBI_EVENT_DATE_COLUMN creation sql statement
    private static final String SQL_CREATE_DBI_EVENT_DATE = "CREATE INDEX [EventDateIndex] ON "
            + DBT_EVENT + " (" + DBC_EVENT_DATE + " ASC);";

    // Database DBI_EVENT_TYPE_COLUMN creation sql statement
    private static final String SQL_CREATE_DBI_EVENT_TYPE = "CREATE INDEX [EventTypeIndex] ON "
            + DBT_EVENT + " (" + DBC_EVENT_TYPE + " ASC);";

    // Database profile table creation sql statement
    private static final String CREATE_TABLE_PROFILE =
            "CREATE TABLE " + TABLE_PROFILE + "(" + COLUMN_ID
                    + " integer primary key autoincrement ,"
                    + COLUMN_NAME
                    + " text," +  CULOMN_AGE
                    + " text," + CULOMN_SEX
                    + " text," + CULOMN_HEIGHT
                    + " FLOAT," + CULOMN_WEIGHT
                    + " FLOAT," + CULOMN_DATE
                    + " DATETIME DEFAULT CURRENT_TIMESTAMP);";


    // Database websites table creation sql statement
    private static final String CREATE_TABLE_WEBSITES
            = "CREATE TABLE " + TABLE_WEBSITES + "(" + COLUMN_ID_WEBSITE
            + " integer primary key autoincrement ,"
            + COLUMN_NAME_WEBSITE + " text NOT NULL DEFAULT '',"
            + COLUMN_WEBSITEDESCRIPTION + " text NOT NULL DEFAULT '',"
            + COLUMN_WEBSITEWEBLINK + " text NOT NULL DEFAULT '',"
            + COLUMN_WEBSITEPICTURE + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_WEBSITEOPTION + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_WEBSITEOPTIONTWO + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_DATE_WEBSITE + " NUMERIC" + ");";

    // Database nutrition table creation sql statement
    public static final String CREATE_TABLE_NUTRITION
            = "CREATE TABLE " + TABLE_NUTRITION + "(" + COLUMN_NUTRITIONID
            + " integer primary key autoincrement ,"
            + COLUMN_NUTRITIONNAME + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_NUTRITIONSYNONYM + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_NUTRITIONUNIT + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_NUTRITIONCARBOHYDTRATE + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_NUTRITIONENERGIEKCAL + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_NUTRITIONENERGIEKCJ + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_NUTRITIONFAT + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_NUTRITIONPROTEIN + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_NUTRITIONSALT + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_NUTRITIONSODIUM + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_NUTRITIONSUGAR + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_NUTRITIONFAVORIT + " INTEGER NOT NULL DEFAULT 0,"
            + COLUMN_NUTRITIONOPTION1
            + " TEXT NOT NULL DEFAULT '',"
            +  COLUMN_NUTRITIONOPTION2
            + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_NUTRITIONOPTION3 + " TEXT NOT NULL DEFAULT ''"+");";


    /**
     * IF NOT EXISTS lets onUpgrade run this on a file that already has the table without raising
     * an error; the same holds for the category statement below.
     */
    public static final String CREATE_RECIPES_TABLE
            = "CREATE TABLE IF NOT EXISTS " + RECIPES_TABLE + " ("
            + RECIPESTABLE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
            + RECIPESTABLE_TITLE + " TEXT NOT NULL DEFAULT '', "
            + RECIPESTABLE_DESCRIPTION + " TEXT NOT NULL DEFAULT '', "
            + RECIPESTABLE_DATETIME + " NUMERIC, "
            + RECIPESTABLE_PICTURE + " TEXT NOT NULL DEFAULT '', "
            + RECIPESTABLE_CATID + " INTEGER,"
            + RECIPESTABLE_OPTION1 + " TEXT NOT NULL DEFAULT '', "
            + RECIPESTABLE_OPTION2 + " TEXT NOT NULL DEFAULT '', "
            + RECIPESTABLE_OPTION3 + " TEXT NOT NULL DEFAULT '', "
            + RECIPESTABLE_OPTION4 + " TEXT NOT NULL DEFAULT '', "
            + "FOREIGN KEY(" + RECIPESTABLE_CATID + ") REFERENCES "
            + RECIPESCAT_TABLE + "(" + RECIPESCAT_ID
            + ") "
            + ");";

    //******************** Create table command for recipes category ******************//
    public static final String CREATE_RECIPESCATS_TABLE
            = "CREATE TABLE IF NOT EXISTS " + RECIPESCAT_TABLE + " ("
            + RECIPESCAT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
            + RECIPESCAT_TITLE + " TEXT NOT NULL DEFAULT '', "
            + RECIPESCAT_PICTURE + " TEXT NOT NULL DEFAULT '', "
            + RECIPESCAT_OPTION1 + " TEXT NOT NULL DEFAULT '', "
            + RECIPESCAT_OPTION2 + " TEXT NOT NULL DEFAULT '', "
            + RECIPESCAT_OPTION3 + " TEXT NOT NULL DEFAULT '', "
            + RECIPESCAT_OPTION4 + " TEXT NOT NULL DEFAULT '', "
            + RECIPESCAT_OPTION5 + " TEXT NOT NULL DEFAULT '', "
            + RECIPESCAT_OPTION6 + " TEXT NOT NULL DEFAULT ''"
            + ");";

    /**
     * Runs on every connection open, before onCreate, onUpgrade and onOpen; SQLite's foreign_keys
     * setting is per connection and off by default, so it must be set each time.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys = on;");
        }
    }

    /**
     * Set only by the constructor; onCreate and onUpgrade read R.string.general_cat through it for
     * the seeded category title.
     */
    private Context mContext;

    // Daily Date/Time formatter
    public static final DateTimeFormatter DB_DATE_FORMATTER = DateTimeFormat
            .forPattern("yyyy-MM-dd");
    /**
     * With the yyyy-MM-dd date pattern above, this gives fixed-width, zero-padded 24-hour text,
     * such as 21:05 for five past nine in the evening; text in these forms sorts in time order, so
     * string comparisons match chronological order.
     */
    public static final DateTimeFormatter DB_TIME_FORMATTER = DateTimeFormat
            .forPattern("HH:mm");

    /**
     * Passes the file name and schema version 9 with the default cursor factory; on first open, a
     * missing file goes through onCreate and a file at a lower version goes through onUpgrade.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }


    /**
     * There is no IF NOT EXISTS here, so running this on a file that already has remindtable
     * throws; both callers catch and print that exception.
     */
    public static String CREATE_REMINDERS_TABLE = "CREATE TABLE "
            + TABLE_REMINDERS + "(" + KEY_ID
            + " INTEGER PRIMARY KEY," + KEY_TITLE
            + " TEXT,"
            + KEY_DATE + " TEXT,"
            + KEY_TIME
            + " INTEGER,"
            + KEY_REPEAT + " BOOLEAN,"
            + KEY_REPEAT_NO + " INTEGER,"
            + KEY_REPEAT_TYPE + " TEXT,"
            + KEY_VOICE + " TEXT,"
            + KEY_PHOTO + " TEXT,"
            + KEY_ACTIVE + " BOOLEAN,"
            + KEY_TYPE + " TEXT,"
            + KEY_DOSE_QUANTITY + " TEXT NOT NULL DEFAULT '',"
            + KEY_DOSE_UNITS + " TEXT NOT NULL DEFAULT '',"
            + KEY_OPTION_ONE + " TEXT NOT NULL DEFAULT '',"
            + KEY_OPTION_TWO + " TEXT NOT NULL DEFAULT '',"
            + KEY_OPTION_THREE + " TEXT NOT NULL DEFAULT '',"
            + KEY_OPTION_FOUR + " TEXT NOT NULL DEFAULT '',"
            + KEY_OPTION_FIVE + " TEXT NOT NULL DEFAULT ''"
            + ")";

    // Table Condition events
    private static final String DB_TABLE_INSULIN_EVENT_CREATE = "create table "
            + DB_TABLE_INSULIN_EVENT + "("
            + COLUMN_IDD + " integer primary key autoincrement, "
            + COLUMN_EVENT_NAME + " TEXT NOT NULL DEFAULT '', "
            + COLUMN_EVENT_SHORT + " TEXT NOT NULL DEFAULT '');";


    // Database blood pressure table creation sql statement
    private static final String DB_BLOOD_PRESSURE_TABLE_CREATE = "create table "
            + DB_TABLE_BLOODPRESSURE + "("
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_PULSE + " text, "
            + COLUMN_SYS_PRESSURE + " text, "
            + COLUMN_DIAS_PRESSURE + " text, "
            + COLUMN_DATE + " text, "
            + COLUMN_TIME + " text, "
            + COLUMN_UID + " text, "
            + COLUMN_DATE_SHORT + " text, "
            + COLUMN_SHORT_NOTE + " TEXT NOT NULL DEFAULT '');";

    // Database medicaments table creation sql statement
    private static final String DB_TABLE_MEDICAMENT_EVENT = "medicaments";
    /**
     * The key column name comes from COLUMN_MEDICINEID, which is "_id" like the other medicament
     * keys.
     */
    private static final String DB_TABLE_MEDICAMENT_EVENT_CREATE = "create table "
            + DB_TABLE_MEDICAMENT_EVENT + "("
            + COLUMN_MEDICINEID + " integer primary key autoincrement, "
            + COLUMN_MEDICAMENT_NAME + " TEXT NOT NULL DEFAULT '', "
            + COLUMN_MEDICAMENT_DOSIS + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_MEDICAMENTS_DATE + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_MEDICAMENTS_DATE_SHORT + " TEXT NOT NULL DEFAULT '',"
            + COLUMN_MEDICAMENTS_TIME + " TEXT NOT NULL DEFAULT '');";

    /**
     * Called once, for a file that has no schema yet; every table of the current version is
     * created here rather than by replaying onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The finally block makes sure endTransaction runs when a statement throws; without the
        // success mark, the nested transaction rolls back and SQLiteOpenHelper's outer one fails
        // with it, so no part of the schema is kept.
        try {
            // [Event] is created first, with ascending indexes on [Date] and [TypeKey]. It
            // declares no primary key, so rows are addressed through SQLite's implicit rowid, the
            // name DBC_EVENT_ROW_ID holds. A row inserted without a type gets TypeKey 5, and its
            // three number columns get 0.
            db.beginTransaction();

            // create DBT_EVENT table
            db.execSQL(SQL_CREATE_DBT_EVENT);

            // create DBI_EVENT_DATE_COLUMN index
            db.execSQL(SQL_CREATE_DBI_EVENT_DATE);

            // create DBI_EVENT_TYPE_COLUMN index
            db.execSQL(SQL_CREATE_DBI_EVENT_TYPE);

            // Create Profile Information table
            db.execSQL(CREATE_TABLE_PROFILE);

            //Create condition event table
            db.execSQL(DB_TABLE_INSULIN_EVENT_CREATE);

            //Create blood pressure table
            db.execSQL(DB_BLOOD_PRESSURE_TABLE_CREATE);

            //create medicaments table
            db.execSQL(DB_TABLE_MEDICAMENT_EVENT_CREATE);

            //create notes table
            db.execSQL(CREATE_TABLE_NOTES);


            //create Websites  table
            db.execSQL(CREATE_TABLE_WEBSITES);

            // Nutrition, the website seed and reminders are wrapped, so a failure there is printed
            // and creation goes on; the other table statements are not wrapped, and any exception
            // from them ends onCreate and rolls everything back.
            try {
                db.execSQL(CREATE_TABLE_NUTRITION);

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Builds the single seeded website row, with every text field empty except the
                // name and the link.
                ContentValues values = new ContentValues();

                values.put(COLUMN_NAME_WEBSITE, "Wikipedia");
                values.put(COLUMN_WEBSITEDESCRIPTION, "");
                values.put(COLUMN_WEBSITEWEBLINK, "https://wikipedia.org");
                values.put(COLUMN_WEBSITEPICTURE, "");
                values.put(COLUMN_WEBSITEOPTION, "");
                values.put(COLUMN_WEBSITEOPTIONTWO, "");
                // Epoch milliseconds at creation time, stored in the NUMERIC web_date column.
                values.put(COLUMN_DATE_WEBSITE, System.currentTimeMillis());
                // SQLiteDatabase.insert reports a failed insert by returning -1 instead of
                // throwing; that result is not checked here.
                db.insert(TABLE_WEBSITES, null, values);

            } catch (Exception e) {
                e.printStackTrace();
            }


            // recipes is created before its parent, recipescats; this order works because SQLite
            // looks up a foreign key's parent table only when rows are written.
            db.execSQL(CREATE_RECIPES_TABLE);

            db.execSQL(CREATE_RECIPESCATS_TABLE);


            // Seeds one category with the localized general title. In the newly created table, the
            // first AUTOINCREMENT id is 1, so this row receives id 1.
            ContentValues values = new ContentValues();
            values.put(RECIPESCAT_TITLE, mContext.getResources().getString(R.string.general_cat));
            values.put(RECIPESCAT_PICTURE, "");
            // This insert is outside any inner try, like the two recipe statements above it.
            db.insert(RECIPESCAT_TABLE, null, values);

            try {
                // Reminders come last, so a failure here is printed after all other tables already
                // exist within the transaction.
                db.execSQL(CREATE_REMINDERS_TABLE);
            } catch (Exception e) {
                e.printStackTrace();
            }


            Log.d("Gardevio", "Database " + DATABASE_NAME + " created.");
            // Only a run that reaches this line commits; any exception before it skips the success
            // mark, and endTransaction then rolls back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }


    /**
     * SQLiteOpenHelper calls this inside its transaction when the stored version is lower than 9,
     * and records 9 after it returns. The switch has no break, so starting at case 6 runs the
     * steps for 6, 7 and 8 in order. Starting at 7 runs nutrition and then the case 8 steps. Any
     * other old version matches no case, and the schema is left as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Upgrade step by step from the old version; the cases fall through
        switch (oldVersion) {
            // Version 6 files gain the profile, condition event, blood pressure, medicaments,
            // notes and websites tables. These CREATE statements lack IF NOT EXISTS, so a table
            // that already exists throws; the exception is printed and the next step still runs.
            case 6:
                try {
                    db.execSQL(CREATE_TABLE_PROFILE);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    db.execSQL(DB_TABLE_INSULIN_EVENT_CREATE);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    db.execSQL(DB_BLOOD_PRESSURE_TABLE_CREATE);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    db.execSQL(DB_TABLE_MEDICAMENT_EVENT_CREATE);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    db.execSQL(CREATE_TABLE_NOTES);
                    // The log line is reached only when the notes table is created without an
                    // exception.
                    Log.d("Gardevio", "Database version updated from 6 to 7.");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    db.execSQL(CREATE_TABLE_WEBSITES);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Inserts the same seed row as onCreate; this runs whether or not the websites
                    // create above succeeded.
                    ContentValues values = new ContentValues();

                    values.put(COLUMN_NAME_WEBSITE, "Wikipedia");
                    values.put(COLUMN_WEBSITEDESCRIPTION, "");
                    values.put(COLUMN_WEBSITEWEBLINK, "https://wikipedia.org");
                    values.put(COLUMN_WEBSITEPICTURE, "");
                    values.put(COLUMN_WEBSITEOPTION, "");
                    values.put(COLUMN_WEBSITEOPTIONTWO, "");
                    values.put(COLUMN_DATE_WEBSITE, System.currentTimeMillis());
                    db.insert(TABLE_WEBSITES, null, values);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            // Case 7 adds the nutrition table, then falls through into case 8.
            case 7:
                try {
                    db.execSQL(CREATE_TABLE_NUTRITION);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            // The recipe statements use IF NOT EXISTS, so they succeed whether or not the tables
            // are already there; they share one try, so if the first throws, the second is
            // skipped.
            case 8:
                try {
                    db.execSQL(CREATE_RECIPES_TABLE);
                    db.execSQL(CREATE_RECIPESCATS_TABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Seeds the general category as onCreate does; here the new row's id depends on
                // the rows recipescats already holds, so it is 1 only when the table starts empty.
                ContentValues values = new ContentValues();
                values.put(RECIPESCAT_TITLE, mContext.getResources().getString(R.string.general_cat));
                values.put(RECIPESCAT_PICTURE, "");
                db.insert(RECIPESCAT_TABLE, null, values);

                try {
                    // Reminders are added last, with their create error caught and printed, as in
                    // onCreate.
                    db.execSQL(CREATE_REMINDERS_TABLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Ends the upgrade after the final step; no statement follows the switch.
                return;
        }
    }


    /**
     * Rewrites one column across [Event]: each row whose columnNameSelection equals
     * columnNameValue gets columnNameUpdate set to columnValue. The value is bound as a parameter,
     * while both column names are pasted into the SQL text, so they must be identifiers such as
     * the DBC_ constants. Example: (DBC_EVENT_DESC, DBC_EVENT_TYPE, "x", 3) runs UPDATE [Event]
     * SET [TypeKey]=3 WHERE [Description] == 'x'.
     */
    private void migrate1To2Helper1(SQLiteDatabase db, String columnNameSelection, String columnNameUpdate, String columnNameValue, int columnValue){
        ContentValues updateValues = new ContentValues();
        updateValues.put(columnNameUpdate, columnValue);
        // == is SQLite's equality operator. The bound string still matches a numeric column,
        // because SQLite applies the column's affinity to the text before comparing. The count of
        // updated rows is discarded.
        db.update(DBT_EVENT, updateValues, columnNameSelection + " == ?", new String[] { columnNameValue });
    }
}
