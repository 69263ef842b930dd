/*
 * Wraps the Play Billing client for a fixed list of product ids. Construction copies the ids into
 * query products and opens a connection; once setup succeeds it fetches product details and
 * existing purchases. Product details go to the hosting Context through theProductsList, and
 * successful consumes are reported through getSuccess(true). New purchases arrive in
 * onPurchasesUpdated and are consumed, while queryPurchases walks owned purchases to either
 * acknowledge them and record prefs.oneTimePurchase (one-time mode) or consume them (consumable
 * mode). The isconsumable flag picks between these paths and can be switched later through
 * setConsumable.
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
import com.android.billingclient.api.ConsumeParams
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
 * The Context must implement ConsumeInfo, because init casts it and a non-implementing Context
 * throws ClassCastException; a null Context fails even earlier, at Prefs(context!!).
 */
class ConsumablePurchaseHelper(private val mContext: Context?, activity: Activity, skulist: List<String>, consumable: Boolean) : PurchasesUpdatedListener , AcknowledgePurchaseResponseListener, ProductDetailsResponseListener{
    private var mLastPurchaseClickTime: Long = 0
    private var mSkuList: List<String>
    /**
     * Query products built from consumableProductsList in initBilling and sent by
     * getAvailableProducts once the connection is ready.
     */
    private var skuListConsumable: MutableList<QueryProductDetailsParams.Product>
    /**
     * Filled by copying mSkuList in initBilling, so each further call to initBilling appends the
     * ids again.
     */
    private val consumableProductsList: MutableList<String> // Product Ids
    /**
     * Starts empty and is replaced only when a details query returns OK; purchaseProduct does
     * nothing while it is empty, so buying works only after details have loaded.
     */
    private var productsDetailsList: List<ProductDetails>

    /**
     * Chooses between acknowledging (false) and consuming (true) in
     * acknowledgeUnacknowledgedPurchases, and whether checkPurchase updates prefs.oneTimePurchase.
     */
    private var isconsumable//true for consumable and false for one time purchase
            : Boolean

    private var context: Context?
    private var theactivity: Activity
    /**
     * Stays null until setupBillingClient runs; calls made through ?. do nothing while it is null.
     */
    private var mBillingClient: BillingClient? = null
    private var res: Resources
    private var gettheConsumeInfo: ConsumeInfo
    private val prefs: Prefs

    init {
        mSkuList = skulist
        isconsumable = consumable
        context = mContext
        theactivity = activity
        consumableProductsList = ArrayList<String>()
        skuListConsumable = ArrayList()
        productsDetailsList = ArrayList()
        prefs = Prefs(context!!)
        res = context!!.resources
        gettheConsumeInfo = context as ConsumeInfo
        // Runs from init, so the billing connection starts as soon as the helper is constructed.
        initBilling()
    }

    /**
     * Builds one query product per id, then connects; the queries that use these products run only
     * after the connection callback reports OK.
     */
    fun initBilling() {
        for (i in mSkuList.indices) {
            consumableProductsList.add(mSkuList[i])
        }
        for (i in consumableProductsList.indices) {
            val product: QueryProductDetailsParams.Product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(consumableProductsList[i])
                .setProductType(BillingClient.SkuType.SUBS)
                .build()
            skuListConsumable.add(product)
        }
        setupBillingClient()
        applyUpgrades()
    }

    /**
     * Reads and writes isconsumable directly; a change affects only callbacks and calls that run
     * after it.
     */
    var setConsumable: Boolean
        get() = isconsumable
        set(theconsumable) {
            isconsumable = theconsumable
        }

