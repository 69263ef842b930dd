/*
 * Wraps the app's default SharedPreferences in typed Kotlin properties, so callers read and write
 * settings without handling key strings or editors. Each property pairs one key string, held in a
 * plain instance field, with a getter and a setter. The getter returns the stored value, or a
 * fixed fallback when the key is absent. The setter opens an editor and calls apply(). Some
 * fallbacks are resolved from the app's Resources captured at construction, so unset entries
 * follow the localized strings and colors. Every Prefs instance points at the same default store,
 * so a write through one instance is seen by all others.
 */
package com.gardevio.glucosenotes.utilskotlin

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.provider.Settings

import androidx.preference.PreferenceManager

import com.gardevio.glucosenotes.R

/**
 * The constructor needs a Context because both the preference store and the Resources used for the
 * resource-based fallbacks come from it. There is no call order to follow: any property can be
 * read or written as soon as the object exists.
 */
class Prefs (context: Context) {
    val PREFS_FILENAME = "com.teamtreehouse.colorsarefun.prefs"
    /**
     * Keys are ordinary instance vals, not constants, so their names can only be reached through a
     * Prefs object. Each string is the name under which data already sits on the device. Changing
     * one leaves the old entry unread, and the matching property falls back to its default.
     */
    val BACKGROUND_COLOR = "background_color"
    val DRIVING_SPEED = "driving_speed"
    val SHOW_MILES = "show_miles"
    val SD_CARD_VALUE = "sd_card_value"
    val TREE_URI_VALUE = "tree_uri_value"
    /**
     * The field name and the stored key differ here. Any code that reads this entry by raw key
     * must use "sensity_value", not the field name.
     */
    val MOTION_SENSITY_VALUE = "sensity_value"
    val SHOW_MAPS = "show_maps"
    val MOTION_SWITCH = "motion_switch"
    val NIGHT_DAY = "activate_daynight_pref"
    val GET_SYNC_URI = "sync_uri"
    val GET_SYNC_ACTIVE = "sync_active"
    val GDRIVE_FILEID = "gdrive_fileid"
    val COUNT_INTERSTIT_UP = "interstit_count_up"
    val COUNT_INTERSTIT = "interstit_count"
    val COUNT_INTERSTIT_EXPORT_PRINT = "interstit_count_export_print"
    val UPDATE_DB_ALWAYS = "update_db_always"
    val HANDWRITING_FONT = "activate_font_pref"
    val CAMERA_PIC = "camerapic_pref"
    val GET_PDF_PAPERSIZE = "pdf_papersize"
    val GET_PDF_OWNER_PASSWORD = "pdf_ownerpassword"
    val GET_PDF_USER_PASSWORD = "pdf_userpassword"
    /**
     * The stored key is spelled as it stands. Because it names existing data, altering the
     * spelling makes pdfFontsize report "12" again.
     */
    val GET_PDF_FONTSIZE = "pdf_fontzsize"

    val PRODUCT_ID_BOUGHT = "item_1_bought"

    val METRIC_VAULE ="metric_value"
    val FORMATTED_DATE_VALUE = "formatted_datestring"
    val FORMATTED_DATE_VALUE_REMINDER= "formatted_datestring_reminder"
    val FORMATTED_BLOODSUGAR_VALUE = "formatted_bloodsugarstring"

    val INSULIN_VISIBLE = "insulin_visible"
    val PRODUCT_IDSUB_BOUGHT = "item_1sub_bought"
    val INSULINTWO = "insulintwo"
    val INSULINTHREE = "insulinthree"
    val INSULINFOUR = "insulinfour"
    val INSULINFIVE = "insulinfive"
    val INSULINSIX = "insulinsix"
    val INSULINSEVEN = "insulinseven"
    val INSULINEIGHT = "insulineight"
    val INSULINNINE = "insulinnine"
    val INSULINTEN = "insulinten"
    val INSULINELEVEN = "insulineleven"
    val INSULINTWELVE = "insulintwelve"
    val INSULINTHIRTEEN = "insulinthirteen"
    val INSULINFOURTEEN = "insulinfourteen"
    val INSULINFIFTEEN = "insulinfifteen"
    val INSULINSIXTEEN = "insulinsixteen"
    val INSULINSEVENTEEN = "insulinseventeen"

