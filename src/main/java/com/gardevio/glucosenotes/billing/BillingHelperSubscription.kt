/*
 * Wraps a Google Play BillingClient for one subscription product and mirrors whether it is owned
 * into the isPurchased preference. Construction stores the product id, builds the client with this
 * object as its purchase listener and starts connecting. Only a successful setup fetches the
 * product's details and re-reads owned subscriptions. purchaseProduct opens the purchase screen
 * from those cached details, and Play reports the outcome to onPurchasesUpdated, which
 * acknowledges new purchases and sets the flag. Callers end the connection with endConnection.
 */
package com.gardevio.glucosenotes.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

/**
 * Acts as both the purchase-update listener and the acknowledgement listener for its own client,
 * so both kinds of callback land in this instance.
 */
class BillingHelperSubscription
/**
 * The constructor for the Billing
 * @param mContext parent context
 */
(private val mContext: Context?, activity: Activity, sku: String) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    private var mBillingClient: BillingClient? = null

    private var mLastPurchaseClickTime: Long = 0

    private val mSkuList = ArrayList<String>()

    // Holds the details from the last successful product query. It stays empty until setup and
    // that query both succeed, and purchaseProduct checks this before launching anything.
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()
    private var context: Context? = mContext
    private var theactivity: Activity = activity

    // The context must be non-null at construction: this line and the next both use !!, so a null
    // context throws before billing starts.
    private val prefs = Prefs(context!!)
    private val res: Resources = context!!.resources
    private lateinit var skuname: String

    /**
     * billing initializer
     */
    init {
        // The id is stored before initBilling because initBilling adds it to mSkuList, and reading
        // the lateinit field earlier would throw. prefs and res are declared above this block, so
        // they exist before any callback uses them.
        this.skuname = sku
        initBilling()
    }

    /**
     * initializing the billing
     */
    fun initBilling() {
        mSkuList.add(skuname)
        setupBillingClient()
        applyUpgrades()
    }

    /**
     * setting up the billing client
     */
    private fun setupBillingClient() {
        // The library requires enablePendingPurchases before build. setListener(this) routes every
        // purchase result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context!!).enablePendingPurchases().setListener(this).build()

        // The connection completes asynchronously, and product details and owned purchases are
        // requested only from the OK branch below.
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                Log.e("Gardevio", "onBillingServiceDisconnected")
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val bresult: BillingResult = billingResult
                val responseCode = bresult.responseCode
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    getAvailableProducts()
                    // The flag is cleared before the asynchronous purchase query, so it turns true
                    // again only if checkPurchase finds the product.
                    prefs.isPurchased = false
                    queryPurchaseList()
                }
            }
        })
    }

    /**
     * query the purchased product list
     */
    fun queryPurchaseList() {

        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, list ->
            checkPurchase(billingResult, list)
        }


    }

    // Recomputes the flag from scratch: it is reset, then set true when any acknowledged purchase
    // lists skuname. Example: with skuname "a", one acknowledged purchase with skus ["b","a"]
    // leaves it true, while the same purchase unacknowledged leaves it false. The billing result
    // is not consulted, and an empty list leaves the flag false.
    fun checkPurchase(bresult: BillingResult, list: MutableList<Purchase>) {

        prefs.isPurchased = false
        if (!list.isEmpty()) {
            // Process the result.

            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    if (purchase.skus != null) {
                        for (sku in purchase.skus!!) {
                            Log.e("Gardevio", sku)
                            if (sku == skuname) {
                                Log.e("Gardevio", " Product is found and subscribed")
                                prefs.isPurchased = true
                            }
                        }

                    }
                }
            }
            prefs.isPurchased
        }
    }

    /**
     * acknowledge that the purchase is success
     */
    fun acknowledgeUnacknowledgedPurchases() {

        // Unlike checkPurchase, this never clears the flag. It acknowledges purchased but
        // unacknowledged subscriptions for skuname and marks them owned at once, without waiting
        // for the acknowledgement result.
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS
        ) { billingResult, list ->
            if (!list.isEmpty()) {
                // Process the result.

                for (purchase in list) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (purchase.skus != null) {
                            for (sku in purchase.skus!!) {
                                Log.e("Gardevio", sku)
                                if (sku == skuname) {
                                    Log.e("Gardevio", " Product purchasequery is purchased")
                                    if (!purchase.isAcknowledged) {
                                        Log.e("Gardevio", " Product purchasequery is purchased but not acknowledged")
                                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                                        mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                                        applyPurchase(purchase)
                                    }

                                }
                            }


                        }

                    }
                }
            }

        }
    }

    /**
     * get available products from sku list
     */
    private fun getAvailableProducts() {
        // Skips the query when the client is not connected; the setup callback calls this only
        // after an OK result.
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder().setSkusList(mSkuList).setType(BillingClient.SkuType.SUBS).build()


            mBillingClient!!.querySkuDetailsAsync(params) { billingResult, mSkuDetailsList ->

                var bresult: BillingResult
                var responseCode: Int
                bresult = billingResult
                responseCode = bresult.responseCode

                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // The lambda's list parameter shadows the field of the same name, so the
                    // qualified receiver here is what updates the cached details.
                    this@BillingHelperSubscription.mSkuDetailsList = mSkuDetailsList!!
                    if (mSkuDetailsList != null && !mSkuDetailsList.isEmpty()) {

                        Log.e("Gardevio", " SKU Detailist is not emptry")


                    }
                }


            }
        }
    }

    /**
     * Handling updated purchases
     *
     * @param billingResult billing result
     * @param purchases purchases
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val bresult = billingResult
        var responseCode: Int = bresult.responseCode
        // Any response other than OK, such as the user cancelling the purchase screen, falls
        // through to the problem toast, as does OK with a null list.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            // Handle any other error codes.
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Handling purchase
     *
     * @param purchase purchase
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Gardevio", " Handle purchase called")

        //Purchase state can be

        // PENDING, PURCHASED, UNSPECIFIED_STATE

        if (purchase.purchaseState === Purchase.PurchaseState.PURCHASED) {


            // Only an unacknowledged purchase is acknowledged. Its result arrives later in
            // onAcknowledgePurchaseResponse, while applyPurchase sets the flag right away.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)

            }

            applyPurchase(purchase)
        }

        if (purchase.purchaseState === Purchase.PurchaseState.PENDING) {
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

            // Shown only when an acknowledgement succeeds, whether it came from handlePurchase or
            // acknowledgeUnacknowledgedPurchases.
            Toasty.error(context!!, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show()
        }


    }

    // Sets the flag when the purchase covers skuname and never clears it, so a purchase of another
    // product leaves the current value as it was.
    private fun applyPurchase(purchase: Purchase) {
        if (purchase.skus != null) {
            for (sku in purchase.skus!!) {
                Log.e("Gardevio", sku)
                if (sku == skuname) {
                    prefs.isPurchased = true
                }
            }

        }

        prefs.isPurchased
    }

    private fun applyUpgrades() {
    }


    /**
     * method to query purchases
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    // Does nothing when the client was never built.
    fun endConnection() {
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }

    // Searches the cached details in order for the requested id. The first match launches the Play
    // purchase screen on the stored activity and stops the loop. If details have not loaded yet,
    // or the id is not among them, nothing is launched.
    fun purchaseProduct(sku: String) {

        if (!mSkuDetailsList.isEmpty())
            for (details in mSkuDetailsList) {

                Log.e("Gardevio", " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku == details.sku) {
                    Log.e("Gardevio", " SKU found")

                    val params = BillingFlowParams.newBuilder().setSkuDetails(details).build()
                    mBillingClient!!.launchBillingFlow(theactivity, params)
                    break
                }
            }
        else
            Log.e("Gardevio", " Purchasebutton skudetails is empty")
    }
}
