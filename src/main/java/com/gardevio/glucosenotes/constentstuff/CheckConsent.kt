/*
 * Wraps the User Messaging Platform consent flow for an Activity and reads the IAB TCF strings
 * that the platform stores in default shared preferences to decide whether ads may be shown.
 * initConsentCheck records the current status in Prefs and requests an info update; on success it
 * hands off to loadForm, which shows the form while the status is REQUIRED and reloads itself
 * after each dismissal. After a dismissal, AdsAreServing decides whether a MainActivity host
 * prepares its banner and interstitial, and that decision comes down to canShowPersonalizedAds.
 * Several methods overwrite the cached preference fields as side effects, so their values depend
 * on which method ran last.
 */
package com.gardevio.glucosenotes.constentstuff

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.gardevio.glucosenotes.MainActivity
import com.gardevio.glucosenotes.admobstuff.GetAdInfo
import com.gardevio.glucosenotes.utilskotlin.Prefs

/**
 * mActivity drives every UMP call, form display and preference read; context is passed only to
 * GetAdInfo and to canShowPersonalizedAds inside AdsAreServing.
 */
class CheckConsent(private val mActivity: Activity, context: Context) {
    private val CONSENTSTUFF = "Consentstuff"
    private var consentForm: ConsentForm? = null

    /**
     * Obtained once; each later consentStatus read returns whatever the SDK currently holds.
     */
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(mActivity)

