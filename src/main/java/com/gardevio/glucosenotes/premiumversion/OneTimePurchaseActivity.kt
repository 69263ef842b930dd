/*
 * Sells the premium version as a one-time purchase on a fullscreen screen. onCreate sets up view
 * binding, Prefs and a BillingHelperOneTime, passing this activity as its PriceInfo so that
 * reported prices land in ThePurchaseInfo and fill the price label. The button starts the purchase
 * only while Prefs.isPurchased is false, and otherwise shows a toast. onResume rederives that flag
 * from the one-time and subscription flags each time the screen returns.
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
import com.gardevio.glucosenotes.databinding.ActivityPremiumOnetimeBinding
import com.gardevio.glucosenotes.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

class OneTimePurchaseActivity : AppCompatActivity(), PriceInfo {

    companion object

    private val preferences: SharedPreferences? = null
    private lateinit var mContext: Context
    private lateinit var priceInfo: PriceInfo
    private lateinit var activityPremiumOnetimeBinding: ActivityPremiumOnetimeBinding
    private lateinit var billingHelperOneTime: BillingHelperOneTime
    private lateinit var prefs: Prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is added, so this stays ahead of
        // setContentView below; Android throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Only systemUiVisibility belongs to the decor view; the other fields must be set before
        // the helper below reads them.
        this.window.decorView.apply {
            mContext = this@OneTimePurchaseActivity
            prefs = Prefs(this@OneTimePurchaseActivity)
            priceInfo = this@OneTimePurchaseActivity
            systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        activityPremiumOnetimeBinding =
            ActivityPremiumOnetimeBinding.inflate(layoutInflater)
        setContentView(activityPremiumOnetimeBinding.root)
        billingHelperOneTime = BillingHelperOneTime(
            mContext,
            this,
            resources.getString(R.string.product_id_purchase),
            false,
            priceInfo
        )
        activityPremiumOnetimeBinding.premiumbutton.setOnClickListener {
            if (!prefs.isPurchased) {
                billingHelperOneTime.purchaseProduct(resources.getString(R.string.product_id_purchase))
            } else {
                Toasty.info(
                    mContext,
                    "You have already bought the premium version !",
                    Toasty.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * With price "4.99" the label becomes the title_the_price_is text, a space, 4.99, a space,
     * then the title_the_price_is_info_two text.
     */
    override fun ThePurchaseInfo(sku: String, price: String) {
        activityPremiumOnetimeBinding.priceinfo.text =
            resources.getString(R.string.title_the_price_is) + " " + price + " " + resources.getString(
                R.string.title_the_price_is_info_two
            )
    }

    override fun theProductsList(skulist: List<ProductDetails>) {

    }

    override fun theSKUList(skulist: List<SkuDetails>) {

    }

    override fun onResume() {
        super.onResume()
        // Either flag counts, so a subscription alone marks premium as owned; prefs exists here
        // because onCreate runs before onResume.
        if (prefs.oneTimePurchase || prefs.subscriptionPurchase) {
            prefs.isPurchased = true
        } else {
            prefs.isPurchased = false
        }
    }
}
