/*
 * Connects to the Play Billing library for subscription products, keeps a stored preference flag
 * that says whether the user holds any of seven subscription SKUs, and starts the purchase flow
 * for a chosen SKU. Construction reads the SKU ids from resources into mSkuList, builds the
 * BillingClient and opens its connection. A successful setup queries SKU details, which go to
 * PriceInfo and are kept for purchaseProduct, and queries existing subscriptions, which go to
 * checkPurchase. New purchases arrive through onPurchasesUpdated and handlePurchase, where they
 * are acknowledged and written to the flag. Every check indexes mSkuList 0 to 6, so all seven ids
 * must be in place before any billing callback runs.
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
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.utilskotlin.Prefs
import es.dmoral.toasty.Toasty

/**
 * One instance is its own listener for purchase updates, acknowledge results and SKU details
 * results, so all three callbacks share mSkuList, prefs and the client. The context passed in must
 * not be null, because init dereferences it with !! when it builds Prefs and reads resources.
 */
class BillingHelperSubscriptionSubsPrefMultiSKUSALT(mContext: Context?, activity: Activity,priceIno: PriceInfo) :
    PurchasesUpdatedListener, AcknowledgePurchaseResponseListener,
    SkuDetailsResponseListener {

    private val mContext: Context?

    // for Billing Library
    private var mBillingClient: BillingClient? = null

    private var mLastPurchaseClickTime: Long = 0
    /**
     * SKU ids in the order initBilling adds them. The comparisons elsewhere read only positions 0
     * to 6. Each further call to the public initBilling appends seven more ids and builds a new
     * client.
     */
    private val mSkuList: MutableList<String> = ArrayList()
    /**
     * Empty until the first OK SKU details response and replaced by each later OK response. While
     * it is empty, purchaseProduct only logs and starts no flow.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()

    /**
     * Used to build the billing client, Prefs and the resources, and to show toasts. Every use
     * asserts that it is non-null.
     */
    private var context: Context?
    private var theactivity: Activity
    /**
     * Holds the subscription flag that the checks here set and clear. It is the only state this
     * class writes outside itself.
     */
    private val prefs: Prefs
    /**
     * Resolves the SKU ids in initBilling and the toast messages in the purchase and acknowledge
     * callbacks.
     */
    private var res: Resources
    /**
     * Receives each successful SKU details list so prices can be shown elsewhere.
     */
    private var getthePriceInfo: PriceInfo

    /**
     * The assignments must come before initBilling, which reads res and reaches
     * setupBillingClient, where context is used. With a null context, the !! at the Prefs line
     * throws before any billing work starts.
     */
    init {
        this.context=mContext
        theactivity=activity
        this.prefs=Prefs(context!!);
        res=context!!.resources
        this.getthePriceInfo=priceIno
        this.mContext=mContext
        initBilling()
    }

     /**
      * Fills mSkuList, then connects. The connection callback compares purchases against this
      * list, so the adds must finish before setupBillingClient is called.
      */
     fun initBilling(){
        mSkuList.add(res.getString(R.string.product_id_insulin_subscribe_monthly))
        mSkuList.add(res.getString(R.string.product_id_insulin_subscribe_threemonth))
         mSkuList.add(res.getString(R.string.product_id_insulin_subscribe_yearly))
         mSkuList.add(res.getString(R.string.product_id_subscribe))

           mSkuList.add(res.getString(R.string.product_id_insulin_subscribe_monthly_new))
           mSkuList.add(res.getString(R.string.product_id_insulin_subscribe_threemonth_new))
         mSkuList.add(res.getString(R.string.product_id_insulin_subscribe_yearly_new))

        // The client is created and its connection started here. Product and purchase queries wait
        // for the setup callback instead of running right after this call.
        setupBillingClient()
        applyUpgrades()
    }



    /**
     * Creates the BillingClient and starts a connection to Google Play.
     * Once connected, the products and the existing purchases are queried.
     */
    private fun setupBillingClient() {
        // enablePendingPurchases is required by this library version to build a client.
        // setListener(this) sends purchase results from launchBillingFlow to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context!!).enablePendingPurchases()
            .setListener(this).build()
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only an OK setup triggers the two queries. On any other code, mSkuDetailsList
                // stays empty and the stored flag keeps its previous value.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    getAvailableProducts()
                    queryPurchaseList()
                }
            }

            // A lost connection is only logged. Nothing in this class reconnects.
            override fun onBillingServiceDisconnected() {
                 Log.e("Gardevio", "onBillingServiceDisconnected")
            }

        })
    }

    /**
     * Check the available subs purchases
     */
    fun queryPurchaseList() {
        // Hands the library's result and purchase list straight to checkPurchase. The callback may
        // run after this method has returned.
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, list ->
            checkPurchase(billingResult, list)
        }
    }

    /**
     * Resets the subscription flag, sets it again for acknowledged known subscriptions
     * and acknowledges purchased ones that are not acknowledged yet.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {

                    // The flag is cleared first so that a subscription the query no longer returns
                    // stops counting. It becomes true again only if a matching acknowledged
                    // purchase follows. Example: the list holds one acknowledged purchase whose
                    // SKU equals mSkuList[4], so the flag goes false and then true. A list with no
                    // match leaves it false.
                    prefs!!.setSubscriptionPurchase( false )
                    // An empty list skips both passes, so the flag stays false after the reset
                    // above.
                    if (!list.isEmpty()) {
                        for (purchase in list) {
                            // The first pass grants access only for purchases that are already
                            // acknowledged. It does not look at purchaseState.
                            if (purchase.isAcknowledged==true) {
                                for (sku in purchase.skus) {
                                    Log.e("Gardevio", sku)

                                    // This chain of comparisons amounts to checking whether the
                                    // SKU is one of the first seven entries. Any single match sets
                                    // the flag, and repeated matches only set it again.
                                    if (sku == mSkuList[0]) {
                                        Log.e("Gardevio", " Product is subscribed")
                                        prefs!!.setSubscriptionPurchase( true )
                                    } else
                                        if (sku == mSkuList[1]) {
                                            Log.e("Gardevio", " Product is subscribed")
                                            prefs!!.setSubscriptionPurchase( true )

                                        } else
                                            if (sku == mSkuList[2]) {
                                                Log.e("Gardevio", " Product is subscribed")
                                                prefs!!.setSubscriptionPurchase( true )
                                            }
                                            else if (sku == mSkuList[3]) {
                                                Log.e("Gardevio", " Product is subscribed")
                                                prefs!!.setSubscriptionPurchase( true )
                                            } else if (sku == mSkuList[4]) {
                                                Log.e("Gardevio", " Product is subscribed")
                                                prefs!!.setSubscriptionPurchase( true )
                                            }
                                            else if (sku == mSkuList[5]) {
                                                Log.e("Gardevio", " Product is subscribed")
                                                prefs!!.setSubscriptionPurchase( true )
                                            }
                                            else if (sku == mSkuList[6]) {
                                                Log.e("Gardevio", " Product is subscribed")
                                                prefs!!.setSubscriptionPurchase( true )
                                            }
                                }
                            }

                            // The second pass handles purchased but unacknowledged subscriptions.
                            // Pending purchases match neither pass, so they neither grant access
                            // nor get acknowledged here.
                            if (purchase.purchaseState==Purchase.PurchaseState.PURCHASED) {
                                for (sku2 in purchase.skus) {
                                    Log.e("Gardevio", sku2)
                                    if (sku2 == mSkuList[0]) {
                                        Log.e("Gardevio", " Product purchasequery is purchased")
                                        if (purchase.isAcknowledged==false) {
                                            Log.e(
                                                "Gardevio",
                                                " Product purchasequery is purchased but not acknowledged"
                                            )

                                            val params = AcknowledgePurchaseParams
                                                .newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()

                                            // The acknowledgement runs asynchronously, and its
                                            // result goes to onAcknowledgePurchaseResponse.
                                            // applyPurchase on the next line sets the flag without
                                            // waiting for that result.
                                            mBillingClient!!.acknowledgePurchase(params, this)
                                            applyPurchase(purchase)
                                        }
                                    } else if (sku2 == mSkuList[1]) {
                                        Log.e("Gardevio", " Product purchasequery is purchased")
                                        if (purchase.isAcknowledged==false) {
                                            Log.e(
                                                "Gardevio",
                                                " Product purchasequery is purchased but not acknowledged"
                                            )
                                            val params = AcknowledgePurchaseParams
                                                .newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()

                                            mBillingClient!!.acknowledgePurchase(params, this)
                                            applyPurchase(purchase)
                                        }
                                    } else if (sku2 == mSkuList[2]) {
                                        Log.e("Gardevio", " Product purchasequery is purchased")
                                        if (purchase.isAcknowledged==false) {
                                            Log.e(
                                                "Gardevio",
                                                " Product purchasequery is purchased but not acknowledged"
                                            )
                                            val params = AcknowledgePurchaseParams
                                                .newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()

                                            mBillingClient!!.acknowledgePurchase(params, this)
                                            applyPurchase(purchase)
                                        }
                                    } else if (sku2 == mSkuList[3]) {
                                        Log.e("Gardevio", " Product purchasequery is purchased")
                                        if (purchase.isAcknowledged==false) {
                                            Log.e(
                                                "Gardevio",
                                                " Product purchasequery is purchased but not acknowledged"
                                            )
                                            val params = AcknowledgePurchaseParams
                                                .newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()

                                            mBillingClient!!.acknowledgePurchase(params, this)
                                            applyPurchase(purchase)
                                        }
                                    } else if (sku2 == mSkuList[4]) {
                                        Log.e("Gardevio", " Product purchasequery is purchased")
                                        if (purchase.isAcknowledged==false) {
                                            Log.e(
                                                "Gardevio",
                                                " Product purchasequery is purchased but not acknowledged"
                                            )
                                            val params = AcknowledgePurchaseParams
                                                .newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()

                                            mBillingClient!!.acknowledgePurchase(params, this)
                                            applyPurchase(purchase)
                                        }
                                    }
                                    else if (sku2 == mSkuList[5]) {
                                        Log.e("Gardevio", " Product purchasequery is purchased")
                                        if (purchase.isAcknowledged==false) {
                                            Log.e(
                                                "Gardevio",
                                                " Product purchasequery is purchased but not acknowledged"
                                            )
                                            val params = AcknowledgePurchaseParams
                                                .newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()

                                            mBillingClient!!.acknowledgePurchase(params, this)
                                            applyPurchase(purchase)
                                        }
                                    }
                                    else if (sku2 == mSkuList[6]) {
                                        Log.e("Gardevio", " Product purchasequery is purchased")
                                        if (purchase.isAcknowledged==false) {
                                            Log.e(
                                                "Gardevio",
                                                " Product purchasequery is purchased but not acknowledged"
                                            )
                                            val params = AcknowledgePurchaseParams
                                                .newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()

                                            mBillingClient!!.acknowledgePurchase(params, this)
                                            applyPurchase(purchase)
                                        }
                                    }

                                }
                            }
                        }

                        prefs!!.getSubscriptionPurchase()

                    }

    }

    /**
     * Repeats the second pass of checkPurchase on a fresh query. It does not reset the flag first,
     * so it can turn the flag on but never turn it off.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        // Inside the anonymous listener, this means the listener object. The outer instance is
        // kept here because acknowledgePurchase needs an AcknowledgePurchaseResponseListener, and
        // only the outer class is one.
        var skusalt=this;
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS,
            object : PurchasesResponseListener {
                override fun onQueryPurchasesResponse(
                    bresult: BillingResult,
                    list: List<Purchase>
                ) {

                    // An empty result does nothing, and the query's response code is not examined.
                    if (!list.isEmpty()) {
                        for (purchase in list) {
                            // Only PURCHASED entries are considered, so pending subscriptions are
                            // left for a later query.
                            if (purchase.purchaseState==Purchase.PurchaseState.PURCHASED) {
                                for (sku2 in purchase.skus) {
                                    Log.e("Gardevio", sku2)
                                    if (sku2 == mSkuList[0]) {
                                        Log.e("Gardevio", " Product purchasequery is purchased")
                                        if (purchase.isAcknowledged==false) {
                                            Log.e(
                                                "Gardevio",
                                                " Product purchasequery is purchased but not acknowledged"
                                            )

                                            val params = AcknowledgePurchaseParams
                                                .newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()

                                            // Each match whose purchase is unacknowledged is
                                            // acknowledged and then applied. For a purchase that
                                            // is already acknowledged, the match only logs.
                                            mBillingClient!!.acknowledgePurchase(params, skusalt)
                                            applyPurchase(purchase)
                                        }
                                    } else if (sku2 == mSkuList[1]) {
                                        Log.e("Gardevio", " Product purchasequery is purchased")
                                        if (purchase.isAcknowledged==false) {
                                            Log.e(
                                                "Gardevio",
                                                " Product purchasequery is purchased but not acknowledged"
                                            )
                                            val params = AcknowledgePurchaseParams
                                                .newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()

                                            mBillingClient!!.acknowledgePurchase(params, skusalt)
                                            applyPurchase(purchase)
                                        }
                                    } else if (sku2 == mSkuList[2]) {
                                        Log.e("Gardevio", " Product purchasequery is purchased")
                                        if (purchase.isAcknowledged==false) {
                                            Log.e(
                                                "Gardevio",
                                                " Product purchasequery is purchased but not acknowledged"
                                            )
                                            val params = AcknowledgePurchaseParams
                                                .newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()

                                            mBillingClient!!.acknowledgePurchase(params, skusalt)
                                            applyPurchase(purchase)
                                        }
                                    } else if (sku2 == mSkuList[3]) {
                                        Log.e("Gardevio", " Product purchasequery is purchased")
                                        if (purchase.isAcknowledged==false) {
                                            Log.e(
                                                "Gardevio",
                                                " Product purchasequery is purchased but not acknowledged"
                                            )
                                            val params = AcknowledgePurchaseParams
                                                .newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()

                                            mBillingClient!!.acknowledgePurchase(params, skusalt)
                                            applyPurchase(purchase)
                                        }
                                    } else if (sku2 == mSkuList[4]) {
                                        Log.e("Gardevio", " Product purchasequery is purchased")
                                        if (purchase.isAcknowledged==false) {
                                            Log.e(
                                                "Gardevio",
                                                " Product purchasequery is purchased but not acknowledged"
                                            )
                                            val params = AcknowledgePurchaseParams
                                                .newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()

                                            mBillingClient!!.acknowledgePurchase(params, skusalt)
                                            applyPurchase(purchase)
                                        }
                                    }
                                    else if (sku2 == mSkuList[5]) {
                                        Log.e("Gardevio", " Product purchasequery is purchased")
                                        if (purchase.isAcknowledged==false) {
                                            Log.e(
                                                "Gardevio",
                                                " Product purchasequery is purchased but not acknowledged"
                                            )
                                            val params = AcknowledgePurchaseParams
                                                .newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()

                                            mBillingClient!!.acknowledgePurchase(params, skusalt)
                                            applyPurchase(purchase)
                                        }
                                    }
                                    else if (sku2 == mSkuList[6]) {
                                        Log.e("Gardevio", " Product purchasequery is purchased")
                                        if (purchase.isAcknowledged==false) {
                                            Log.e(
                                                "Gardevio",
                                                " Product purchasequery is purchased but not acknowledged"
                                            )
                                            val params = AcknowledgePurchaseParams
                                                .newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()

                                            mBillingClient!!.acknowledgePurchase(params, skusalt)
                                            applyPurchase(purchase)
                                        }
                                    }

                                }
                            }
                        }

                    }

                }
            })

    }

    /**
     * The in-app product information, that is,
     * in-app product titles, descriptions, and prices
     */
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetails: List<SkuDetails>?) {
        // The details come back through querySkuDetailsAsync in getAvailableProducts.
        Log.e("Gardevio", "SKU Details Response called " )

        // On OK the list is asserted non-null, stored for purchaseProduct and passed to PriceInfo.
        // On any other code the previous list and prices stay as they were.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            mSkuDetailsList = skuDetails!!
            getthePriceInfo.theSKUList(skuDetails)
        }
    }

    /**
     * Queries the details of the subscription SKUs once the client is ready
     */
    private fun getAvailableProducts() {
        // Normally this is called from the OK setup callback, when the client is ready. If the
        // client is not ready, no details are requested and mSkuDetailsList stays unchanged.
        if (mBillingClient!!.isReady) {
            // All seven SKUs are requested in one SUBS query. Ids that the store does not know are
            // simply missing from the returned details.
            val params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.SUBS)
                .setSkusList(mSkuList)
                .build()

            mBillingClient!!.querySkuDetailsAsync(
                params, this
            )
        }

    }


    /**
     * The library calls this after a flow started by purchaseProduct, and whenever purchases
     * change while the connection is open.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        Log.e("Gardevio", " onPurchasesUpdated Called" )

        // Every purchase in an OK update is handled. Any other code, including a user cancel,
        // shows the problem toast and leaves the flag unchanged, as does an OK update with a null
        // list.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG).show();
        }
    }




    /**
     * Grants access for a completed purchase and makes sure it gets acknowledged.
     */
    private fun handlePurchase(purchase: Purchase) {

        Log.e("Gardevio", " Handle purchase called" )
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Acknowledge the purchase and grant it to the user
            Log.e("Gardevio", " The subscription purchased " )
            // Only unacknowledged purchases are acknowledged. An already acknowledged one skips
            // this step but is still applied below.
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                mBillingClient!!.acknowledgePurchase(params, this@BillingHelperSubscriptionSubsPrefMultiSKUSALT)
            }

            // The flag is set right away rather than in the acknowledge callback. A failed
            // acknowledgement therefore does not undo it here.
            applyPurchase(purchase)
        }

        // A pending purchase only logs. It counts only once a later update or query reports it as
        // PURCHASED.
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.e("Gardevio", " The subscription is pending / purchase not compleated" )
        }
    }


    /**
     * invoked when the call to Client.acknowledgePurchase() is complete.
     *
     * @param billingResult
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // The message shows only for an OK acknowledgement. Failed acknowledgements show nothing
        // and leave the flag as it is.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Sets the flag to true if any SKU of the purchase is among the seven known ids, and never
     * sets it to false. Example: a purchase with SKUs [X], where X is not in mSkuList, leaves the
     * flag unchanged.
     */
    private fun applyPurchase(purchase: Purchase) {
        for (sku2 in purchase.skus) {
            Log.e("Gardevio", sku2)
            if (sku2 == mSkuList[0] || sku2 == mSkuList[1]|| sku2 == mSkuList[2]|| sku2 == mSkuList[3]|| sku2 == mSkuList[4]|| sku2 == mSkuList[5]|| sku2 == mSkuList[6]) {

                prefs!!.setSubscriptionPurchase( true )
            }
        }

        prefs!!.getSubscriptionPurchase()


    }

    /**
     * Delegates to acknowledgeUnacknowledgedPurchases. Unlike queryPurchaseList, this path never
     * clears the flag.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * Closes the connection opened by setupBillingClient. Later queries or flows on this instance
     * have no reconnect path here.
     */
    fun endConnection() {
        mBillingClient?.endConnection()
    }

    /**
     * Starts checkout for one SKU id. The id must match an entry in mSkuDetailsList, so a flow is
     * possible only after an OK details response. The result arrives later in onPurchasesUpdated.
     */
    fun purchaseProduct(sku: String) {


        if (!mSkuDetailsList.isEmpty()) {

            for (skuDetails in mSkuDetailsList) {
                // Logs the list size once for each entry it checks before finding a match.
                Log.e("Gardevio", " SKUDetailsList size is " + mSkuDetailsList.size)
                // If the id matches no entry, the loop ends without a log or a flow, and the call
                // does nothing visible.
                if (sku == skuDetails.sku) { // check for the correct SKU in mSkuDetailsList
                    Log.e("Gardevio", " SKU found" )
                    //launch the payment flow
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build()

                    // The billing UI is launched from the activity given to the constructor.
                    mBillingClient!!.launchBillingFlow(theactivity, flowParams)

                    // The flow starts for the first matching entry only.
                    return
                }
            }
        }

        else
        {
            Log.e("Gardevio", " Purchasebutton skudetails is empty")
        }

    }

    private fun applyUpgrades() {

    }
}