    // Locate shared preferences
    private val preferences = PreferenceManager.getDefaultSharedPreferences(mActivity)
    var editor: SharedPreferences.Editor = preferences.edit()
    /**
     * Defaults to "0" when the key is absent; loadForm's dismissal callback,
     * CheckAdservingCustomDialog and AdsAreServing rewrite it, and AdsAreServing matches it
     * exactly.
     */
    private var consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
    /**
     * Cached at construction and refreshed only by AdsAreServing.
     */
    private var LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "")
    private var vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
    private var prefs: Prefs = Prefs(mActivity)

    private var getAdInfo: GetAdInfo
    private var mContext: Context = context

    init {
        getAdInfo = GetAdInfo(mContext)

        // This local shadows the field of the same name and holds the purpose legitimate-interest
        // string, so the vendor-consent log below needs this.vendorconsent to reach the field.
        val vendorconsent = preferences.getString("IABTCF_PurposeLegitimateInterests", "")
        val consinfo = preferences.getString("IABTCF_VendorLegitimateInterests", "")
        Log.e(CONSENTSTUFF, " IABTCF_PurposeConsents consinfo is $consinfosaved")
        Log.e(CONSENTSTUFF, " IABTCF_PurposeLegitimateInterests consinfo interests is $vendorconsent")
        Log.e(CONSENTSTUFF, " IABTCF_VendorConsents vendor consent is ${this.vendorconsent}")
        Log.e(CONSENTSTUFF, " IABTCF_VendorLegitimateInterests vendor consent is $consinfo")


    }


    fun resetConsent() {
        consentInformation.reset()
    }

    /**
     * The status is stored before the update request, so Prefs receives the status the SDK holds
     * at call time, not the refreshed one.
     */
    fun initConsentCheck() {
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
       val consentStatus = consentInformation.consentStatus
        Log.e(CONSENTSTUFF, " Consent Status is $consentStatus")

        // There is no REQUIRED branch, so a REQUIRED status leaves prefs.consentStatus unchanged.
        when (consentInformation.consentStatus) {

            ConsentInformation.ConsentStatus.OBTAINED -> {
                Log.e(CONSENTSTUFF, " Consent type is obtained ${consentStatus}")
                prefs.consentStatus = consentStatus


            }

            ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                Log.e(CONSENTSTUFF, " Consent type is not required ${consentStatus}")

                prefs.consentStatus = consentStatus
            }

            ConsentInformation.ConsentStatus.UNKNOWN -> {
                Log.e(CONSENTSTUFF, " Consent type is unknown ${consentStatus}")
                prefs.consentStatus = consentStatus

            }
        }


        // The form loads only if the update succeeds and reports a form; the failure lambda
        // ignores its error, so a failed update shows nothing and does not retry.
        consentInformation.requestConsentInfoUpdate(mActivity, params, {
            if (consentInformation.isConsentFormAvailable()) {
                loadForm()

            }
        } ) { _ -> }

    }

    /**
     * The form is shown only while the status is REQUIRED, and each dismissal calls loadForm
     * again, so the show-and-reload cycle ends once the status leaves REQUIRED; a form loaded
     * after that point is never shown.
     */
    fun loadForm() {
        UserMessagingPlatform.loadConsentForm(mActivity, object : UserMessagingPlatform.OnConsentFormLoadSuccessListener {
            override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    consentForm.show(mActivity, object : ConsentForm.OnConsentFormDismissedListener {
                        override fun onConsentFormDismissed(formError: FormError?) {


                            // Runs after the form has written fresh TCF strings, so the decision
                            // uses the user's new choices.
                            if(AdsAreServing()){
                                Log.e("Consentstuff", " Adserving is true after dialog closed")
                                // Only a MainActivity host gets its ads prepared; other activities
                                // just log.
                                if (mActivity is MainActivity) {
                                    Log.e("Gardevio", " Consent comes from MyStatistic ")
                                    (mActivity as MainActivity).prepareAdmobBanner()
                                    (mActivity as MainActivity).prepareinterstitial()
                                }
                            }
                            else{
                                Log.e("Consentstuff", " Ads are not serving")
                            }

                            if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                                Log.e(CONSENTSTUFF, "Consentstatus is obtained on load form")
                            }

                            Log.e(CONSENTSTUFF, " Consent form dissmissed callback")
                            // This local shadows the field and re-reads preferences so
                            // consinfosaved picks up the string the form just stored.
                            val preferences = PreferenceManager.getDefaultSharedPreferences(mActivity)
                            val consinfo = preferences.getString("IABTCF_PurposeConsents", "0")
                            consinfosaved = consinfo
                            Log.e(CONSENTSTUFF, "The saved IABTCF_PurposeConsents is $consinfo" )
                            loadForm()

                        }
                    })
                }
            }
        }, object : UserMessagingPlatform.OnConsentFormLoadFailureListener {
            // A load failure only logs, which ends the reload cycle.
            override fun onConsentFormLoadFailure(formError: FormError) {
                Log.e("Gardevio", "Form error is " + formError.message)
            }
        })
    }

    // This function checks if the consent form is required, provided by the Consentenger.
    fun isConsentRequired(): Boolean {
        // Only REQUIRED counts; OBTAINED and UNKNOWN both return false.
        return (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED)
    }

    fun IsUserinEurope(): Boolean {

        // True for REQUIRED, OBTAINED and UNKNOWN, so an unknown status is treated like a region
        // that needs consent.
        return (consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED)

    }

    /**
     * Refreshes the cached vendorconsent and consinfosaved fields unless the status is
     * NOT_REQUIRED, in which case it does nothing; it returns nothing.
     */
    fun CheckAdservingCustomDialog(){
        if (consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            val consinfo = preferences.getString("IABTCF_VendorConsents", "")
            vendorconsent = consinfo

            var consentvalueis1 = false

            if (vendorconsent?.contains("1") == true) {
                consentvalueis1 = true

            }

            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")


        }


    }

    /**
     * NOT_REQUIRED returns true at once. Otherwise the cached strings are refreshed and the
     * purpose and legitimate-interest checks below run and log, but the final branch assigns
     * propervalue in both arms, so the result equals canShowPersonalizedAds(mContext).
     */
    fun AdsAreServing(): Boolean {

        var propervalue = false

        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            propervalue = true
            return propervalue
        }

        else{

        vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
        LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "")
            //PurposeConsent
        val consinfo = preferences.getString("IABTCF_PurposeConsents", "0")
        consinfosaved = consinfo

        var consentvalueis1 = false
        if (vendorconsent?.contains("1") == true) {
            consentvalueis1 = true
        }

        // The match is exact string equality: "1111111111" matches, but the same digits followed
        // by one more character do not.
        when (consinfosaved) {

            "1", "11", "1011", "1000001011", "1100001011", "1111001001", "1111001011", "1111111011", "1111111111" -> {
                propervalue = true

            }
        }

            // Also exact string equality against the listed literals; a match is logged before the
            // final check decides.
            if ((LegitimateInterests == "0100111011") || (LegitimateInterests == "0100001011")
                || LegitimateInterests == "0100111111" ||LegitimateInterests == "0100001111" ) {
                propervalue = true
                Log.e(CONSENTSTUFF, " value legitim is true !!!")
            }
            else
            {
                Log.e(CONSENTSTUFF, " value legitim is false !!!")
            }

            // The personalized-ads check decides the result
            if(canShowPersonalizedAds(mContext)){
                Log.e(CONSENTSTUFF," Can show pers. ads is true !!!")
                propervalue = true }
            else{
                Log.e(CONSENTSTUFF," Can show pers. ads is false !!!")
                propervalue = false
            }

        }

        return propervalue

    }

    /**
     * Unlike loadForm, this shows the form without requiring REQUIRED, so the user can reopen it
     * after giving consent; it is skipped only when the status is NOT_REQUIRED.
     */
    fun loadFormoptionsfromUserlink() {
        if (consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED) {



            UserMessagingPlatform.loadConsentForm(mActivity, object : UserMessagingPlatform.OnConsentFormLoadSuccessListener {
                override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {

                    consentForm.show(mActivity, object : ConsentForm.OnConsentFormDismissedListener {
                        override fun onConsentFormDismissed(formError: FormError?) {

                            // Both this block and the next test for MainActivity, so a
                            // MainActivity host runs both of them.
                            if (mActivity is MainActivity) {
                                Log.e("Gardevio", " Consent comes from MainActivity ")
                                (mActivity as MainActivity).prepareAdmobBanner()
                            }

                            if (mActivity is MainActivity ) {
                                Log.e("Gardevio", " Consent comes from MyStatistic ")
                                (mActivity as MainActivity).prepareAdmobBanner()
                                (mActivity as MainActivity).prepareinterstitial()
                            }

                            if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                                Log.e(CONSENTSTUFF, "Consentstatus is obtained ")
                            }

                            Log.e(CONSENTSTUFF, " Consent form user reload dissmissed callback")

                            val preferences = PreferenceManager.getDefaultSharedPreferences(mActivity)

                            // Hands off to loadForm, which shows the form again only if the status
                            // is now REQUIRED.
                            loadForm()

                        }
                    })
                }
            }, object : UserMessagingPlatform.OnConsentFormLoadFailureListener {
                // A load failure is ignored without logging.
                override fun onConsentFormLoadFailure(formError: FormError) {

                }
            })
        }
    }


    /**
     * The checks match canShowPersonalizedAds except that only purpose 1 needs explicit consent.
     * The !! calls rely on the non-null defaults; getString throws ClassCastException if a key
     * holds a non-String value.
     */
    fun canShowAds(context: Context): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val storedPurposeConsents = preferences.getString("IABTCF_PurposeConsents", "")!!
        val storedVendorConsents = preferences.getString("IABTCF_VendorConsents", "")!!
        val storedVendorLegitimateInterests = preferences.getString("IABTCF_VendorLegitimateInterests", "")!!
        val storedPurposeLegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "")!!

        // AdMob vendor ID: 755
        val hasGoogleVendorConsent = hasAttribute(storedVendorConsents, 755)
        val hasGoogleVendorLI = hasAttribute(storedVendorLegitimateInterests, 755)

        // Define required consents
        val requiredCustomPurposeConsents = listOf(1) // e.g., Cookie access
        val requiredCustomPurposeLIs = listOf(2, 7, 9, 10)

        // Check consents
        val hasAllCustomConsents = hasConsentFor(requiredCustomPurposeConsents, storedPurposeConsents, hasGoogleVendorConsent)
        // Each of purposes 2, 7, 9 and 10 needs either its legitimate-interest bit together with
        // the vendor legitimate-interest bit, or its consent bit together with vendor consent; for
        // example, a purpose string of "1" alone cannot cover purpose 2, so that purpose must pass
        // on legitimate interest.
        val hasAllCustomLegitimateInterests = hasConsentOrLegitimateInterestFor(requiredCustomPurposeLIs, storedPurposeConsents, storedPurposeLegitimateInterests, hasGoogleVendorConsent, hasGoogleVendorLI)

        return hasAllCustomConsents && hasAllCustomLegitimateInterests
    }


    /**
     * Purposes 1, 3 and 4 all need consent bits plus vendor consent. For example, with purpose
     * consents "1101", position 3 is '0', so the check logs "denied for purpose #3" and returns
     * false before the legitimate-interest check runs.
     */
    fun canShowPersonalizedAds(context: Context): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val storedPurposeConsents = preferences.getString("IABTCF_PurposeConsents", "")!!
        val storedVendorConsents = preferences.getString("IABTCF_VendorConsents", "")!!
        val storedVendorLegitimateInterests = preferences.getString("IABTCF_VendorLegitimateInterests", "")!!
        val storedPurposeLegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "")!!

        // AdMob vendor ID: 755
        val hasGoogleVendorConsent = hasAttribute(storedVendorConsents, 755)
        val hasGoogleVendorLI = hasAttribute(storedVendorLegitimateInterests, 755)

        // Define required consents
        val requiredCustomPurposeConsents = listOf(1, 3, 4) // e.g., Cookie access
        val requiredCustomPurposeLIs = listOf(2, 7, 9, 10)

        // Check consents
        val hasAllCustomConsents = hasConsentFor(requiredCustomPurposeConsents, storedPurposeConsents, hasGoogleVendorConsent)
        val hasAllCustomLegitimateInterests = hasConsentOrLegitimateInterestFor(requiredCustomPurposeLIs, storedPurposeConsents, storedPurposeLegitimateInterests, hasGoogleVendorConsent, hasGoogleVendorLI)

        return hasAllCustomConsents && hasAllCustomLegitimateInterests

    }



    // Check if a binary string has a "1" at position "index" (1-based)
    @SuppressLint("HardCodedStringLiteral", "SuspiciousIndentation")
    private fun hasAttribute(input: String?, index: Int): Boolean {
        // Positions are 1-based, so index must be at least 1. For "101", index 3 gives true and
        // index 4 gives false because it lies past the end; a null input also gives false.
        return input != null && input.length >= index && input[index - 1] == '1'
    }

    @SuppressLint("SuspiciousIndentation")
    private fun hasConsentFor(indexes: List<Int>, purposeConsent: String?, hasVendorConsent: Boolean): Boolean {
        for (i in indexes) {
            if (!hasAttribute(purposeConsent, i)) {
                Log.e("Gardevio", "hasConsentFor: denied for purpose #$i")
                return false
            }
        }
        return hasVendorConsent
    }

    @SuppressLint("SuspiciousIndentation")
    fun hasConsentOrLegitimateInterestFor(
        indexes: List<Int>,
        purposeConsent: String,
        purposeLI: String,
        hasVendorConsent: Boolean,
        hasVendorLI: Boolean
    ): Boolean {
        for (i in indexes) {
            val purposeAllowed = hasAttribute(purposeLI, i) && hasVendorLI
            val consentGiven = hasAttribute(purposeConsent, i) && hasVendorConsent

            if (!(purposeAllowed || consentGiven)) {
                Log.e("Gardevio", "hasConsentOrLegitimateInterestFor: denied for #$i")
                return false
            }
        }
        return true
    }

    }
