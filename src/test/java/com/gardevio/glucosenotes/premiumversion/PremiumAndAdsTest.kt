/*
 * Runs the premium, consent and ad code under Robolectric with no billing store or ad network
 * reachable, and checks that each screen keeps working. Purchase state lives in Prefs, which the
 * tests set and read alongside the shop and the banner helper. Consent is judged from IAB TCF
 * strings in the default SharedPreferences and from UMP's consent information. The @Before hook
 * resets that consent information before every test.
 */
package com.gardevio.glucosenotes.premiumversion

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.admobstuff.AdmobAdsAdaptive
import com.gardevio.glucosenotes.admobstuff.InterstitAdvertising
import com.gardevio.glucosenotes.constentstuff.ConsentFunctionsKotlin
import com.gardevio.glucosenotes.utilskotlin.Prefs
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Premium state, the subscription shop, consent and ads, with no store and no ad service reachable. */
@RunWith(RobolectricTestRunner::class)
class PremiumAndAdsTest {

    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * The tests write this directly to set purchase state and read it back to see what the shop
     * left behind.
     */
    private val prefs = Prefs(ctx)

    @Before
    fun consentUnknown() {
        UserMessagingPlatform.getConsentInformation(ctx).reset()
    }

    /**
     * Idles once after setup so the shop's posted work has run before the test inspects it.
     */
    private fun openShop() = Robolectric.buildActivity(SubscriptionActivityMulti::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun shopWithNoStoreLeavesTheUserUnpaidAndPurchaseButtonsDoNothingHarmful() {
        val shop = openShop()
        assertFalse(prefs.isPurchased)

        for (id in listOf(R.id.premiumbuttonmonthly, R.id.premiumbuttonthreemonths, R.id.premiumbuttonyearly)) {
            shop.findViewById<Button>(id).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // With no store, the buttons neither close the shop nor raise a toast. All three are
        // clicked to cover each plan.
        assertFalse(shop.isFinishing)
        assertFalse(prefs.isPurchased)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aStoredPurchaseMakesThePremiumStateAndTheShopSaysAlreadyBought() {
        // The flag is set before the shop opens. isPurchased then reads true, so this flag alone
        // counts as premium.
        prefs.oneTimePurchase = true
        val shop = openShop()
        assertTrue(prefs.isPurchased)

        shop.findViewById<Button>(R.id.premiumbuttonyearly).performClick()
        assertEquals(ctx.getString(R.string.premium_already_bought), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun adsServeOnlyWithConsentInTheTcfStringsUnlessNoConsentIsRequired() {
        val tcf = PreferenceManager.getDefaultSharedPreferences(ctx)
        // With no TCF strings stored, ads are not served.
        assertFalse("no TCF strings", ConsentFunctionsKotlin(ctx).AdsAreServing())

        // Each character is one purpose or vendor position, with 1 meaning consent. commit()
        // writes synchronously, so the next check sees the new values.
        tcf.edit().putString("IABTCF_PurposeConsents", "1111111111")
            .putString("IABTCF_VendorConsents", "1".repeat(800)).commit()
        assertTrue("consent given", ConsentFunctionsKotlin(ctx).AdsAreServing())

        // Only the second character changes to 0, the position the message calls purpose 2.
        tcf.edit().putString("IABTCF_PurposeConsents", "1011111111").commit()
        assertFalse("purpose 2 refused", ConsentFunctionsKotlin(ctx).AdsAreServing())

        // All purposes are granted again, but the vendor string is now 755 characters and its last
        // one is 0. That refuses the vendor at that position, the one the message names.
        tcf.edit().putString("IABTCF_PurposeConsents", "1111111111")
            .putString("IABTCF_VendorConsents", "1".repeat(754) + "0").commit()
        assertFalse("Google's vendor refused", ConsentFunctionsKotlin(ctx).AdsAreServing())

        val consent = UserMessagingPlatform.getConsentInformation(ctx)
        val shop = openShop()
        // After this update the check passes even though the refusing vendor string is still
        // stored. The consent status reported after the update therefore takes precedence over the
        // TCF strings.
        consent.requestConsentInfoUpdate(shop, ConsentRequestParameters.Builder().build(), {}, {})
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("no consent required", ConsentFunctionsKotlin(ctx).AdsAreServing())
    }

    @Test
    fun adHelpersLeaveTheScreenWorkingWhenNoAdLoads() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(screen).also { screen.setContentView(it) }

        val banner = AdmobAdsAdaptive(screen, container)
        banner.prepareAdmobBanner()
        val interstitial = InterstitAdvertising(screen, screen)
        // Idling runs any ad load callbacks. None succeed, so the calls that follow must cope with
        // no ad loaded.
        shadowOf(Looper.getMainLooper()).idle()
        interstitial.showInterstitial()
        banner.pause()
        banner.resume()
        // The container stays visible while unpurchased, even though no ad filled it.
        assertEquals(View.VISIBLE, container.visibility)
        assertFalse(screen.isFinishing)

        prefs.isPurchased = true
        banner.prepareAdmobBanner()
        // Preparing the banner again after the purchase flag is set hides the container.
        assertEquals(View.GONE, container.visibility)
    }
}
