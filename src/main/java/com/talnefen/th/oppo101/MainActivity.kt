/*
 * Hosts the app's screens in one container and switches between a login screen, a check-in list
 * and a create screen. It picks the first screen by whether a saved login exists. Screens call
 * back through MainInterface to record a login and to set or read the selected row, and that row
 * is kept across recreation as JSON. On each resume the presenter fetches the server version, and
 * resultVersion then shows either a blocking rejection dialog or an update dialog. Permission and
 * activity results are passed on to every attached fragment.
 */
package com.talnefen.th.oppo101

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.google.android.material.transition.platform.MaterialFadeThrough
import com.google.gson.Gson
import com.talnefen.th.oppo101.checkin.CheckInCreateFragment
import com.talnefen.th.oppo101.checkin.CheckInFragment
import com.talnefen.th.oppo101.checkin.model.CheckInModel
import com.talnefen.th.oppo101.checkin.model.CheckinListItem
import com.talnefen.th.oppo101.checkin.model.StoreModel
import com.talnefen.th.oppo101.checkin.model.VersionModel
import com.talnefen.th.oppo101.checkin.presenter.CheckInMvp
import com.talnefen.th.oppo101.checkin.presenter.CheckInPresenter
import com.talnefen.th.oppo101.databinding.ActivityMainBinding
import com.talnefen.th.oppo101.login.LoginFragment
import com.talnefen.th.oppo101.login.model.LoginModel
import com.talnefen.th.oppo101.utils.UserHelper
import com.talnefen.th.oppo101.utils.Utils

class MainActivity : AppCompatActivity(), MainInterface, CheckInMvp.CheckInView {
    private lateinit var checkInPresenter: CheckInPresenter
    private val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Set by selected() and restored with a recreated activity; reading it through
     * getCheckinListItem() before any selection throws UninitializedPropertyAccessException.
     */
    lateinit var checkinListItems: CheckinListItem
    lateinit var loginInModel: LoginModel
    lateinit var ush : UserHelper
    var isSelect = 0
    /**
     * Holds the last code passed to fragment(): 2 means the check-in list, 3 the create screen,
     * and any other value the login screen.
     */
    var position = 0
    var typeClick = 0
    /**
     * Stays 0 if the package lookup fails, so any positive server versionCode would then count as
     * newer.
     */
    private var version_code = 0
    /**
     * Kept so that a later version check can dismiss the shown update dialog before showing a new
     * one.
     */
    private var updateDialog: AlertDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs on every creation, including recreation, and asks only when some listed permission
        // is missing.
        checkPermission()
        ush = UserHelper(this)
        // The activity is passed as both context and view, so results such as resultVersion come
        // back here.
        checkInPresenter = CheckInPresenter(this, this)
        try {
            val info = this.packageManager.getPackageInfo(this.packageName, 0)
            version_code = info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // A recreated activity keeps the screens that the fragment manager restored, and gets back
        // the row that the check-in screen shows.
        if (savedInstanceState != null) {
            savedInstanceState.getString("checkinListItem")?.let { checkinListItems = Gson().fromJson(it, CheckinListItem::class.java) }
            return
        }
        // The first screen is added without a back stack entry, so Back from it leaves the
        // activity.
        if(ush.getLogin()) setFragment(0, 2)
        else setFragment(0, 1)
    }

    /**
     * Type 0 adds the screen. Any other type, null included, replaces the current screen and
     * records the change, so Back returns to it. For example, setFragment(1, 3) from the list
     * shows the create screen, and Back shows the list again.
     */
    private fun setFragment(type : Int?, position : Int){
        val ft = supportFragmentManager.beginTransaction()
        if(type == 0 ) ft.add(binding.frmMain.id, fragment(position))
        else{
            ft.replace(binding.frmMain.id, fragment(position))
            ft.addToBackStack(null)
        }
        ft.commit()
    }

    /**
     * Builds a new fragment each call and records the code in position. For example, 2 gives
     * CheckInFragment, 3 gives CheckInCreateFragment, and 1 or anything else gives LoginFragment.
     */
    fun fragment(position : Int): Fragment {
        this.position = position
        return when(position) {
            2 -> {
                CheckInFragment()
            }
            3 -> {
                CheckInCreateFragment()
            }
            else -> {
                LoginFragment()
            }
        }
    }

    /**
     * A new transition of 1000 ms is built on every call, so screens do not share one instance.
     */
    override fun Fade(): MaterialFadeThrough {
        return MaterialFadeThrough().apply {
            duration = 1000
        }
    }

