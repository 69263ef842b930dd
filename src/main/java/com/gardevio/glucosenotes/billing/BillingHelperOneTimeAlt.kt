/*
 * Drives a Play Billing client for a single in-app product, either a one-time unlock or a
 * consumable, chosen at construction. Construction connects the client. Once setup reports OK, it
 * fetches the product's details, which are cached and passed to PriceInfo, and it queries owned
 * purchases to refresh the one-time flag in Prefs. New purchases arrive through onPurchasesUpdated
 * and go to handlePurchase, which acknowledges and records non-consumables or consumes
 * consumables; acknowledgeUnacknowledgedPurchases does the same for purchases already owned.
 * purchaseProduct works only after the details query has filled the cache, and endConnection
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
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

/**
 * The instance is registered as purchases listener, acknowledge listener and consume listener, so
 * all three billing callbacks land here.
 */
class BillingHelperOneTimeAlt(mContext: Context?,activity: Activity,sku: String,consumable:Boolean,priceIno: PriceInfo) : PurchasesUpdatedListener,
    AcknowledgePurchaseResponseListener, ConsumeResponseListener {


    /**
     * init force-unwraps this value for Prefs and resources, so constructing with a null context
     * throws.
     */
    private var context:Context?
    private var theactivity:Activity
    private val mContext: Context? = mContext
    private val prefs:Prefs
    private  var res: Resources
    /**
     * The only product id that is queried and matched against purchase skus.
     */
    private var skuname:String=""
    /**
     * Chooses between acknowledging the purchase and recording it in Prefs, or consuming it so it
     * can be bought again.
     */
    private var isconsumable:Boolean=false
    private  var  getthePriceInfo:PriceInfo
    private val mSkuList: MutableList<String> = ArrayList()
    /**
     * Stays empty until the details query returns OK; purchaseProduct finds nothing to launch
     * before then.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()
    private var mBillingClient: BillingClient? = null
    private var mLastPurchaseClickTime: Long = 0

    init {

        context=mContext
        theactivity=activity
        prefs=Prefs(context!!)
        skuname=sku
        isconsumable=consumable
        res = context!!.resources
        getthePriceInfo=priceIno

        // Connecting starts as soon as the object is built.
        initBilling()

    }

    /**
     * Each call appends skuname to mSkuList again and builds and connects a fresh client.
     */
    fun initBilling(){

        //Add the one time product
        mSkuList.add(skuname)

        setupBillingClient()

        applyUpgrades()


    }

    // Connect to the billing client and register listeners
    private fun setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(context!!)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        // The connection is asynchronous; the callbacks below run later, not before initBilling
        // returns.
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Details and purchases are loaded only on OK; any other code leaves
                // mSkuDetailsList empty.
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    // Load the product details and the purchases made by the user
                    getAvailableProducts()

                    queryPurchaseList()


                }
            }

            // Disconnection is only logged; nothing here reconnects.
            override fun onBillingServiceDisconnected() {
                Log.e("Gardevio","onBillingServiceDisconnected")

            }
        })
    }

    public  fun queryPurchaseList() {
        // The result goes to checkPurchase whatever its response code.
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP, {
            bresult, list -> checkPurchase(bresult,list)
        })
    }

    /**
     * For a non-consumable the flag is first reset to false and set back to true only if an
     * acknowledged purchase lists skuname, so an empty list leaves it false; for a consumable,
     * Prefs is untouched and bresult is not read either way.
     */
    fun checkPurchase(bresult:BillingResult,list:List<Purchase>){

        if (!isconsumable){
            prefs.setOneTimePurchase(false)
        }
        if(!list.isEmpty()){

            // Unacknowledged purchases do not count here; acknowledgeUnacknowledgedPurchases
            // handles those.
            list.forEach { purchase ->

                if (purchase.isAcknowledged()) {

                    for (s in purchase.skus) {
                        Log.e("Gardevio",s)
                        if(s==skuname){
                            Log.e("Gardevio"," Product one time purchase is found and purchased")
                            if(!isconsumable){
                                prefs.setOneTimePurchase(true)
                            }
                        }


                    }
                }

            }

            if(!isconsumable){
                val onetimepurchase=prefs.getOneTimePurchase()

            }

        }




    }

     /**
      * Re-queries owned purchases, and for each PURCHASED one listing skuname it either
      * acknowledges and records it or consumes it; pending purchases are skipped.
      */
     fun acknowledgeUnacknowledgedPurchases(){

        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP, {
            bresult, list -> if(!list.isEmpty()){
                list.forEach { purchase: Purchase ->
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                        for (s in purchase.skus) {
                            Log.e("Gardevio",s)
                            if(s==skuname){

                                if(!isconsumable){
                                    Log.e("Gardevio"," Product onetimepurchase is purchased" )
                                    if (!purchase.isAcknowledged()) {

                                        Log.e("Gardevio"," Product purchaseonetime is purchased but not acknowledged" )
                                        val params = AcknowledgePurchaseParams .newBuilder()
                                            .setPurchaseToken(purchase.getPurchaseToken())
                                            .build()
                                        mBillingClient!!.acknowledgePurchase(params, this)

                                        // This runs without waiting for
                                        // onAcknowledgePurchaseResponse, so the flag is set as
                                        // soon as the acknowledge request is sent.
                                        applyPurchase(purchase)


                                    }

                                }else{

                                    consumePurchase(purchase)

                                }


                            }
                        }

                    }
                }

            }


        })
    }

    // Find all the products available to buy in the play store
    private fun getAvailableProducts() {
        // Check if the client is ready before launching the product request
        if (mBillingClient?.isReady!!) {
            // Only the ids in mSkuList are requested, as in-app products.
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(mSkuList)
                .setType(BillingClient.SkuType.INAPP)
                .build()
            mBillingClient!!.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                // Process the result
                if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
                    // The whole list is cached for purchaseProduct, including entries not matched
                    // below.
                    mSkuDetailsList = skuDetailsList!!

                    for (sku in skuDetailsList) {
                        val skuid = sku.sku
                        val price = sku.price
                        // The price is reported only for the id held in the string resource,
                        // compared with that resource rather than with skuname; on a match,
                        // ThePurchaseInfo gets the id and the formatted price string.
                        if (res.getString(R.string.product_id_purchase) == skuid) {

                            Log.e("Gardevio", " The price is " + price)


                            // An exception from the callback is printed and swallowed, so the loop
                            // goes on.
                            try {
                                getthePriceInfo?.ThePurchaseInfo(skuid, price)


                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                        }
                    }
                }
            }
        }
    }

    /**
     * With OK and a non-null list, each purchase is handled; every other code, including a user
     * cancel, shows the error toast.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.e("Gardevio", "on purchase updated called")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            // Handle any other error codes.
            Toasty.error(
                context!!,
                res!!.getString(R.string.inapp_purchase_problem),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Only PURCHASED state acts. A non-consumable is acknowledged if needed and then always
     * recorded, while a consumable is consumed. PENDING takes no action.
     */
    private fun handlePurchase(purchase: Purchase) {
        // Purchase retrieved from BillingClient#queryPurchases or your PurchasesUpdatedListener.
        Log.e("Gardevio", " Handle purchase called")

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            if (!isconsumable) {

                if (!purchase.isAcknowledged) {
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build()
                    mBillingClient!!.acknowledgePurchase(params, this)

                }

                    applyPurchase(purchase)




            } else {

                // Consume the purchase so it can be purchased again
                consumePurchase(purchase)

            }

        }
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // Here you can confirm to the user that they've started the pending
            // purchase, and to complete it, they should follow instructions that
            // are given to them. You can also choose to remind the user in the
            // future to complete the purchase if you detect that it is still
            // pending.

        }

    }

    /**
     * The toast appears only on OK; a failed acknowledge shows nothing.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            Toasty.error(
                context!!,
                res.getString(R.string.inapp_purchase_success),
                Toast.LENGTH_LONG
            ).show()
        }

    }

    // Enable the purchased product
    private fun applyPurchase(purchase: Purchase) {

        // The flag is set only when skuname is among the purchase's skus; this method never clears
        // it.
        for (s in purchase.skus) {
            Log.e("Gardevio",s)
            if(s==skuname){
                prefs.setOneTimePurchase(true)
            }

        }
        val purchaseonetime=prefs.getOneTimePurchase()

    }

    // Billing client for InAppProducts will consume a purchase once it has been succesfully delivered
    // so purchases can be re-bought.
    fun consumePurchase(purchase: Purchase) {
        // Consuming is keyed by the purchase token; the outcome goes to onConsumeResponse, which
        // only logs success.
        val params: ConsumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.getPurchaseToken())
            .build()
        mBillingClient?.consumeAsync(params,this
        )
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
            // Handle the success of the consume operation.
            Log.e("Gardevio"," Purchase sucessfully consumed ")

        }
    }


    /**
     * Delegates to acknowledgeUnacknowledgedPurchases, not queryPurchaseList, so the flag is not
     * reset here.
     */
    fun queryPurchases()  {
        acknowledgeUnacknowledgedPurchases()

    }


    // Teardown the billing client to prevent memory leaks

    fun endConnection() {
        // After this the client is not rebuilt unless initBilling is called again.
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()

        }
    }

    /**
     * Launches the flow for the first cached details whose id equals sku. If the cache holds only
     * skuname and another id is passed, the loop ends with no launch and no log.
     */
    fun purchaseProduct(sku: String) {
        if (!mSkuDetailsList.isEmpty()) {

            for (skuDetails in mSkuDetailsList) {
                // The size is logged once per loop pass, not once per call.
                Log.e("Gardevio", " SKUDetailsList size is " + mSkuDetailsList.size)

                if (sku == skuDetails.sku) {

                    Log.e("Gardevio", " SKU found")

                    // The outcome of the flow comes back through onPurchasesUpdated.
                    mBillingClient!!.launchBillingFlow(theactivity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())

                    break
                }
            }
        } else
            Log.e("Gardevio", " Purchasebutton skudetails is empty")
    }


    private fun applyUpgrades() {

    }


}