    private fun setupBillingClient() {
        val params: PendingPurchasesParams = PendingPurchasesParams.newBuilder().enablePrepaidPlans().enableOneTimeProducts().build()

        // Registering this as listener routes every purchase-flow result to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context!!).enablePendingPurchases(params)
            .setListener(this).build()
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any result other than OK skips both queries, leaving productsDetailsList empty,
                // so purchaseProduct stays inert.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    getAvailableProducts()
                    queryPurchaseList()
                }
            }

            // Only logs the disconnect.
            override fun onBillingServiceDisconnected() {
                Log.e("Gardevio","onBillingServiceDisconnected")
            }
        })
    }

    /**
     * Fetches owned in-app purchases asynchronously and passes the result to checkPurchase.
     */
    fun queryPurchaseList() {
        mBillingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult, list ->
            checkPurchase(
                billingResult,
                list
            )
        }
    }

    /**
     * In one-time mode the flag is first reset to false and set back to true only if an
     * acknowledged purchase matches, so it mirrors the current query. In consumable mode the flag
     * is left untouched.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        if (!isconsumable) {
            prefs.oneTimePurchase = false
        }
        if (!list.isEmpty()) {
            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    // Only the first product id of each purchase is compared.
                    val purchasedProduct: String = purchase.products.get(0)
                    for (i in consumableProductsList.indices) {
                        val checkProduct = consumableProductsList[i]
                        // Substring match: with list entry "premium_unlock" and purchased id
                        // "premium", "premium_unlock".contains("premium") is true, so it counts as
                        // owned.
                        if (checkProduct.contains(purchasedProduct)) {
                            Log.e(
                            "Gardevio", " Product one time purchase is found and purchased"
                        )
                            if (!isconsumable) {
                                prefs.oneTimePurchase = true
                            }
                        }
                    }
                }
            }

            if (!isconsumable && !prefs.oneTimePurchase) {
            }
        }
    }

    /**
     * Re-queries owned in-app purchases. For each PURCHASED one whose first product id matches a
     * list entry, it acknowledges (one-time mode) or consumes (consumable mode). Pending purchases
     * are skipped.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        mBillingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult, list ->
            if (!list.isEmpty()) {
                for (purchase in list) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        val purchasedProduct: String = purchase.products.get(0)
                        for (i in consumableProductsList.indices) {
                            // Logged once for every list entry checked, before any match test.
                            Log.e("Gardevio", " OneTimeProduct is purchased")
                            val checkProduct = consumableProductsList[i]
                            if (checkProduct.contains(purchasedProduct)) {
                                if (!isconsumable) { //Checking for on time purchase
                                    Log.e("Gardevio", " Product onetimepurchase is purchased")
                                    // Already acknowledged purchases are left alone in one-time
                                    // mode.
                                    if (!purchase.isAcknowledged) {
                                        Log.e(
                                            "Gardevio",
                                            " Product purchaseonetime is purchased but not acknowledged"
                                        )
                                        val acknowledgePurchaseParams =
                                            AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken).build()
                                        // The acknowledge outcome arrives in
                                        // onAcknowledgePurchaseResponse.
                                        mBillingClient!!.acknowledgePurchase(
                                            acknowledgePurchaseParams,
                                            this@ConsumablePurchaseHelper as AcknowledgePurchaseResponseListener
                                        )
                                        // Runs right after sending the acknowledge request without
                                        // waiting for its result, so the preference flag is set
                                        // even if acknowledging later fails.
                                        applyPurchase(purchase)
                                    }
                                } else {

                                    // If the purchased id matches several entries, for example
                                    // "coins" inside both "coins" and "coins_big", consumePurchase
                                    // is called once per match.
                                    consumePurchase(purchase)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A non-OK result leaves the previous productsDetailsList in place and notifies nobody.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, p1: QueryProductDetailsResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            productsDetailsList = p1.getProductDetailsList()!!
            if (productsDetailsList == null || productsDetailsList.isEmpty()) {
                Log.e("Gardevio", " theOneTimeSKUList is empty or null")
            } else {
                productsDetailsList = p1.getProductDetailsList()
                // Only a non-empty list reaches the host.
                gettheConsumeInfo.theProductsList(productsDetailsList)
            }
        }
    }

    private fun getAvailableProducts() {
        // If the client is not ready, no details are requested and nothing is retried.
        if (mBillingClient!!.isReady && mBillingClient!!.isReady) {
            val params: QueryProductDetailsParams.Builder = QueryProductDetailsParams.newBuilder()
            params.setProductList(skuListConsumable)
            mBillingClient!!.queryProductDetailsAsync(params.build(), this)
        }
    }

    /**
     * Receives the outcome of launchBillingFlow.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.e("Gardevio", "on purchase updated called ConsumablePurchaseHelper")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                // Each returned purchase is consumed in either mode.
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.e(
                "Gardevio",
                "Error onPurchasesUpdated = Item already owned"
            )
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ERROR) {
            Log.e(
                "Gardevio",
                "Error onPurchasesUpdated = Error 6 Fatal error during the API action"
            )
        } else {
            // Any other code, including a user cancel, shows the generic problem message.
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_problem), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Consumes before looking at purchaseState, so pending purchases are also sent to
     * consumeAsync.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Gardevio", " Handle purchase called")
        consumePurchase(purchase)
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
        }
    }

    /**
     * Only an OK result shows the success string; other codes are silent.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context!! , res.getString(R.string.inapp_purchase_success) , Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets prefs.oneTimePurchase to true when the first product id matches a list entry and never
     * clears it; clearing happens only in checkPurchase.
     */
    private fun applyPurchase(purchase: Purchase) {
        val purchasedProduct: String = purchase.products.get(0)
        for (i in consumableProductsList.indices) {
            val checkProduct = consumableProductsList[i]
            if (checkProduct.contains(purchasedProduct)) {
                Log.e("Gardevio", "The OneTimeProduct is purchased and setting purchase to true ")
                prefs.oneTimePurchase = true
            }
        }
        if (prefs.oneTimePurchase) {
            if (!isconsumable) {
            }
        }
    }

    /**
     * Consumes asynchronously by purchase token; only an OK result calls getSuccess(true) on the
     * host, and failures are not reported.
     */
    fun consumePurchase(purchase: Purchase) {
        val consumeParams: ConsumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        mBillingClient?.consumeAsync(consumeParams) { billingResult, outToken ->
            val responseCode = billingResult.responseCode
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                Log.e("Gardevio", "Item Consumed!!!")
                gettheConsumeInfo.getSuccess(true)
            }
        }
    }

    /**
     * Entry point for callers; delegates to acknowledgeUnacknowledgedPurchases.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * Closes the connection but keeps the client reference, so later calls still go to the closed
     * client.
     */
    fun endConnection() {
        mBillingClient?.endConnection()
    }

    /**
     * Gated on the initial details load; queries details for this single id, then opens the
     * purchase screen on theactivity, with the result delivered to onPurchasesUpdated.
     */
    fun purchaseProduct(sku:String) {
        if (!productsDetailsList.isEmpty()) {
            val skuList1: MutableList<QueryProductDetailsParams.Product> = ArrayList()
            skuList1.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            )
            val queryProductDetailsParams: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(skuList1)
                .build()
            mBillingClient!!.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                val productDetails = productDetailsList.getProductDetailsList()[0]
                // The product must carry at least one subscription offer; otherwise offerToken is
                // null and the !! below throws.
                val offerToken = productDetails.subscriptionOfferDetails?.get(0)?.offerToken
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetailsList.getProductDetailsList().get(0))
                        .setOfferToken(offerToken!!)
                        .build()

                )
                val billingFlowParams: BillingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
                val responseCode: BillingResult = mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams)
            }
        }
    }

    private fun applyUpgrades() {}
}