    val INSVALUETWO = "insvtwo"
    val INSVALUETHREE = "insvthree"
    val INSVALUEFOUR = "insvfour"
    val INSVALUEFIVE = "insvfive"
    val INSVALUESIX = "insvsix"
    val INSVALUESEVEN = "insvseven"
    val INSVALUEEIGHT = "insveight"
    val INSVALUENINE = "insvnine"
    val INSVALUETEN = "insvten"
    val INSVALUEELEVEN = "insveleven"
    val INSVALUETWELVE = "insvtwelve"
    val INSVALUETHIRTEEN = "insvthirteen"
    val INSVALUEFOURTEEN = "insvfourteen"
    val INSVALUEFIFTEEN = "insvfifteen"
    val INSVALUESIXTEEN = "insvsixteen"
    val INSVALUESEVENTEEN = "insvseventeen"
    val DEFAULTSORTING = "defaultsorting"
    val ROTATEPIC = "rotate_campic"
    val ALLOWWEBCOOKIES = "allow_cookies"
    val MAINCOUNT = "main_count"
    val AUTOMATIC_DARKMODE = "auto_darkmode"
    val INTERSTIT_AVERAGE = "interstit_averagecount"
    val GRAPHSTYLE_NORMALCOLOR = "graph_normalcolor"
    val GRAPHSTYLE_GLUKOSE_LINE = "graph_glucoseline"
    val VALUE_BEFOREMEALMGDL = "target_value_before_mealmgdl"
    val VALUE_AFTERMEALMGDL = "target_value_after_mealmgdl"
    val VALUE_BEFOREMEALMMOL = "target_value_before_mealmmol"
    val VALUE_AFTERMEALMMOL = "target_value_after_mealmmol"
    val ONETIMESPURCHASE = "onetimepurchase"
    val SUBSPURCHASE = "subscriptionpurchase"
    val INTROSHOWN = "intro_shows"
    val APPSTART = "appstart"
    val DEMOAPPCOUNT = "demoapp_counter"
    val KEEP_OLD_LAYOUT = "keep_old_layout"
    val CORRECTION_FACTOR = "correction_factor"
    /**
     * This holds the same string as FORMATTED_DATE_VALUE, so dateFormat and formattedDate read and
     * write one shared entry.
     */
    val GET_DATE_FORMAT = "formatted_datestring"
    val DAILY_CHART= "show_dayly_chart"
    val EXPANDED = "expanded"
    val THEREPORTTYPE = "reporttype"
    val REPORTUSE = "reportuse"
    val SAVEADID = "save_adid"
    val CONSSTATUS = "cons_status"
    val PURPCONSENT = "IABTCF_PurposeConsentsvaluesaved"
    val GDRIVEBACKUPACTIVE = "gdrive_backupactive"
    val GDRIVERESTOREBACKUP = "gdrive_restorebackup"
    val TIME_FORMAT = "time_format"
    val NOTIFICATION_CHANNEL ="noti_channel"
    val REMINDER_CHANNEL ="reminder_channel"
    val RINGTONE_PREF = "ringtone_pref"
    val VIBRATE_PREF ="vibrate_pref"
    val FONT_SIZE ="font_size"
    val ALARM_TONE_ENABLED ="talarm_tone_activ"
    val ALARM_INFO = "alarm_tone_info_shown"
    val YMAXMGDL = "maximum_mgdl_value"
    val YMAXMMOL = "maximum_mmol_value"
    val INSULINTEXTE ="insulin_texte"
    /**
     * This is the package's default preference file, which androidx preference screens also write
     * to by default. A settings screen that uses these key strings therefore feeds these getters
     * directly. The field is public, so callers can also register change listeners or read raw
     * keys.
     */
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * mContext and res have no initializer and are assigned in init, which runs after the
     * initializers above it. res is the Resources object from which the localized and color
     * fallbacks are resolved on each read.
     */
    private var mContext: Context
    private var res: Resources
    /**
     * Unlike the getters, d is resolved once, when the object is constructed. It keeps that text
     * for the object's lifetime even if the resources would now give something else.
     */
    var d: String = context.getString(R.string.insvalue_untitled)
    /**
     * prefs and d are initialized before this block runs. They use the constructor parameter
     * directly, so they do not depend on mContext being set first.
     */
    init {
        mContext =  context
        res = context.resources
    }