    override fun login(loginInModel: LoginModel) {
        // Profile fields are read through detail, so a null detail passes nulls to createProfile.
        ush.createProfile(loginInModel.detail?.id, loginInModel.detail?.firstname,loginInModel.detail?.lastname,
            loginInModel.detail?.publicId,
            loginInModel.detail?.tel)
        // The list replaces the login screen on the back stack, so Back returns to the login
        // screen.
        setFragment(1, 2)
    }

    override fun loginSuccess() {
        setFragment(1, 2)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onCreate reads, and only after selected() has set it.
        if (::checkinListItems.isInitialized) outState.putString("checkinListItem", Gson().toJson(checkinListItems))
    }

    override fun getCheckinListItem(): CheckinListItem {
        return checkinListItems
    }

    override fun selected(isSelect: Int?, typeClick: Int?, checkinListItem: CheckinListItem) {
        // A null isSelect or typeClick throws here, before the row is stored.
        this.isSelect = isSelect!!
        this.typeClick = typeClick!!
        this.checkinListItems = checkinListItem
        // typeClick 0 only shows a toast. Any other value opens the create screen (3).
        if(typeClick == 0) Toast.makeText(this, getString(R.string.not_available),Toast.LENGTH_LONG).show()
        else setFragment(1,3)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only fragments attached directly to this activity's manager get the result; each one
        // checks the requestCode.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Request code for the permission request in checkPermission; its answer arrives in
     * onRequestPermissionsResult.
     */
    private val PERMISSION_ALL  = 193
    private fun checkPermission() {
        // From Android 13 on, the media image permission takes the place of the two storage
        // permissions.
        val PERMISSIONS: Array<String> = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            arrayOf(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        if (!Utils.hasPermissions(this, PERMISSIONS)) {
            // The whole set is requested again, not only the missing ones.
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded the same way as permission results, to every top-level fragment.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    @SuppressLint("MissingInflatedId")
    fun checkupdate(versionHost: String) {
        val builder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val customLayout: View = inflater.inflate(R.layout.dialog_update, null)
        builder.setView(customLayout)
        val dialog = builder.create()
        // Clears the window background so that only the inflated layout is visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back and outside touches cannot close it, and the button never dismisses it. The next
        // check, on the next resume, replaces it.
        updateDialog?.dismiss()
        updateDialog = dialog
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        val btnClose = customLayout.findViewById<Button>(R.id.btnSubmit)
        val version = customLayout.findViewById<TextView>(R.id.version)
        val versionapp = "Version 1.0.9 > "+versionHost
        version.text = versionapp
        btnClose.setOnClickListener{
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="+packageName)
                )
            )
        }
    }

    @SuppressLint("MissingInflatedId")
    fun out(versionModel: VersionModel) {
        val builder = AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val customLayout: View = inflater.inflate(R.layout.dialog_reject_staff, null)
        builder.setView(customLayout)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        val btnClose = customLayout.findViewById<Button>(R.id.btnSubmit)
        val detail = customLayout.findViewById<TextView>(R.id.detail)
        val dateReject = customLayout.findViewById<TextView>(R.id.dateReject)
        val staffReject = customLayout.findViewById<TextView>(R.id.staffReject)
        // The first two parts of the converted statusTime are joined with a space below.
        val datenow = Utils.datenow_c(versionModel.statusTime)
        detail.text =versionModel.statusRemark
        dateReject.text =datenow[0] +" "+ datenow[1]
        staffReject.text =versionModel.statusBy

        btnClose.setOnClickListener{
            // Ends this activity, deletes the stored session, then starts a fresh MainActivity,
            // whose onCreate chooses its first screen again.
            finish()
            UserHelper(this).deleteSession()
            startActivity(Intent(this, MainActivity::class.java))
            dialog.dismiss()
        }

    }

    override fun resultMain(checkinmodel: CheckInModel) {
        TODO("Not yet implemented")
    }

    override fun resultStore(storeModel: List<StoreModel>) {
    }

    override fun resultVersion(versionModel: VersionModel) {
        // Status "N" shows the rejection dialog; otherwise offer an update when the server has a newer version
        if(versionModel.status.equals("N")){
            out(versionModel)
        }else{
            // A null versionCode counts as 0, so it never prompts. Server 12 against installed 11
            // shows the dialog, and equal codes show nothing.
            if((versionModel.versionCode ?: 0) > version_code ){
                checkupdate(versionModel.versionName.toString())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checks on every resume, including the return from the store, so a dialog reappears until
        // the installed version is new enough.
        checkInPresenter.getVersion()
    }

    override fun success() {
    }

    override fun fail() {
    }
}
