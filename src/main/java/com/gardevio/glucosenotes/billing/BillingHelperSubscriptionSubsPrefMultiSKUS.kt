/*
 * Wraps Google Play Billing for subscriptions. On construction it loads seven subscription product
 * ids from string resources and connects a billing client. Once setup succeeds, it fetches their
 * product details, which it hands to PriceInfo, and the user's existing subscriptions. Purchases
 * can arrive from that startup query, from queryPurchases or from the flow that purchaseProduct
 * launches. Each is acknowledged when needed and matched against the id list to set the
 * subscriptionPurchase preference, which checkPurchase() then combines with oneTimePurchase into
 * isPurchased. purchaseProduct does nothing until product details have arrived, and endConnection
 * releases the client.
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
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

/**
 * The context must be non-null, because both the prefs initializer and init dereference it with
 * !!. Any null context throws NullPointerException during construction.
 */
class BillingHelperSubscriptionSubsPrefMultiSKUS(private val mContext: Context?, activity : Activity, priceIno : PriceInfo) :
    PurchasesUpdatedListener , AcknowledgePurchaseResponseListener ,
    ProductDetailsResponseListener {

    private var mLastPurchaseClickTime: Long = 0
    private var res: Resources

    /**
     * Holds one SUBS query entry per id in subsProductsList, in the same order, and is built in
     * initBilling.
     */
    private var skuList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
    /**
     * These ids drive both the product details query and the matching that decides whether a
     * purchase counts as a subscription.
     */
    private val subsProductsList: MutableList<String> = ArrayList()
    private var mBillingClient: BillingClient? = null
    private var context: Context?
    private var productsDetailsList : List<ProductDetails> = ArrayList()
    private var getthePriceInfo : PriceInfo

    private var theactivity :Activity

    private val prefs = Prefs(mContext!!)


    /**
     * Runs after the property initializers above it, so prefs already exists when initBilling and
     * its callbacks write to it.
     */
    init {
        context = mContext
        theactivity = activity
        res = context!!.resources
        getthePriceInfo = priceIno
        initBilling()
    }

    fun initBilling(){

        //Initiate the list of subscriptions

        subsProductsList.add(res.getString(R.string.product_id_insulin_subscribe_monthly))
        subsProductsList.add(res.getString(R.string.product_id_insulin_subscribe_threemonth))
        subsProductsList.add(res.getString(R.string.product_id_insulin_subscribe_yearly))
        subsProductsList.add(res.getString(R.string.product_id_subscribe))

        subsProductsList.add(res.getString(R.string.product_id_insulin_subscribe_monthly_new))
        subsProductsList.add(res.getString(R.string.product_id_insulin_subscribe_threemonth_new))
        subsProductsList.add(res.getString(R.string.product_id_insulin_subscribe_yearly_new))

        // With seven ids this builds seven query entries.
        for (i in subsProductsList.indices) {
            skuList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(subsProductsList[i]).setProductType(BillingClient.ProductType.SUBS).build())
        }

        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {

        // These settings go to enablePendingPurchases, so the client accepts pending purchases.
        // handlePurchase only logs a pending purchase and does not set the flag for it.
        val params = PendingPurchasesParams.newBuilder().enablePrepaidPlans().enableOneTimeProducts().build()

        mBillingClient = BillingClient.newBuilder(context!!).enablePendingPurchases(params).setListener(this).build()



        // The connection is asynchronous, so product and purchase queries only start after setup
        // reports OK. On any other setup result neither query runs and nothing retries. A
        // disconnect is only logged.
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                Log.e("Gardevio","onBillingServiceDisconnected")
            }
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK){
                    getAvailableProducts()
                    queryPurchaseList()
                }
            }
        })
    }


    // Checks the existing subscription purchases
    fun queryPurchaseList(){
        // The result is delivered asynchronously to checkPurchase(bresult, list), which rebuilds
        // the subscriptionPurchase flag from the returned subscriptions.
        if (mBillingClient != null) {
            mBillingClient?.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build()) { bresult, list-> checkPurchase(bresult,list) }
        }
    }

    /**
     * Resets the flag to false first, so it ends true only if some returned purchase matches a
     * known id. A null or empty list leaves it false. The bresult argument is not examined.
     */
    fun checkPurchase(bresult : BillingResult , list : List<Purchase>?) {
        prefs.subscriptionPurchase = false
        if (list.isNullOrEmpty()) {
            //Empty purchase list
        } else {
            for (purchase in list) {

                // Only the first product id of each purchase is compared.
                if (purchase.isAcknowledged) {
                    val findSKU = purchase.products[0]
                    Log.e("Gardevio", "Compare SKU is $findSKU")
                    for (i in subsProductsList.indices) {
                        // The stored id must contain the purchased id as a substring. For example,
                        // a stored "x_yearly" matches a purchased "yearly", and an exact match
                        // also passes.
                        if (subsProductsList[i].contains(findSKU)) {
                            Log.e("Gardevio", " Product is subscribed and setting purchase to true ")
                            prefs.subscriptionPurchase = true
                        }
                    }
                }

                // Purchased but unacknowledged subscriptions are acknowledged here. Their
                // acknowledgement result arrives later in onAcknowledgePurchaseResponse.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val findSKU = purchase.products[0]
                    for (i in subsProductsList.indices) {
                        Log.e("Gardevio", " Product purchasequery is purchased")
                        if (!purchase.isAcknowledged) {
                            Log.e("Gardevio", " Product purchasequery is purchased but not acknowledged")
                            val ackPurchase = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken).build()
                            mBillingClient!!.acknowledgePurchase(ackPurchase , this)
                            applyPurchase(purchase)
                        }
                    }
                }
            }

            if (prefs.subscriptionPurchase) {
            }
        }
    }

    /**
     * Repeats the acknowledgement half of checkPurchase without resetting the flag first. The flag
     * can therefore only be raised to true here, for newly acknowledged matching purchases.
     */
    fun acknowledgeUnacknowledgedPurchases() {

        if (mBillingClient != null) {
            mBillingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build()
            )   {
                bilResult, list ->

                if (list.isNullOrEmpty()) {
                    //Empty purchase list
                } else {
                    for (purchase in list) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            val findSKU = purchase.products[0]
                            for (i in subsProductsList.indices) {
                                Log.e("Gardevio", " Product purchasequery is purchased")
                                if (!purchase.isAcknowledged) {
                                    Log.e("Gardevio", " Product purchasequery is purchased but not acknowledged")
                                    val ackPurchase = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken).build()
                                    mBillingClient!!.acknowledgePurchase(ackPurchase , this)
                                    applyPurchase(purchase)
                                }
                            }
                        }
                    }
                }

            }

        }

    }


    /**
     * On OK, the new list replaces the stored one and is forwarded to PriceInfo. On any other
     * code, the previous list and PriceInfo stay untouched.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, p1: QueryProductDetailsResult) {
        Log.e ("Gardevio", "onProductDetailsResponse SKU Details Response called ")
        if (BillingClient.BillingResponseCode.OK == billingResult.responseCode) {
            productsDetailsList = p1.productDetailsList
            getthePriceInfo.theProductsList(productsDetailsList)
        }
    }

    private fun getAvailableProducts() {
        // Skips the query if the client is not connected; the !! throws if the client was never
        // built.
        if (mBillingClient!!.isReady) {
            val params = QueryProductDetailsParams.newBuilder().setProductList(skuList).build()
            mBillingClient!!.queryProductDetailsAsync(params,this)
        }
    }

     /**
      * Receives the results of flows launched by purchaseProduct. An OK result with a non-null
      * list handles each purchase. Any other code, or OK with a null list, shows the same
      * purchase-problem toast from both when branches.
      */
     override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
         Log.e("Gardevio"," onPurchasesUpdated Called")
         if (BillingClient.BillingResponseCode.OK == billingResult.responseCode && purchases != null ) {
             for (purchase in purchases) {
                 handlePurchase(purchase)
             }
         } else
             when (billingResult.responseCode) {
                 1 -> {
                     Toasty.error(
                         context!!,
                         res.getString(R.string.sub_purchase_problem),
                         Toast.LENGTH_LONG
                     ).show()
                 }
                 else -> {
                     // Handle any other error codes.
                     Toasty.error(
                         context!!,
                         res.getString(R.string.sub_purchase_problem),
                         Toast.LENGTH_LONG
                     ).show()
                 }
             }
    }


    /**
     * Unlike checkPurchase, this applies every PURCHASED purchase whether or not it was already
     * acknowledged. Acknowledgement is only requested when needed.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Gardevio"," Handle purchase called")

        // Acknowledge the purchase if it hasn't already been acknowledged.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("Gardevio"," The subscription was purchased ")
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams,this)
            }
            applyPurchase(purchase)
        }

        // A pending purchase leaves the flag unchanged, so it only counts once a later query or
        // update reports it as PURCHASED.
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING){
            Log.e("Gardevio"," The subscription is pending / purchase not compleated")
        }
    }


    /**
     * Shared callback for acknowledgements requested by checkPurchase,
     * acknowledgeUnacknowledgedPurchases and handlePurchase. On OK it shows the success string
     * through Toasty.error.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (BillingClient.BillingResponseCode.OK == billingResult.responseCode) {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Only ever sets the flag to true, never back to false, using the same first-product substring
     * match as checkPurchase.
     */
    private fun applyPurchase(purchase: Purchase) {
        val findSKU = purchase.products[0]
        for (i in subsProductsList.indices) {
            if (subsProductsList[i].contains(findSKU)){
                Log.e("Gardevio"," Product is subscribed and setting purchase to true ")
                prefs.subscriptionPurchase = true
            }
        }
        prefs.subscriptionPurchase

    }


    /**
     * Public entry point that only re-runs the acknowledgement pass.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * After this call, further queries or purchases through the same client are not expected to
     * succeed.
     */
    fun endConnection(){
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }


    /**
     * Works only after the initial details query has filled productsDetailsList. Even then, it
     * asks again for the chosen sku alone and uses the fresh result.
     */
    fun purchaseProduct(sku : String) {
        // Query the details of the chosen subscription, then launch the billing flow
        if (productsDetailsList.isNotEmpty()){
            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        listOf(
                            QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(sku)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()))
                    .build()

            mBillingClient!!.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsResult ->
                val productDetailsList = productDetailsResult.productDetailsList
                    val billingFlowParams : BillingFlowParams?
                if (BillingClient.BillingResponseCode.OK == billingResult.responseCode) {
                    if (productDetailsList != null) {
                        if (productDetailsList.isNotEmpty()) {
                            // When several results come back, only the first is used.
                            val productDetails = productDetailsList[0]

                            // Uses the first offer of the product. If the product has no
                            // subscription offers, the !! throws.
                            val offerToken = productDetails.subscriptionOfferDetails!![0].offerToken

                            billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(
                                    listOf(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(productDetails)
                                            .setOfferToken(offerToken!!)
                                            .build()
                                    )
                                )
                                .build()

                            // The outcome of the flow comes back through onPurchasesUpdated, not
                            // through this callback.
                            mBillingClient!!.launchBillingFlow(theactivity , billingFlowParams)
                        }
                    }
                }

            }
        }
    }

    /**
     * The user counts as purchased when either the subscription flag or the one-time flag is true.
     * For example, subscriptionPurchase false with oneTimePurchase true still gives isPurchased
     * true.
     */
    fun checkPurchase() {
        if (!prefs.subscriptionPurchase && !prefs.oneTimePurchase){
            prefs.isPurchased = false
        } else prefs.isPurchased = true
    }

    /**
     * The body is empty, so the call at the end of initBilling has no effect.
     */
    private fun applyUpgrades() {

    }

}