    /**
     * All accessors follow one pattern. The getter passes a literal or resource fallback that is
     * returned only while the key is absent. The setter uses apply(), which updates the in-memory
     * copy at once and writes to disk in the background without reporting failure. Each setter
     * opens its own editor, so setting two properties is two separate writes, not one atomic
     * change.
     */
    var hideInsulinTexts: Boolean
        get() = prefs.getBoolean(INSULINTEXTE, false)
        set(vibvalue) = prefs.edit().putBoolean(INSULINTEXTE, vibvalue).apply()
    /**
     * The axis maxima are stored as text, and callers must parse them. Passing null to a String
     * setter removes the key, so after maxMMOLValue = null the next read returns "22" again (and
     * "400" for maxMGDLValue).
     */
    var maxMMOLValue: String?
        get() = prefs.getString(YMAXMMOL, "22")
        set(mmolvalue) = prefs.edit().putString(YMAXMMOL, mmolvalue).apply()
    var maxMGDLValue: String?
        get() = prefs.getString(YMAXMGDL, "400")
        set(mgdlvalue) = prefs.edit().putString(YMAXMGDL, mgdlvalue).apply()
    /**
     * SharedPreferences getters throw ClassCastException, rather than using the fallback, if the
     * key exists with a different type. Every write to ALARM_INFO must therefore store an Int.
     */
    var alarmInfoShown : Int
        get() = prefs.getInt(ALARM_INFO,0)
        set(alarminfo) = prefs.edit().putInt(ALARM_INFO,alarminfo).apply()
    var isAlarmToneActive: Boolean
        get() = prefs.getBoolean(ALARM_TONE_ENABLED, true)
        set(atvalue) = prefs.edit().putBoolean(ALARM_TONE_ENABLED, atvalue).apply()
    var isVibrate: Boolean
        get() = prefs.getBoolean(VIBRATE_PREF, true)
        set(vibvalue) = prefs.edit().putBoolean(VIBRATE_PREF, vibvalue).apply()
    /**
     * The fallback is the system default notification sound URI turned into text, so a caller must
     * parse it back into a Uri before use, even before the user has chosen a tone.
     */
    var getRingtone: String?
        get() = prefs.getString(RINGTONE_PREF, Settings.System.DEFAULT_NOTIFICATION_URI.toString())
        set(ringtvalue) = prefs.edit().putString(RINGTONE_PREF, ringtvalue).apply()
    /**
     * Both channel properties return the stored id string or their fixed fallback id. A caller
     * that stores a new id here changes what every later read returns.
     */
    var notiChannelBackup: String?
        get() = prefs.getString(NOTIFICATION_CHANNEL, "com.gardevio.glucosenote.coolnote")
        set(notivalue) = prefs.edit().putString(NOTIFICATION_CHANNEL, notivalue).apply()
    var reminderchannel: String?
        get() = prefs.getString(REMINDER_CHANNEL, "com.gardevio.glucosenote.reminderchannelid")
        set(notivalue) = prefs.edit().putString(REMINDER_CHANNEL, notivalue).apply()
    var is24Hours: Boolean
        get() = prefs.getBoolean(TIME_FORMAT, true)
        set(timefvalue) = prefs.edit().putBoolean(TIME_FORMAT, timefvalue).apply()
    /**
     * Restore and backup are two independent flags under separate keys. Setting one does not clear
     * the other.
     */
    var gdriveRestoreActive: Boolean
        get() = prefs.getBoolean(GDRIVERESTOREBACKUP, false)
        set(updatedbvalue) = prefs.edit().putBoolean(GDRIVERESTOREBACKUP, updatedbvalue).apply()
    var gdriveBackupActive: Boolean
        get() = prefs.getBoolean(GDRIVEBACKUPACTIVE, false)
        set(updatedbvalue) = prefs.edit().putBoolean(GDRIVEBACKUPACTIVE, updatedbvalue).apply()
    var purposeConsent: Int
        get() = prefs.getInt(PURPCONSENT, 0)
        set(purpvalue) = prefs.edit().putInt(PURPCONSENT, purpvalue).apply()
    var consentStatus: Int
        get() = prefs.getInt(CONSSTATUS, 0)
        set(consvalue) = prefs.edit().putInt(CONSSTATUS, consvalue).apply()
    var adIdValue: String?
        get() = prefs.getString(SAVEADID, "00000000-0000-0000-0000-000000000000")
        set(idvalue) = prefs.edit().putString(SAVEADID, idvalue).apply()
    /**
     * The report counter starts at 4 and the report type at "PDF" while unset. Callers that count
     * down read the value, change it and set it back, which is not atomic across threads.
     */
    var reportCount: Int
        get() = prefs.getInt(REPORTUSE, 4)
        set(mainvalue) = prefs.edit().putInt(REPORTUSE, mainvalue).apply()
    var reportType: String?
        get() = prefs.getString(THEREPORTTYPE, "PDF")
        set(reportvalue) = prefs.edit().putString(THEREPORTTYPE, reportvalue).apply()
    var isExpanded: Boolean
        get() = prefs.getBoolean(EXPANDED, false)
        set(dailyvalue) = prefs.edit().putBoolean(EXPANDED, dailyvalue).apply()
    var showDailyChart: Boolean
        get() = prefs.getBoolean(DAILY_CHART, true)
        set(dailyvalue) = prefs.edit().putBoolean(DAILY_CHART, dailyvalue).apply()
    /**
     * This reads the entry shared with formattedDate, and only the fallbacks differ. While unset,
     * dateFormat gives "MMM/dd/yyyy HH:mm" and formattedDate gives "dd.MM.yyyy". After
     * formattedDate = "yyyy-MM-dd", both return "yyyy-MM-dd".
     */
    var dateFormat: String?
        get() = prefs.getString(GET_DATE_FORMAT, "MMM/dd/yyyy HH:mm")
        set(dateformatvalue) = prefs.edit().putString(GET_DATE_FORMAT, dateformatvalue).apply()
    var agreeCorectionFactor: Boolean
        get() = prefs.getBoolean(CORRECTION_FACTOR, false)
        set(introvalue) = prefs.edit().putBoolean(CORRECTION_FACTOR, introvalue).apply()
    var keepOldLayout: Boolean
        get() = prefs.getBoolean(KEEP_OLD_LAYOUT, false)
        set(introvalue) = prefs.edit().putBoolean(KEEP_OLD_LAYOUT, introvalue).apply()
    /**
     * Counter example: when unset, demoAppCount reads 10, and demoAppCount = demoAppCount - 1
     * stores 9. appstartCount starts at 1 in the same way.
     */
    var demoAppCount : Int
        get() = prefs.getInt(DEMOAPPCOUNT, 10)
        set(mainvalue) = prefs.edit().putInt(DEMOAPPCOUNT, mainvalue).apply()
    var appstartCount : Int
        get() = prefs.getInt(APPSTART, 1)
        set(appstartvalue) = prefs.edit().putInt(APPSTART, appstartvalue).apply()
    var introShown: Boolean
        get() = prefs.getBoolean(INTROSHOWN, false)
        set(introvalue) = prefs.edit().putBoolean(INTROSHOWN, introvalue).apply()
    /**
     * Purchase flags live only in this local store and default to false. Clearing app data resets
     * them to false until something sets them again.
     */
    var oneTimePurchase: Boolean
        get() = prefs.getBoolean(ONETIMESPURCHASE, false)
        set(onetimevalue) = prefs.edit().putBoolean(ONETIMESPURCHASE, onetimevalue).apply()
    var subscriptionPurchase: Boolean
        get() = prefs.getBoolean(SUBSPURCHASE, false)
        set(subsvalue) = prefs.edit().putBoolean(SUBSPURCHASE, subsvalue).apply()
    /**
     * The four meal targets are stored as separate strings. The mmol fallbacks equal the mg/dL
     * ones divided by about 18 (70/18 ≈ 3.9, 160/18 ≈ 8.9). Setting one unit's value does not
     * update the other, so callers must keep the pair consistent themselves.
     */
    var targetValueBeforemgdl: String?
        get() = prefs.getString(VALUE_BEFOREMEALMGDL, "70")
        set(insulinvalue) = prefs.edit().putString(VALUE_BEFOREMEALMGDL, insulinvalue).apply()
    var targetValueAftermgdl: String?
        get() = prefs.getString(VALUE_AFTERMEALMGDL, "160")
        set(insulinvalue) = prefs.edit().putString(VALUE_AFTERMEALMGDL, insulinvalue).apply()
    var targetValueBeforemmol: String?
        get() = prefs.getString(VALUE_BEFOREMEALMMOL, "3.9")
        set(insulinvalue) = prefs.edit().putString(VALUE_BEFOREMEALMMOL, insulinvalue).apply()
    var targetValueAftermmol: String?
        get() = prefs.getString(VALUE_AFTERMEALMMOL, "8.9")
        set(insulinvalue) = prefs.edit().putString(VALUE_AFTERMEALMMOL, insulinvalue).apply()
    /**
     * While unset, this returns the color R.color.bloodred. Whatever int the setter stores is
     * returned unchanged.
     */
    var bloodSugarColor : Int
        get() = prefs.getInt(GRAPHSTYLE_GLUKOSE_LINE, res.getColor(R.color.bloodred, null))
        set(mainvalue) = prefs.edit().putInt(GRAPHSTYLE_GLUKOSE_LINE, mainvalue).apply()
    /**
     * As with bloodSugarColor, the unset default is the color R.color.green.
     */
    var normalColor : Int
        get() = prefs.getInt(GRAPHSTYLE_NORMALCOLOR, res.getColor(R.color.green, null))
        set(mainvalue) = prefs.edit().putInt(GRAPHSTYLE_NORMALCOLOR, mainvalue).apply()
    /**
     * Each interstit counter, like the ones further down, starts at 1 when unset and keeps its own
     * key. Incrementing one leaves the others unchanged.
     */
    var interstitAverageCount : Int
        get() = prefs.getInt(INTERSTIT_AVERAGE, 1)
        set(mainvalue) = prefs.edit().putInt(INTERSTIT_AVERAGE, mainvalue).apply()
    var automaticDarkMode : Boolean
        get() = prefs.getBoolean(AUTOMATIC_DARKMODE, true)
        set(darkvalue) = prefs.edit().putBoolean(AUTOMATIC_DARKMODE, darkvalue).apply()
    var interstitMainActivityCount : Int
        get() = prefs.getInt(MAINCOUNT, 1)
        set(mainvalue) = prefs.edit().putInt(MAINCOUNT, mainvalue).apply()
    var allowCookies : Boolean
        get() = prefs.getBoolean(ALLOWWEBCOOKIES, true)
        set(cookievalue) = prefs.edit().putBoolean(ALLOWWEBCOOKIES, cookievalue).apply()
    var isRotateCampic: Boolean
        get() = prefs.getBoolean(ROTATEPIC, false)
        set(rotatevalue) = prefs.edit().putBoolean(ROTATEPIC, rotatevalue).apply()
    /**
     * The sort mode is an Int that defaults to 0. What each number selects is decided by the
     * callers that read it.
     */
    var defaultSort: Int
        get() = prefs.getInt(DEFAULTSORTING,0)
        set(sortvalue) = prefs.edit().putInt(DEFAULTSORTING, sortvalue).apply()
    /**
     * Event-name fallbacks are fetched from the resources on every read, so an unset slot shows
     * the localized label. Once the user stores a name, that exact text is returned regardless of
     * language.
     */
    var insulinEventValueTwo: String?
        get() = prefs.getString(INSULINTWO, res.getString(R.string.insulinevent_two))
        set(insulinvalue) = prefs.edit().putString(INSULINTWO, insulinvalue).apply()
    var insulinEventValueThree: String?
        get() = prefs.getString(INSULINTHREE, res.getString(R.string.insulinevent_three))
        set(insulinvalue) = prefs.edit().putString(INSULINTHREE, insulinvalue).apply()
    var insulinEventValueFour: String?
        get() = prefs.getString(INSULINFOUR, res.getString(R.string.insulinevent_four))
        set(insulinvalue) = prefs.edit().putString(INSULINFOUR, insulinvalue).apply()
    var insulinEventValueFive: String?
        get() = prefs.getString(INSULINFIVE, res.getString(R.string.insulinevent_five))
        set(insulinvalue) = prefs.edit().putString(INSULINFIVE, insulinvalue).apply()
    var insulinEventValueSix: String?
        get() = prefs.getString(INSULINSIX, res.getString(R.string.insulinevent_six))
        set(insulinvalue) = prefs.edit().putString(INSULINSIX, insulinvalue).apply()
    var insulinEventValueSeven: String?
        get() = prefs.getString(INSULINSEVEN, res.getString(R.string.insulinevent_seven))
        set(insulinvalue) = prefs.edit().putString(INSULINSEVEN, insulinvalue).apply()
    var insulinEventValueEight: String?
        get() = prefs.getString(INSULINEIGHT, res.getString(R.string.insulinevent_eight))
        set(insulinvalue) = prefs.edit().putString(INSULINEIGHT, insulinvalue).apply()
    var insulinEventValueNine: String?
        get() = prefs.getString(INSULINNINE, res.getString(R.string.insulinevent_nine))
        set(insulinvalue) = prefs.edit().putString(INSULINNINE, insulinvalue).apply()
    var insulinEventValueTen: String?
        get() = prefs.getString(INSULINTEN, res.getString(R.string.insulinevent_ten))
        set(insulinvalue) = prefs.edit().putString(INSULINTEN, insulinvalue).apply()
    var insulinEventValueEleven: String?
        get() = prefs.getString(INSULINELEVEN, res.getString(R.string.insulinevent_eleven))
        set(insulinvalue) = prefs.edit().putString(INSULINELEVEN, insulinvalue).apply()
    var insulinEventValueTwelve: String?
        get() = prefs.getString(INSULINTWELVE, res.getString(R.string.insulinevent_twelve))
        set(insulinvalue) = prefs.edit().putString(INSULINTWELVE, insulinvalue).apply()
    var insulinEventValueThirteen: String?
        get() = prefs.getString(INSULINTHIRTEEN, res.getString(R.string.insulinevent_thirteen))
        set(insulinvalue) = prefs.edit().putString(INSULINTHIRTEEN, insulinvalue).apply()
    var insulinEventValueFourteen: String?
        get() = prefs.getString(INSULINFOURTEEN, res.getString(R.string.insulinevent_fourteen))
        set(insulinvalue) = prefs.edit().putString(INSULINFOURTEEN, insulinvalue).apply()
    var insulinEventValueFifteen: String?
        get() = prefs.getString(INSULINFIFTEEN, res.getString(R.string.insulinevent_fifteen))
        set(insulinvalue) = prefs.edit().putString(INSULINFIFTEEN, insulinvalue).apply()
    var insulinEventValueSixteen: String?
        get() = prefs.getString(INSULINSIXTEEN, res.getString(R.string.insulinevent_sixteen))
        set(insulinvalue) = prefs.edit().putString(INSULINSIXTEEN, insulinvalue).apply()
    var insulinEventValueSeventeen: String?
        get() = prefs.getString(INSULINSEVENTEEN, res.getString(R.string.insulinevent_seventeen))
        set(insulinvalue) = prefs.edit().putString(INSULINSEVENTEEN, insulinvalue).apply()

