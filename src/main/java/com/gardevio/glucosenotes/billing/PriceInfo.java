package com.gardevio.glucosenotes.billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface PriceInfo {
    void theSKUList(List<SkuDetails> skulist);
    void theProductsList(List<ProductDetails> skulist);
    void ThePurchaseInfo(String sku, String price);
}
