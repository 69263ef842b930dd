/*
 * Shows a full-screen splash screen, sets up the one-time and subscription billing helpers, and
 * after a fixed delay opens MainActivity and closes itself. Whether the app counts as purchased is
 * worked out from two stored flags, subscriptionPurchase and oneTimePurchase: either one being
 * true sets isPurchased to true. onResume asks both helpers to query purchases, then reads those
 * flags, stores isPurchased and shows the rating bar and premium title when it is true. The
 * activity passes itself to both helpers as their PriceInfo callback but ignores the prices and
 * product lists it gets back.
 */
package com.gardevio.glucosenotes

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.preference.PreferenceManager
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.gardevio.glucosenotes.billing.BillingHelperOneTime
import com.gardevio.glucosenotes.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import com.gardevio.glucosenotes.billing.PriceInfo
import com.gardevio.glucosenotes.databinding.ActivitySplashBinding
import com.gardevio.glucosenotes.models.Event
import com.gardevio.glucosenotes.utilskotlin.Prefs

class Splash : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener, PriceInfo {
    /**
     * Set to this activity in onCreate before the helpers are built, so both helpers report prices
     * back here.
     */
    private lateinit var priceInfo: PriceInfo;

    private lateinit var drawerheader: View
    private var mIsBackgroundWhite = false
    private lateinit var prefs: Prefs
    private var billingHelperOneTime: BillingHelperOneTime? = null
    private var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUS? = null

    companion object {
        /**
         * Request code checked in onRequestPermissionsResult to choose the storage-permission
         * branch.
         */
        val PERMISSION_WRITE_STORAGE = 29
    }

    private lateinit var binding: ActivitySplashBinding
    private lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)

        setContentView(binding.root)
        drawerheader = findViewById(R.id.viewsplash);
        mContext = this@Splash
        priceInfo=this@Splash
        // Listens for changes to the default shared preferences; the callback only logs the
        // changed key.
        PreferenceManager.getDefaultSharedPreferences(mContext)
            .registerOnSharedPreferenceChangeListener(this)
        try {
            // Android 11 and later hide only the status bar through the insets controller. Older
            // versions use the deprecated flags, which also hide navigation and set immersive
            // mode. Any exception is printed so the splash still continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.hide(WindowInsets.Type.statusBars())
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }

        changeStatusBarColor()
        prefs = Prefs(mContext)

        // This flag was stored on an earlier run; onResume works it out again from the two
        // purchase flags.
        if (prefs.isPurchased) {

            binding.ratingBar.visibility = View.VISIBLE
            binding.appPremiumtitle.visibility = View.VISIBLE

        }
        // The one-time helper is bound to the product id string resource, while the subscription
        // helper takes no product id here. Both must exist before onResume, which dereferences
        // them with !!.
        billingHelperOneTime = BillingHelperOneTime(mContext, this@Splash,resources.getString(R.string.product_id_purchase),false,priceInfo)
        billingHelperSubscriptionSubsPrefMultiSKUS =  BillingHelperSubscriptionSubsPrefMultiSKUS(mContext,this@Splash,priceInfo)




    // Purchase check subscribed
    if (prefs.isPurchased) {

        binding.ratingBar.visibility = View.VISIBLE
        binding.appPremiumtitle.visibility = View.VISIBLE
    }
        // The handler uses the current looper, which is the main thread in onCreate. After 3600 ms
        // it starts MainActivity and finishes the splash, so pressing Back does not return here.
        val handler = Looper.myLooper()?.let { Handler(it) }
        if (handler != null) {
            handler.postDelayed({
                val mainIntent = Intent(
                    this@Splash,
                    MainActivity::class.java
                )
                startActivity(mainIntent)

                finish()
            }, 3600)
        }

    }

    /**
     * PriceInfo callbacks are deliberately empty; the splash needs no prices or product details.
     */
    override fun ThePurchaseInfo(sku: String, price: String) { }
    override fun theSKUList(skulist: List<SkuDetails>) { }
    override fun theProductsList(skulist: List<ProductDetails>) { }


    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be added for statusBarColor to take effect; the bar
     * is then made transparent so the splash layout shows through it.
     */
    fun changeStatusBarColor() {
        val window = this.window
        // draw the system bar backgrounds:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // set transparent color
        window.statusBarColor = Color.TRANSPARENT

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_WRITE_STORAGE) {
            // An empty result array means the request was cancelled, so it takes the denied
            // branch.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission was granted
                Log.e("Permission", "Granted")

                // When permission is granted, the user confirms a restart notice. Pressing OK
                // works out the purchase flag again, then opens MainActivity and finishes.
                val builder =
                    AlertDialog.Builder(this@Splash)
                builder.setMessage(getString(R.string.restart_app))
                    .setTitle(getString(R.string.restart_information))
                    .setIcon(R.drawable.alert_icon)
                    .setPositiveButton(resources.getString(android.R.string.ok)) { _, _ ->
                        checkPurchase()
                        startActivity(
                            Intent(
                                this@Splash,
                                MainActivity::class.java
                            )
                        )
                        finish()
                    }
                val dialog: AlertDialog = builder.create()
                dialog.show()
            } else {
                // permission denied
                Log.e("Permission", "Denied")

                // When permission is denied, there is no dialog: the flag is worked out again and
                // MainActivity opens after a shorter 700 ms delay.
                checkPurchase()
                val handler = Looper.myLooper()?.let { Handler(it) }
                if (handler != null) {
                    handler.postDelayed({
                        val mainIntent = Intent(
                            this@Splash,
                            MainActivity::class.java
                        )
                        startActivity(mainIntent)

                        finish()
                    }, 700)
                }

            }
        }
    }

    /**
     * A full-width row showing the event description; a tap anywhere in the row passes that same
     * event to onItemClick.
     */
    @Composable
    fun ListItem(event: Event, modifier: Modifier = Modifier, onItemClick: (Event) -> Unit) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick(event) }) {

            Text(event.description);
        }
    }

    /**
     * Subscription is checked first, then one-time purchase. For example, subscription false and
     * one-time true gives isPurchased true, and both false gives false.
     */
    fun checkPurchase() {
        if (prefs.subscriptionPurchase) {
            prefs.isPurchased = true
        } else {
            if (prefs.oneTimePurchase) {
                prefs.isPurchased = true
            } else {
                prefs.isPurchased = false
            }
        }
    }
    /**
     * Logs every changed key; a null key is logged as the text null.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        Log.e("Gardevio", " Pref Key has changed " + key)
        if (key.equals("item_1_bought", false)) {
        }
    }

    /**
     * Runs each time the activity comes to the foreground, so the premium views follow the stored
     * flags after every return.
     */
    override fun onResume() {
        super.onResume()
        Log.e("Gardevio", " OnResume called")
        billingHelperOneTime!!.queryPurchases();
        billingHelperSubscriptionSubsPrefMultiSKUS!!.queryPurchases();
        // Uses the same rule as checkPurchase, and also shows the rating bar and premium title
        // when either flag is set.
        if (prefs.subscriptionPurchase||prefs.oneTimePurchase) {
                prefs.isPurchased = true;
                binding.ratingBar.visibility = View.VISIBLE
                binding.appPremiumtitle.visibility = View.VISIBLE
                Log.e("Gardevio", " Purchase is true onresume ")
            } else {
                Log.e("Gardevio", " Purchase is NOT true onresume")
                prefs.isPurchased = false
            }

    }

    override fun onStop() {
        super.onStop()
    }
}