    /**
     * Type slots two to four have their own fallback strings. Slots five to seventeen all fall
     * back to insvalue_untitled, so unset slots from five up read back the same text and cannot be
     * told apart by value.
     */
    var insulinTypeValueTwo: String?
        get() = prefs.getString(INSVALUETWO, res.getString(R.string.insvalue_two))
        set(insulinvalue) = prefs.edit().putString(INSVALUETWO, insulinvalue).apply()
    var insulinTypeValueThree: String?
        get() = prefs.getString(INSVALUETHREE, res.getString(R.string.insvalue_three))
        set(insulinvalue) = prefs.edit().putString(INSVALUETHREE, insulinvalue).apply()
    var insulinTypeValueFour: String?
        get() = prefs.getString(INSVALUEFOUR, res.getString(R.string.insvalue_four))
        set(insulinvalue) = prefs.edit().putString(INSVALUEFOUR, insulinvalue).apply()
    var insulinTypeValueFive: String?
        get() = prefs.getString(INSVALUEFIVE, res.getString(R.string.insvalue_untitled))
        set(insulinvalue) = prefs.edit().putString(INSVALUEFIVE, insulinvalue).apply()
    var insulinTypeValueSix: String?
        get() = prefs.getString(INSVALUESIX, res.getString(R.string.insvalue_untitled))
        set(insulinvalue) = prefs.edit().putString(INSVALUESIX, insulinvalue).apply()
    var insulinTypeValueSeven: String?
        get() = prefs.getString(INSVALUESEVEN, res.getString(R.string.insvalue_untitled))
        set(insulinvalue) = prefs.edit().putString(INSVALUESEVEN, insulinvalue).apply()
    var insulinTypeValueEight: String?
        get() = prefs.getString(INSVALUEEIGHT, res.getString(R.string.insvalue_untitled))
        set(insulinvalue) = prefs.edit().putString(INSVALUEEIGHT, insulinvalue).apply()
    var insulinTypeValueNine: String?
        get() = prefs.getString(INSVALUENINE, res.getString(R.string.insvalue_untitled))
        set(insulinvalue) = prefs.edit().putString(INSVALUENINE, insulinvalue).apply()
    var insulinTypeValueTen: String?
        get() = prefs.getString(INSVALUETEN, res.getString(R.string.insvalue_untitled))
        set(insulinvalue) = prefs.edit().putString(INSVALUETEN, insulinvalue).apply()
    var insulinTypeValueEleven: String?
        get() = prefs.getString(INSVALUEELEVEN, res.getString(R.string.insvalue_untitled))
        set(insulinvalue) = prefs.edit().putString(INSVALUEELEVEN, insulinvalue).apply()
    var insulinTypeValueTwelve: String?
        get() = prefs.getString(INSVALUETWELVE, res.getString(R.string.insvalue_untitled))
        set(insulinvalue) = prefs.edit().putString(INSVALUETWELVE, insulinvalue).apply()
    var insulinTypeValueThirteen: String?
        get() = prefs.getString(INSVALUETHIRTEEN, res.getString(R.string.insvalue_untitled))
        set(insulinvalue) = prefs.edit().putString(INSVALUETHIRTEEN, insulinvalue).apply()
    var insulinTypeValueFourteen: String?
        get() = prefs.getString(INSVALUEFOURTEEN, res.getString(R.string.insvalue_untitled))
        set(insulinvalue) = prefs.edit().putString(INSVALUEFOURTEEN, insulinvalue).apply()
    var insulinTypeValueFifteen: String?
        get() = prefs.getString(INSVALUEFIFTEEN, res.getString(R.string.insvalue_untitled))
        set(insulinvalue) = prefs.edit().putString(INSVALUEFIFTEEN, insulinvalue).apply()
    var insulinTypeValueSixteen: String?
        get() = prefs.getString(INSVALUESIXTEEN, res.getString(R.string.insvalue_untitled))
        set(insulinvalue) = prefs.edit().putString(INSVALUESIXTEEN, insulinvalue).apply()
    var insulinTypeValueSeventeen: String?
        get() = prefs.getString(INSVALUESEVENTEEN, res.getString(R.string.insvalue_untitled))
        set(insulinvalue) = prefs.edit().putString(INSVALUESEVENTEEN, insulinvalue).apply()
    /**
     * subPurchased uses "item_1sub_bought", while subscriptionPurchase uses
     * "subscriptionpurchase". The two flags are stored separately and can disagree, and
     * isPurchased and oneTimePurchase below are split the same way.
     */
    var subPurchased: Boolean
        get() = prefs.getBoolean(PRODUCT_IDSUB_BOUGHT, false)
        set(subpurchasevalue) = prefs.edit().putBoolean(PRODUCT_IDSUB_BOUGHT, subpurchasevalue).apply()
    /**
     * For a property whose name starts with "is", Kotlin would generate accessors named
     * isInsulinHidden and setInsulinHidden. These annotations give Java callers
     * getIsInsulinHidden and setIsInsulinHidden instead, so renaming them breaks those call
     * sites.
     */
    @get:JvmName("getIsInsulinHidden")
    @set:JvmName("setIsInsulinHidden")
    var isInsulinHidden: Boolean
        get() = prefs.getBoolean(INSULIN_VISIBLE, true)
        set(metricvalue) = prefs.edit().putBoolean(INSULIN_VISIBLE, metricvalue).apply()
    /**
     * The unit text defaults to "mmol/l", while metricValue separately defaults to true. Nothing
     * here ties the two together, so they only match if callers write both.
     */
    var bloodSugarValue: String?
        get() = prefs.getString(FORMATTED_BLOODSUGAR_VALUE, "mmol/l")
        set(bloodsugarvalue) = prefs.edit().putString(FORMATTED_BLOODSUGAR_VALUE, bloodsugarvalue).apply()
    var formattedDate: String?
        get() = prefs.getString(FORMATTED_DATE_VALUE, "dd.MM.yyyy")
        set(formatteddatevalue) = prefs.edit().putString(FORMATTED_DATE_VALUE, formatteddatevalue).apply()
    /**
     * The reminder date pattern has its own key. It starts as "dd.MM.yyyy" and changes
     * independently of formattedDate.
     */
    var formattedDateReminder: String?
        get() = prefs.getString(FORMATTED_DATE_VALUE_REMINDER, "dd.MM.yyyy")
        set(formatteddatevaluereminder) = prefs.edit().putString(FORMATTED_DATE_VALUE_REMINDER, formatteddatevaluereminder).apply()
    var isPurchased: Boolean
        get() = prefs.getBoolean(PRODUCT_ID_BOUGHT, false)
        set(ispurchasedvalue) = prefs.edit().putBoolean(PRODUCT_ID_BOUGHT, ispurchasedvalue).apply()
    var metricValue: Boolean
        get() = prefs.getBoolean(METRIC_VAULE, true)
        set(metricvalue) = prefs.edit().putBoolean(METRIC_VAULE, metricvalue).apply()
    var pdfOwnerPassword : String?
        get() = prefs.getString(GET_PDF_OWNER_PASSWORD, "")
        set(pdfowner) = prefs.edit().putString(GET_PDF_OWNER_PASSWORD, pdfowner).apply()
    /**
     * Paper size and font size are kept as text ("A4", "12"), so a caller needing a number must
     * parse pdfFontsize itself.
     */
    var pdfPapersize : String?
        get() = prefs.getString(GET_PDF_PAPERSIZE, "A4")
        set(papersize) = prefs.edit().putString(GET_PDF_PAPERSIZE, papersize).apply()
    var pdfUserPassword : String?
        get() = prefs.getString(GET_PDF_USER_PASSWORD, "")
        set(pdfuserpw) = prefs.edit().putString(GET_PDF_USER_PASSWORD, pdfuserpw).apply()
    var pdfFontsize : String?
        get() = prefs.getString(GET_PDF_FONTSIZE, "12")
        set(pdffontsize) = prefs.edit().putString(GET_PDF_FONTSIZE, pdffontsize).apply()
    /**
     * Colors are packed ARGB ints. The background falls back to Color.BLACK, and any int stored
     * here is returned unchanged.
     */
    var bgColor: Int
        get() = prefs.getInt(BACKGROUND_COLOR, Color.BLACK)
        set(value) = prefs.edit().putInt(BACKGROUND_COLOR, value).apply()
    var interstitCount: Int
        get() = prefs.getInt(COUNT_INTERSTIT, 1)
        set(intervalue) = prefs.edit().putInt(COUNT_INTERSTIT, intervalue).apply()
    var interstitCountUp: Int
        get() = prefs.getInt(COUNT_INTERSTIT_UP, 1)
        set(intervalue) = prefs.edit().putInt(COUNT_INTERSTIT_UP, intervalue).apply()

