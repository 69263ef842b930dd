/*
 * Gates entry to the nearby screen (FileActivity) on runtime permissions. onCreate picks a
 * permission array by SDK level. If every permission in it is already held, it starts FileActivity
 * and finishes at once; otherwise it launches the multiple-permission request. The result callback
 * opens the same screen only when a request from onCreate is pending and every reported permission
 * came back granted.
 */
package com.gardevio.glucosenotes.nearbywifi

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.gardevio.glucosenotes.R
import com.gardevio.glucosenotes.nearby.NearbyActivity as FileActivity
import com.gardevio.glucosenotes.utilskotlin.Permissions

class ActivityMainWifi : AppCompatActivity() {

    var numbPermissions:Int = 9
    var numbPermissionsR:Int = 7
    /**
     * Set to true just before each request launch and cleared once the callback proceeds, so the
     * callback starts FileActivity at most once per pending request.
     */
    private var locactive: Boolean = false;
    private lateinit var mContext: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_wifidirect)
        mContext = this
        val permissionnearbybiggerthan33 = Permissions.PERMISSIONNEARBI33
        val permissionnearbir = Permissions.PERMISSIONNEARBIR
        val permissionsnearbiysmallerthanr = Permissions.PERMISSIONSNEARBYYSMALLERTHANR

        // only android 13 - api 33
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            Log.e("Gardevio", " Greater than 33")
            // Finishing after startActivity removes this gate from the back stack, so pressing
            // back does not return here.
            if (Permissions.hasPermissions(mContext, *permissionnearbybiggerthan33)) {
                startActivity(Intent(this, FileActivity::class.java))
                finish()
            } else {
                locactive = true
                requestmuliperm.launch(permissionnearbybiggerthan33)
                Log.e("Gardevio","Requesting nearby perm")
            }
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            // Android R up to below Tiramisu uses its own array.
            if (Permissions.hasPermissions(mContext, *permissionnearbir)) {
                startActivity(Intent(this, FileActivity::class.java))
                finish()
            } else {
                locactive = true
                requestmuliperm.launch(permissionnearbir)
            }
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if (Permissions.hasPermissions(mContext, *permissionsnearbiysmallerthanr)) {
                startActivity(Intent(this, FileActivity::class.java))
                finish()
            } else {
                locactive = true
                requestmuliperm.launch(permissionsnearbiysmallerthanr)
            }

        }
        else {
            // Below Q the same array as the Q branch is used, so these two branches behave
            // identically.
            if(Permissions.hasPermissions(mContext, *permissionsnearbiysmallerthanr)){
                startActivity(Intent(this, FileActivity::class.java))
                finish()
            }
            else {
                locactive = true
                requestmuliperm.launch(permissionsnearbiysmallerthanr)
            }
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires; onCreate can then call launch.
     */
    private val requestmuliperm =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            // every reported permission must be granted to continue
            var granted = permissions.isNotEmpty()
            // Folds every result into one flag, for example {A=true, B=false} gives false; an
            // empty map stays false because of the isNotEmpty start value.
            for ( permission in permissions) {
                Log.e("DEBUG", "${permission.key} = ${permission.value}")
                granted = granted && permission.value
            }
            // If any permission is denied nothing happens here, and the activity stays on its own
            // layout.
            if (granted && locactive) {
                locactive = false
                startActivity(Intent(this, FileActivity::class.java))
                finish()
            }
        }
}
