/*
 * Decides whether ads may be shown. It reads the IAB TCF values stored under IABTCF_ keys in the
 * default SharedPreferences, together with the consent status from the User Messaging Platform.
 * AdsAreServing is the entry point for the ad decision: it returns true when the status is
 * NOT_REQUIRED and otherwise defers to canShowPersonalizedAds. canShowAds and
 * canShowPersonalizedAds use the same scheme, with two purpose lists, each paired with the vendor
 * bit at position 755. hasConsentFor checks the purposes that need explicit consent, and
 * hasConsentOrLegitimateInterestFor checks the purposes that accept either basis. hasAttribute
 * does every character lookup, treating positions as 1-based.
 */
package com.gardevio.glucosenotes.constentstuff

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.gardevio.glucosenotes.admobstuff.GetAdInfo
import com.gardevio.glucosenotes.utilskotlin.Prefs

class ConsentFunctionsKotlin(context: Context) {

    private val mContext: Context = context
    private var prefs: Prefs = Prefs(context)
    private var consentForm: ConsentForm? = null
    /**
     * AdsAreServing reads its TCF values from this instance, while canShowAds and
     * canShowPersonalizedAds fetch their own from the Context they receive.
     */
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(mContext)

    private var getAdInfo : GetAdInfo = GetAdInfo(context)

    private var vendorconsent : String? = null
    private var LegitimateInterests : String? = null
    private var consinfosaved: String? = null
    private val CONSENTSTUFF = "Consentinfos"
    var editor : SharedPreferences.Editor = preferences.edit()


