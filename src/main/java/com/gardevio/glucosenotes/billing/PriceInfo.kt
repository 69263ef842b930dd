/*
 * Callback contract for receiving SKU details, product details, and a product id with its price
 * string.
 */
package com.gardevio.glucosenotes.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

interface PriceInfo {
    fun theSKUList(skulist: List<SkuDetails>)
    fun theProductsList(skulist: List<ProductDetails>)
    fun ThePurchaseInfo(sku:String , price:String)
}