    var interstitExportPrint: Int
        get() = prefs.getInt(COUNT_INTERSTIT_EXPORT_PRINT, 1)
        set(intervalue) = prefs.edit().putInt(COUNT_INTERSTIT_EXPORT_PRINT, intervalue).apply()
    /**
     * The sensitivity level defaults to 2. It is stored under "sensity_value", which is the key
     * any direct reader must use.
     */
    var motionSensityValue: Int
        get() = prefs.getInt(MOTION_SENSITY_VALUE, 2)
        set(sensityvalue) = prefs.edit().putInt(MOTION_SENSITY_VALUE, sensityvalue).apply()
    var motionswitch: Boolean
        get() = prefs.getBoolean(MOTION_SWITCH, false)
        set(switchvalue) = prefs.edit().putBoolean(MOTION_SWITCH, switchvalue).apply()
    var drivingSpeed: Boolean
        get() = prefs.getBoolean(DRIVING_SPEED, false)
        set(speedvalue) = prefs.edit().putBoolean(DRIVING_SPEED, speedvalue).apply()
    var showMiles: Boolean
        get() = prefs.getBoolean(SHOW_MILES, false)
        set(milesvalue) = prefs.edit().putBoolean(SHOW_MILES, milesvalue).apply()
    var showMaps: Boolean
        get() = prefs.getBoolean(SHOW_MAPS, false)
        set(mapsvalue) = prefs.edit().putBoolean(SHOW_MAPS, mapsvalue).apply()
    /**
     * This property is read-only here, so its value changes only through a write to
     * "activate_daynight_pref" made directly on prefs or from a settings screen.
     */
    val nightDayMode: Boolean
        get() = prefs.getBoolean(NIGHT_DAY, false)
    var syncActive: Boolean
        get() = prefs.getBoolean(GET_SYNC_ACTIVE, false)
        set(syncactivvalue) = prefs.edit().putBoolean(GET_SYNC_ACTIVE, syncactivvalue).apply()
    var updateDBAlways: Boolean
        get() = prefs.getBoolean(UPDATE_DB_ALWAYS, false)
        set(updatedbvalue) = prefs.edit().putBoolean(UPDATE_DB_ALWAYS, updatedbvalue).apply()
    var sdCardActive: Boolean
        get() = prefs.getBoolean(SD_CARD_VALUE, false)
        set(sdcardvalue) = prefs.edit().putBoolean(SD_CARD_VALUE, sdcardvalue).apply()
    var handWrintingFont: Boolean
        get() = prefs.getBoolean(HANDWRITING_FONT, false)
        set(handvalue) = prefs.edit().putBoolean(HANDWRITING_FONT, handvalue).apply()
    /**
     * The tree, camera and sync locations are stored as plain strings, not Uri objects. A caller
     * gets a Uri only by parsing what is returned, and setting null removes the entry.
     */
    var gettheTreeUri: String?
        get() = prefs.getString(TREE_URI_VALUE, "")
        set(treeurivalue) = prefs.edit().putString(TREE_URI_VALUE, treeurivalue).apply()
    var cameraPic : String?
        get() = prefs.getString(CAMERA_PIC, "")
        set(cameravalue) = prefs.edit().putString(CAMERA_PIC, cameravalue).apply()
    var syncUri : String?
        get() = prefs.getString(GET_SYNC_URI, "")
        set(syncurivalue) = prefs.edit().putString(GET_SYNC_URI, syncurivalue).apply()
    /**
     * The Drive file id is kept as an opaque string. Setting null removes the key, after which
     * reads return the fallback again.
     */
    var gdriveFileID : String?
        get() = prefs.getString(GDRIVE_FILEID, "")
        set(gdrivevaule) = prefs.edit().putString(GDRIVE_FILEID, gdrivevaule).apply()
    /**
     * The font size is stored as text, as the settings' EditTextPreference writes it.
     */
    var fontSize: Float
        get() = prefs.getString(FONT_SIZE, "18")?.toFloatOrNull() ?: 18f
        set(fontvalue) = prefs.edit().putString(FONT_SIZE, fontvalue.toString()).apply()
}
