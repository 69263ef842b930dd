/*
 * Shows three subscription buttons (monthly, three-month, yearly), each starting a purchase
 * through the billing helper with a product id from string resources, unless the stored flag says
 * premium is already owned. The activity hands itself to the helper as PriceInfo, and the helper
 * reports product details back through theProductsList, which writes prices into the button
 * labels. onResume asks the helper to query purchases and then derives prefs.isPurchased from the
 * one-time and subscription flags. Leaving through the home button or back ends the helper's
 * connection.
 */
package com.gardevio.glucosenotes.premiumversion

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import com.gardevio.glucosenotes.billing.PriceInfo
import com.gardevio.glucosenotes.databinding.ActivityPremiumSubscriptionMultiNeuBinding
import com.gardevio.glucosenotes.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

/**
 * Implements PriceInfo so the billing helper can call back into this activity with product and
 * price data.
 */
class SubscriptionActivityMulti : AppCompatActivity(), PriceInfo {
    private var menu: Menu? = null
    private var preferences: SharedPreferences? = null
    private lateinit var prefs: Prefs
    /**
     * Created in onCreate and dereferenced with !! in onResume, which the lifecycle always runs
     * after onCreate.
     */
    private var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUS? =
        null
    private lateinit var priceInfo: PriceInfo
    private lateinit var binding: ActivityPremiumSubscriptionMultiNeuBinding
    private lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumSubscriptionMultiNeuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        prefs = Prefs(mContext)
        // The helper receives this activity both as its second argument and as the PriceInfo
        // callback.
        priceInfo = this
        billingHelperSubscriptionSubsPrefMultiSKUS =
            BillingHelperSubscriptionSubsPrefMultiSKUS(mContext, this, priceInfo)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Opens the Google Play subscription management page with ACTION_VIEW, so cancelling or
        // changing a plan happens outside the app.
        binding.managesubsbutton.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
            startActivity(intent)
        }
        // isPurchased is recomputed in onResume, so this check uses the flags as they stood at the
        // last resume; when it is true, only a toast is shown and no purchase starts.
        binding.premiumbuttonmonthly.setOnClickListener {
            if (!prefs.isPurchased) {
                if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                    val skuDetail: String = resources.getString(
                        R.string.product_id_insulin_subscribe_monthly_new
                    )
                    // This product id must equal a productId that theProductsList matches, or this
                    // button never gets a price label.
                    billingHelperSubscriptionSubsPrefMultiSKUS!!.purchaseProduct(skuDetail)
                }
            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        binding.premiumbuttonthreemonths.setOnClickListener {
            if (!prefs.isPurchased) {
                if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                    val skuDetail: String = resources.getString(
                        R.string.product_id_insulin_subscribe_threemonth_new
                    )
                    billingHelperSubscriptionSubsPrefMultiSKUS!!.purchaseProduct(skuDetail)
                }
            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        binding.premiumbuttonyearly.setOnClickListener {
            if (!prefs.isPurchased) {
                if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                    val skuDetail: String = resources.getString(
                        R.string.product_id_insulin_subscribe_yearly_new
                    )
                    billingHelperSubscriptionSubsPrefMultiSKUS!!.purchaseProduct(skuDetail)
                }
            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Only logs; button prices come from theProductsList instead.
     */
    override fun ThePurchaseInfo(sku: String, price: String) {
        Log.e(
            "Gardevio",
            " The PurchaseInfo is called "
        )
    }

    /**
     * Left empty, so SkuDetails lists are ignored and only ProductDetails are used.
     */
    override fun theSKUList(skulist: List<SkuDetails>) {
    }

    /**
     * Each product is matched against the three resource ids, and ids that match none are skipped.
     * For example, a yearly product whose first phase is formatted as "9,99 €" sets the yearly
     * button to the yearly label, a space, then "9,99 €".
     */
    override fun theProductsList(skulist: List<ProductDetails>) {
        if (skulist == null || skulist.isEmpty()) {
            Log.e("Gardevio", " theSKUList is empty or null")
        }
        if (skulist != null && skulist.isNotEmpty()) {
            Log.e("Gardevio", " theSKUList is not null and size is " + skulist.size)
            for (s in skulist.indices) {
                Log.e("Gardevio", " S is " + s)
                val offerDetails = skulist[s].subscriptionOfferDetails

                // Reads only the first offer and its first pricing phase; the safe calls make
                // price null when a product has no subscription offer details.
                val pricingPhase =
                    offerDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)

                val price = pricingPhase?.formattedPrice
                Log.e("Gardevio", "When SKU called  and SKU is " + skulist[s].productId)
                val sku = skulist[s].productId
                if (sku == resources.getString(R.string.product_id_insulin_subscribe_monthly_new)) {
                    Log.e("Gardevio", " The price monthly is $price")
                    binding.premiumbuttonmonthly.text =
                        resources.getString(R.string.subscription_multi_monthly) + " " + price
                } else if (sku == resources.getString(R.string.product_id_insulin_subscribe_threemonth_new)) {
                    Log.e("Gardevio", " The price threemonth is $price")
                    binding.premiumbuttonthreemonths.text =
                        resources.getString(R.string.subscription_multi_threemonth) + " " + price
                } else if (sku == resources.getString(R.string.product_id_insulin_subscribe_yearly_new)) {
                    Log.e("Gardevio", " The price yearly is $price")
                    binding.premiumbuttonyearly.text =
                        resources.getString(R.string.subscription_multi_yearly) + " " + price
                }
            }
        } else {
            Log.e("Gardevio", " SKU Detailist is emptry")
        }
    }

    override fun onResume() {
        super.onResume()
        // Whatever the query reports, either stored flag being true makes isPurchased true, and
        // both false make it false.
        billingHelperSubscriptionSubsPrefMultiSKUS!!.queryPurchases()
        if (prefs.oneTimePurchase || prefs.subscriptionPurchase) {
            prefs.isPurchased = true
        } else {
            prefs.isPurchased = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_premium_subs, menu)
        this.menu = menu
        return true
    }

    /**
     * The home arrow ends the billing connection before finishing the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            Log.e("Gardevio", " home button called")
            if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                billingHelperSubscriptionSubsPrefMultiSKUS!!.endConnection()
            }
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * super.onBackPressed finishes the activity, but the purchase flag is still recomputed and the
     * connection ended afterwards.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        checkPurchase()
        Log.e("Gardevio", " OnBackPressed called")
        if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
            billingHelperSubscriptionSubsPrefMultiSKUS!!.endConnection()
        }
    }

    /**
     * Applies the same rule as onResume: isPurchased is true if either the subscription or the
     * one-time flag is set.
     */
    fun checkPurchase() {
        if (prefs.subscriptionPurchase || prefs.oneTimePurchase) {
            prefs.isPurchased = true
        } else {
            prefs.isPurchased = false
        }
    }

    companion object
}
