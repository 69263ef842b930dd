/*
 * Wraps Google Play Billing for one in-app product id, given as sku, that may be consumable or
 * not. Construction runs initBilling, which builds the product query and connects. Once setup
 * reports OK, the price is looked up and passed to PriceInfo, and existing purchases are checked
 * into prefs.oneTimePurchase. purchaseProduct launches the purchase flow, and results come back
 * through onPurchasesUpdated and handlePurchase. There, non-consumables are acknowledged and
 * recorded in Prefs, and consumables are consumed. The listener callbacks are all this object, so
 * they share mBillingClient, the product lists and the Prefs flag.
 */
package com.gardevio.glucosenotes.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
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
 * mContext must be non-null: prefs and res dereference it with !! during construction, and init
 * starts the billing connection immediately.
 */
class BillingHelperOneTime(
    private val mContext: Context?,
    activity: Activity,
    sku: String,
    consumable: Boolean,
    priceIno:PriceInfo
): PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, ConsumeResponseListener,
    ProductDetailsResponseListener {


    /**
     * Holds the INAPP Product entries built from oneTimeProductsList; getAvailableProducts queries
     * their details.
     */
    private val skuList: MutableList<QueryProductDetailsParams.Product> = ArrayList()

    /**
     * Each call to initBilling appends skuname again and builds a new BillingClient, so calling it
     * a second time gives duplicate ids and a second connection.
     */
    private val oneTimeProductsList: MutableList<String> = ArrayList()
    /**
     * Stays empty until onProductDetailsResponse gets an OK reply; purchaseProduct does nothing
     * while it is empty.
     */
    private var productsDetailsList: List<ProductDetails> = ArrayList()
    private var context: Context? = mContext
    private val theactivity:Activity=activity
    private val prefs: Prefs = Prefs(context!!)
    private  val skuname:String=sku
    private val isconsumable:Boolean=consumable
    private val res: Resources = context!!.resources
    private var mBillingClient: BillingClient?=null
    private  var mLastPurchaseClickTime: Long = 0
    private val getthePriceInfo:PriceInfo = priceIno

    init {
        initBilling()
    }
    fun initBilling() {
        oneTimeProductsList.add(skuname!!)

        // Turns every tracked id into an INAPP product for the details query.
        run {
            var i = 0
            val size = oneTimeProductsList.size
            while (i < size) {
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(oneTimeProductsList[i])
                    .setProductType(BillingClient.ProductType.INAPP).build()
                skuList.add(product)
                i++
            }
        }
        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {

        // With pending purchases enabled, a purchase can arrive in a state other than PURCHASED;
        // handlePurchase and acknowledgeUnacknowledgedPurchases skip such purchases.
        val pendingParams =
            PendingPurchasesParams
                .newBuilder()
                .enablePrepaidPlans()
                .enableOneTimeProducts()
                .build() // Create the PendingPurchaseParams object

        mBillingClient = BillingClient.newBuilder(context!!)
            .enablePendingPurchases(pendingParams) // Configure Google Play Billing to process pending purchases.
            .setListener(this)
            .build()
        // Setup is asynchronous, so products and purchases are queried only after an OK setup. The
        // disconnect callback only logs and does not reconnect.
        mBillingClient!!.startConnection( object: BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode ==
                    BillingClient.BillingResponseCode.OK
                ) {
                    // The BillingClient is ready. You can query purchases here.
                    getAvailableProducts()
                    queryPurchaseList()
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.e("Gardevio", "onBillingServiceDisconnected")
            }
        })
    }

    /**
     * Sends the query result straight to checkPurchase without looking at the response code.
     */
    fun queryPurchaseList() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            { billingResult, purchaseList ->
                checkPurchase(billingResult,purchaseList)
            }
        }
    }
    /**
     * For a non-consumable, the flag is first reset to false and then set to true if any
     * acknowledged purchase matches, so it follows the latest query; an empty list leaves it
     * false. Matching uses contains, so a tracked id "pro_full" also matches a purchase id "pro".
     * For a consumable, the flag is never touched.
     */
    fun checkPurchase(bresult : BillingResult,list:List<Purchase>){

        if (!isconsumable) {
            prefs.oneTimePurchase = false
        }
        if (list.isNotEmpty()) {
            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    // Only the purchase's first product id is compared.
                    val purchaseid = purchase.products[0]
                    for (i in oneTimeProductsList.indices) {
                        if (oneTimeProductsList[i].contains(purchaseid)) {
                            Log.e("Gardevio", " Product one time purchase is found and purchased")
                            if (!isconsumable) {
                                prefs.oneTimePurchase = true
                            }
                        }
                    }
                }
            }
            if (!isconsumable) {
                prefs.oneTimePurchase
            }
        }

    }



    /**
     * Handles PURCHASED items that match a tracked id. An unacknowledged non-consumable is
     * acknowledged and applied, while an already acknowledged one is left for checkPurchase. A
     * consumable is consumed on every run.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            { billingResult, purchaseList ->
                if (!purchaseList.isEmpty()) {
                    for (purchase in purchaseList) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            val purchaseid = purchase.products[0]
                            for (i in oneTimeProductsList.indices) {
                                Log.e("Gardevio", " OneTimeProduct is purchased")
                                if (oneTimeProductsList[i].contains(purchaseid)) {
                                    if (!isconsumable) {
                                        Log.e("Gardevio", " Product onetimepurchase is purchased")
                                        if (!purchase.isAcknowledged) {
                                            Log.e("Gardevio", " Product purchaseonetime is purchased but not acknowledged")
                                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()
                                            mBillingClient!!.acknowledgePurchase(
                                                acknowledgePurchaseParams,
                                                this@BillingHelperOneTime
                                            )
                                            // The flag is set at once, without waiting for the
                                            // acknowledgement result in
                                            // onAcknowledgePurchaseResponse.
                                            applyPurchase(purchase)
                                        }
                                    } else {
                                        consumePurchase(purchase)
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
     * On OK, this replaces productsDetailsList and reads each product's one-time offer price. Only
     * the product whose id equals the product_id_purchase string is reported to PriceInfo. If that
     * product has no one-time offer, formattedPrice stays null and the !! throws. The catch then
     * prints the error, and PriceInfo is not called. Any response other than OK leaves the stored
     * list unchanged.
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        p1: QueryProductDetailsResult) {
        val responseCode = billingResult.responseCode

        if (responseCode == BillingClient.BillingResponseCode.OK) {

            productsDetailsList = p1.getProductDetailsList()
            if (productsDetailsList != null && !productsDetailsList.isEmpty()) {
                for (i in productsDetailsList.indices) {
                    var formattedPrice: String? = null

                    if (productsDetailsList[i].getOneTimePurchaseOfferDetails() != null) {
                        formattedPrice =
                            productsDetailsList[i].getOneTimePurchaseOfferDetails()!!.getFormattedPrice()
                    }
                    if (res.getString(R.string.product_id_purchase) == productsDetailsList[i].getProductId()) {
                        Log.e("Gardevio", " The price for onetime purchase is is $formattedPrice")
                        try {
                        getthePriceInfo.ThePurchaseInfo(productsDetailsList[i].productId,formattedPrice!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            } else {
                Log.e("Gardevio", " theOneTimeSKUList is empty or null")
            }
        }
    }
        /**
         * Called only from the OK setup callback; the isReady check skips the query if the client
         * is not connected.
         */
        private fun getAvailableProducts() {
            if (mBillingClient!!.isReady) {
                val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(skuList)
                    .build()
                mBillingClient!!.queryProductDetailsAsync(queryProductDetailsParams, this)
            }
        }


        /**
         * An OK response with purchases sends each one to handlePurchase. A user cancel and every
         * other response code show the same error toast.
         */
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            Log.e("Gardevio", "on purchase updated called")
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toasty.LENGTH_LONG).show();
            } else {
                // Handle any other error codes.
                Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toasty.LENGTH_LONG).show();
            }
        }

        /**
         * Only PURCHASED purchases are handled, so pending ones are ignored here.
         */
        private fun handlePurchase(purchase:Purchase) {
            Log.e("Gardevio", " Handle purchase called")
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!isconsumable) {
                    if (!purchase.isAcknowledged) {
                        val acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                        mBillingClient!!.acknowledgePurchase(
                            acknowledgePurchaseParams,
                            this
                        )
                    }
                    // The purchase is recorded whether it was just acknowledged or was already
                    // acknowledged.
                    applyPurchase(purchase)
                } else {
                    consumePurchase(purchase)
                }
            }
        }

        /**
         * Shows a toast only when the acknowledgement succeeds; other results are silent.
         */
        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Toasty.error(context!!, res.getString(R.string.inapp_purchase_success), Toasty.LENGTH_LONG).show();

            }
        }

        /**
         * Sets the flag to true when the purchase's first product id is contained in a tracked id;
         * it never sets it to false.
         */
        private fun applyPurchase(purchase: Purchase) {
            val purchaseid = purchase.products[0]
            for (i in oneTimeProductsList.indices) {
                if (oneTimeProductsList[i].contains(purchaseid)) {
                    Log.e("Gardevio", "The OneTimeProduct is purchased and setting purchase to true ")
                    prefs.oneTimePurchase = true
                }
            }
            prefs.oneTimePurchase
        }

        /**
         * The outcome arrives in onConsumeResponse, which only logs success; nothing happens if
         * the client is null.
         */
        fun consumePurchase(purchase: Purchase) {

            val consumePurchaseParams= ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
                .build()

            if (mBillingClient != null) {
               mBillingClient!!.consumeAsync(consumePurchaseParams, this)

            }

        }

        //Here is added the code for consumable one time product
        override fun onConsumeResponse(billingResult: BillingResult, p1: String) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.e("Gardevio", " Purchase sucessfully consumed ")

            }
        }

    /**
     * Delegates to acknowledgeUnacknowledgedPurchases, which also consumes consumable purchases.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * The client reference is kept after ending the connection, so later calls still go to the
     * closed client.
     */
    fun endConnection(){
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }


    private fun applyUpgrades() {}

    /**
     * Runs only after product details have loaded. It queries details again for the given sku and
     * launches the flow with the first result. The response code is not checked, and an empty
     * result makes the [0] index throw.
     */
    fun purchaseProduct(sku:String) {
        if(!productsDetailsList.isEmpty()) {
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(sku)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                ).build()
            mBillingClient!!.queryProductDetailsAsync(queryProductDetailsParams) { billingResult,
                                                                                   productDetailsList ->
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetailsList.productDetailsList[0])
                        .build()
                )
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()
                // Uses the activity from the constructor; the purchase outcome is delivered to
                // onPurchasesUpdated.
                mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams)

            }
        }
    }



}