    /**
     * True for every status other than NOT_REQUIRED, so UNKNOWN, REQUIRED and OBTAINED all count
     * as true.
     */
    fun IsUserinEurope () : Boolean {

         return  consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED

    }
    /**
     * Suppose consent is required and the user consents to purpose 1 but not to purposes 3 and 4.
     * This returns false even though canShowAds would allow ads.
     */
    fun AdsAreServing () : Boolean {
        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            return  true
        }
        else {
            var PurposeConsentCode = 0
            var code = ""
            vendorconsent = preferences.getString("IABTCF_VendorConsents","")
            LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests","")
           //Save the code
            consinfosaved = preferences.getString("IABTCF_PurposeConsents","0")
            if (vendorconsent!!.contains("1")) {
                code = "1"
            }
// convert the code saved as string to int
            when (consinfosaved) {
                "1" -> PurposeConsentCode = 1
                "11" -> PurposeConsentCode = 11
                "1011" -> PurposeConsentCode = 1011
                "1000001011" -> PurposeConsentCode = 1000
                "1111001001" -> PurposeConsentCode = 10000
                "1111001011" -> PurposeConsentCode = 100000
                "1111111011" -> PurposeConsentCode = 1000000
                "1111111111" -> PurposeConsentCode = 10000000
                "1100001011" -> PurposeConsentCode = 100000000
            }

            //Check the saved legitimate interest purposes
            if (LegitimateInterests == "0100111011"
                ||LegitimateInterests == "0100001011"
                ||LegitimateInterests == "0100111111"
                ||LegitimateInterests == "0100001111") {

                Log.e(CONSENTSTUFF," value legitim is true !!!")

            } else {

                Log.e(CONSENTSTUFF," value legitim is false !!!")

            }


            // Only this check decides the return value; the purpose code, vendor flag and
            // legitimate-interest match read above do not affect it.
            if (canShowPersonalizedAds(mContext)) {

                Log.e(CONSENTSTUFF," Can show pers. ads is true !!!")

                return true

            } else {

                Log.e(CONSENTSTUFF," Can show pers. ads is false !!!")
                return false

            }

        }

    }
    fun canShowAds(context: Context): Boolean {

        // The application context gives the same default preferences whichever context is passed.
        val preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

        // A missing key becomes "", which fails every position check, so having no stored TCF data
        // yields false.
        val purposeConsent = preferences.getString("IABTCF_PurposeConsents", "")!!
        val vendorConsent = preferences.getString("IABTCF_VendorConsents", "")!!
        val vendorLI = preferences.getString("IABTCF_VendorLegitimateInterests", "")!!
        val purposeLI = preferences.getString("IABTCF_PurposeLegitimateInterests", "")!!

        // Because hasAttribute is 1-based this tests character 755, and a vendor string shorter
        // than 755 characters counts as no consent.
        val hasGoogleVendorConsent = hasAttribute(vendorConsent, index = 755)
        val hasGoogleVendorLI = hasAttribute(vendorLI, index = 755)

        val consentLibraries = listOf(
            1
        )
        val legitimateInterestLibraries = listOf(
            2,
            7,
            9,
            10
        )

        // Both groups must pass, and each one stops and logs at the first purpose that fails.
        return hasConsentFor(consentLibraries, purposeConsent, hasGoogleVendorConsent)
                && hasConsentOrLegitimateInterestFor(
            legitimateInterestLibraries,
            purposeConsent,
            purposeLI,
            hasGoogleVendorConsent,
            hasGoogleVendorLI
        )
    }

    /**
     * Example: purpose consents "1100001011" with the vendor consent bit set pass purposes 1, 2,
     * 7, 9 and 10, so canShowAds is true. Purpose 3 is '0', so this method returns false.
     */
    fun canShowPersonalizedAds(context: Context): Boolean {

        val applicationContext = context.applicationContext

        val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

        val purposeConsent = preferences.getString("IABTCF_PurposeConsents", "")!!
        val vendorConsent = preferences.getString("IABTCF_VendorConsents", "")!!
        val vendorLI = preferences.getString("IABTCF_VendorLegitimateInterests", "")!!
        val purposeLI = preferences.getString("IABTCF_PurposeLegitimateInterests", "")!!

        val hasGoogleVendorConsent = hasAttribute(vendorConsent, index = 755)
        val hasGoogleVendorLI = hasAttribute(vendorLI, index = 755)

        // Adds purposes 3 and 4 to the consent-only list; otherwise it matches canShowAds.
        val consentLibraries = listOf(
            1,
            3,
            4
        )
        val legitimateInterestLibraries = listOf(
            2,
            7,
            9,
            10
        )

        return hasConsentFor(consentLibraries, purposeConsent, hasGoogleVendorConsent)
                && hasConsentOrLegitimateInterestFor(
            legitimateInterestLibraries,
            purposeConsent,
            purposeLI,
            hasGoogleVendorConsent,
            hasGoogleVendorLI
        )
    }

    /**
     * Positions are 1-based: index 2 on "0100" reads input[1] and gives true. A null or too-short
     * string gives false rather than an out-of-range error, and index must be at least 1.
     */
    private fun hasAttribute(input: String?, index: Int): Boolean {
        if (input == null) {
            return false
        }
        return input.length >= index && input[index - 1] == '1'
    }

    /**
     * Every listed purpose needs a '1' in the consent string; only then does the vendor consent
     * flag decide. An empty list returns hasVendorConsent unchanged.
     */
    private fun hasConsentFor(
        indexes: List<Int>,
        purposeConsent: String,
        hasVendorConsent: Boolean
    ): Boolean {
        for (i in indexes) {
            if (!hasAttribute(purposeConsent, index = i)) {
                Log.e(
                    "Gardevio",
                    "hasConsentFor: denied for purpose #$i"
                )
                return false
            }
        }
        return hasVendorConsent
    }

    /**
     * Each purpose passes on its own, either through legitimate interest with vendor LI or through
     * consent with vendor consent, so different purposes may rely on different bases. It returns
     * false at the first purpose with neither, and an empty list returns true.
     */
    fun hasConsentOrLegitimateInterestFor(
        indexes: List<Int>,
        purposeConsent: String,
        purposeLI: String,
        hasVendorConsent: Boolean,
        hasVendorLI: Boolean
    ): Boolean {
        for (i in indexes) {
            val purposeLIentry = hasAttribute(purposeLI, index = i) && hasVendorLI
            val purposeConsentEntry = hasAttribute(purposeConsent, index = i) && hasVendorConsent
            if (!purposeLIentry && !purposeConsentEntry) {
                Log.e("Gardevio",
                    "hasConsentOrLegitimateInterestFor: denied for #$i"
                )
                return false
            }
        }
        return true
    }
}
