package com.gardevio.glucosenotes.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

interface ConsumeInfo {
    /**Here the getSuccess boolean is used to tell that product is consumed
     * after successfull consume
     */
    fun getSuccess(isSuccess:Boolean)
    fun theSKUList(skulist: List<SkuDetails>)
    fun theProductsList(skulist: List<ProductDetails>)
    fun ThePurchaseInfo(sku:String , price:String)
}
