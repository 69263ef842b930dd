/*
 * Sells the premium version on a fullscreen screen, following the same flow as the one-time
 * purchase screen. onCreate sets up view binding, Prefs and a BillingHelperOneTime for
 * product_id_purchase, giving it this activity as its PriceInfo so that reported prices fill the
 * price label in ThePurchaseInfo. The button starts the purchase unless Prefs.isPurchased is true,
 * in which case a localized toast appears. There is no onResume here, so that flag is read as
 * stored rather than rederived.
 */
package com.gardevio.glucosenotes.premiumversion

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.billing.BillingHelperOneTime
import com.gardevio.glucosenotes.billing.PriceInfo
import com.gardevio.glucosenotes.databinding.ActivityPremiumBinding
import com.gardevio.glucosenotes.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

class PremiumActivityActive : AppCompatActivity(), PriceInfo {

    companion object

    private val preferences: SharedPreferences? = null
    private lateinit var mContext: Context
    private lateinit var priceInfo: PriceInfo
    private lateinit var activityPremiumBinding: ActivityPremiumBinding
    private lateinit var billingHelperOneTime: BillingHelperOneTime
    private lateinit var prefs: Prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede setContentView below, since Android rejects feature requests once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // mContext and priceInfo are activity fields set here because the BillingHelperOneTime
        // call below needs them.
        this.window.decorView.apply {
            mContext = this@PremiumActivityActive
            prefs = Prefs(this@PremiumActivityActive)
            priceInfo = this@PremiumActivityActive
            systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        activityPremiumBinding =
            ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(activityPremiumBinding.root)
        billingHelperOneTime = BillingHelperOneTime(
            mContext,
            this,
            resources.getString(R.string.product_id_purchase),
            false,
            priceInfo
        )
        activityPremiumBinding.premiumbutton.setOnClickListener {
            if (!prefs.isPurchased) {
                // The same resource id names both the helper's product and the one bought here.
                billingHelperOneTime.purchaseProduct(resources.getString(R.string.product_id_purchase))
            } else {
                Toasty.info(
                    mContext,
                    resources.getString(R.string.premium_already_bought),
                    Toasty.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Joins the two title strings around price with single spaces, so a price of "2,99 €" sits
     * between them.
     */
    override fun ThePurchaseInfo(sku: String, price: String) {
        activityPremiumBinding.priceinfo.text =
            resources.getString(R.string.title_the_price_is) + " " + price + " " + resources.getString(R.string.title_the_price_is_info_two)
    }

    override fun theProductsList(skulist: List<ProductDetails>) {

    }

    override fun theSKUList(skulist: List<SkuDetails>) {

    }
}
