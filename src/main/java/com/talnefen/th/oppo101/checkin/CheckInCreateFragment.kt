/*
 * Drives one check-in screen that either captures a new check-in or shows an existing record and
 * lets the user check out. It gets the item to show from mainInterface and picks one of two modes
 * from whether the item has detail. In both modes a photo from CustomCamera sets pathFile, and a
 * GpsTracker feeds fixes into the map and into location_lat and location_long. The tracker starts
 * only after the map is ready. The confirm dialog sends photo, remark and coordinates through
 * CheckInPresenter, which reports back through the CheckInView callbacks.
 */
package com.talnefen.th.oppo101.checkin

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.github.ybq.android.spinkit.style.ThreeBounce
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talnefen.th.oppo101.MainInterface
import com.talnefen.th.oppo101.R
import com.talnefen.th.oppo101.checkin.model.CheckInModel
import com.talnefen.th.oppo101.checkin.model.CheckinListItem
import com.talnefen.th.oppo101.checkin.model.StoreModel
import com.talnefen.th.oppo101.checkin.model.VersionModel
import com.talnefen.th.oppo101.checkin.presenter.CheckInMvp
import com.talnefen.th.oppo101.checkin.presenter.CheckInPresenter
import com.talnefen.th.oppo101.custom.SettingsFragment
import com.talnefen.th.oppo101.databinding.FragmentCheckInCreateBinding
import com.talnefen.th.oppo101.utils.CustomCamera
import com.talnefen.th.oppo101.utils.GpsTracker
import com.talnefen.th.oppo101.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CheckInCreateFragment : Fragment(),OnMapReadyCallback,
    CheckInMvp.CheckInView{

    /**
     * Inflated once per fragment instance on first access, so every use of binding in this class
     * refers to the same view tree that onCreateView returns.
     */
    private val binding by lazy { FragmentCheckInCreateBinding.inflate(layoutInflater) }
    /**
     * Selects where a captured photo is shown: 1 puts it in imgCheckIn (new check-in) and any
     * other value puts it in imgCheckOut (check-out of an existing record).
     */
    private var typeCamera=1
    private lateinit var customCamera: CustomCamera
    private lateinit var mainInterface: MainInterface
    private var gpsTracker: GpsTracker? = null

    private lateinit var checkinListItem: CheckinListItem
    /**
     * Zero means no store has been picked; btnSubmit treats 0 as missing when the item requires a
     * store.
     */
    private var store_id=0

    /**
     * Path of the most recent photo, shared by the check-in and check-out flows; null means no
     * photo yet, so the submit buttons open the camera instead of the dialog.
     */
    private var pathFile: String? = null
    private var checkInPresenter : CheckInPresenter? =null
    private val PERMISSION_ALL = 193

    private var mGoogleMap: GoogleMap? = null
    private var mapFrag: SupportMapFragment? = null
    private var mLastLocation: Location? = null
    private var mCurrLocationMarker: Marker? = null
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mLocationRequest: LocationRequest? = null
    private var zoom=17f

    /**
     * Set only by updateMapLocation after a plausible fix, and joined as "lat lng" when sending.
     * While they are null, the confirm dialog refuses to submit.
     */
    private var location_lat: String? = null
    private var location_long: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Utils.connect_internet(requireContext())
        // Fails with ClassCastException if the host activity does not implement MainInterface;
        // onCreate relies on this having run, since onAttach always precedes it.
        mainInterface = context as MainInterface
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        checkInPresenter= CheckInPresenter(requireContext(),this)
        checkPermission()
        binding.txtDateCheckIn.text= Utils.dateDisplay(requireContext(),Utils.getDateTimeNow(),1)
        customCamera = CustomCamera(requireContext(), 500,600,30)
        // The item's detail decides the mode: null means a new check-in, otherwise the existing
        // record is shown for check-out.
        checkinListItem= mainInterface.getCheckinListItem()

        if (checkinListItem.detail==null){
            typeCamera=1
            // A new check-in opens the camera straight away; the photo comes back through
            // onActivityResult.
            customCamera.openCamera()

            binding.cvCheckOut.visibility=View.GONE
            binding.linBtn.visibility=View.VISIBLE
            if (checkinListItem.statusStore==1){
                binding.store.visibility=View.VISIBLE
                // The store list arrives asynchronously in resultStore, which fills the dropdown
                // and sets store_id on selection.
                checkInPresenter!!.getStore()
            }

        }else{
            typeCamera=2
            Log.d("TAG", "=> path : ${checkinListItem}.detail?.fileCheckin}")
            Utils.imageView(requireContext(),checkinListItem.detail?.fileCheckin,binding.imgCheckIn)
            binding.linCheckOut.visibility=View.VISIBLE
            binding.btnSubmit.visibility=View.GONE
            binding.btnCheckOut.visibility=View.VISIBLE
            binding.linBtn.visibility=View.GONE
            binding.imgCheckOut.visibility=View.GONE
            binding.imgCheckIn.visibility=View.VISIBLE

            binding.linDetail.visibility=View.VISIBLE
            // Status 3 hides the check-out card, so no check-out can be started for such an item.
            if (checkinListItem.status!=3){
                binding.cvCheckOut.visibility=View.VISIBLE
            }else{
                binding.cvCheckOut.visibility=View.GONE
            }
            if (checkinListItem.detail?.storeName!=null){
                binding.txtStore.visibility=View.VISIBLE
                binding.txtStore.text=checkinListItem.detail?.storeName
            }
            if (checkinListItem.detail?.remarkCheckin!=null){
                binding.txtRemarkCheckin.visibility=View.VISIBLE
                binding.txtRemarkCheckin.text= checkinListItem.detail?.remarkCheckin
            }

            // "Y" and any status other than "W" both show the approver with the updatedAt time;
            // "W" shows only the pending label.
            if (checkinListItem.detail?.status=="Y"){
                var c_at= Utils.datenow_c(checkinListItem.detail?.updatedAt)
                binding.txtCheckInTime.text= "${c_at[0]} - ${c_at[1]}"
                binding.txtStatus.text= getString(R.string.status_approve)
                binding.txtStatus.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorPrimary))
                binding.txtApprove.text="${checkinListItem.detail?.staffNameApprove} (${c_at[0]} - ${c_at[1]})"
            }else if(checkinListItem.detail?.status=="W"){
                binding.txtStatus.text= getString(R.string.status_wait)
                binding.txtStatus.setTextColor(ContextCompat.getColor(requireContext(),R.color.pending))
            }else{
                var c_at= Utils.datenow_c(checkinListItem.detail?.updatedAt)
                binding.txtCheckInTime.text= "${c_at[0]} - ${c_at[1]}"
                binding.txtStatus.text= getString(R.string.status_reject)
                binding.txtStatus.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorRed))
                binding.txtApprove.text="${checkinListItem.detail?.staffNameApprove} (${c_at[0]} - ${c_at[1]})"
            }

            // This runs after the status branches, so txtCheckInTime always ends up showing
            // dateCheckin, whatever those branches wrote.
            var c_at= Utils.datenow_c(checkinListItem.detail?.dateCheckin)
            binding.txtCheckInTime.text= "${c_at[0]} - ${c_at[1]}"
            // A non-null fileCheckout means check-out already happened: the retake buttons are
            // hidden and the stored check-out photo and time are shown.
            if (checkinListItem.detail?.fileCheckout!=null){
                binding.linBtn2.visibility=View.GONE
                binding.imgCheckOut.visibility=View.VISIBLE
                binding.txtRemarkCheckOut.visibility=View.VISIBLE
                var c_at= Utils.datenow_c(checkinListItem.detail?.dateCheckout)
                binding.txtCheckOutTime.text= "${c_at[0]} - ${c_at[1]}"
                if (checkinListItem.detail?.remarkCheckout!=null){
                    binding.txtRemarkCheckOut.visibility=View.VISIBLE
                    binding.txtRemarkCheckOut.text= checkinListItem.detail?.remarkCheckout
                }
                Utils.imageView(requireContext(),checkinListItem.detail?.fileCheckout,binding.imgCheckOut)
            }

        }
        binding.btnTake.setOnClickListener {
            customCamera.openCamera()
        }

        binding.btnTake2.setOnClickListener {
            customCamera.openCamera()
        }

        binding.backSetting.onCallback(object: SettingsFragment.CustomSettings{
            override fun onBack() {
                mainInterface.loginSuccess()                      }})

        binding.btnCheckOut.setOnClickListener {
            // With no photo yet, the first tap opens the camera; only a second tap after a capture
            // opens the remark dialog.
            if (pathFile==null){
                customCamera.openCamera()
            }else{
                showConfirm(2)
            }

        }

        binding.btnSubmit.setOnClickListener {
            if (pathFile==null){
                customCamera.openCamera()
            }else{
                // A store is demanded only when statusStore is 1; otherwise store_id stays 0 and
                // is sent as "0".
                if (store_id==0){
                    if (checkinListItem.statusStore==1){
                        Toast.makeText(context,getString(R.string.please_store),Toast.LENGTH_LONG).show()
                    }else {showConfirm(1) }
                }else{ showConfirm(1) }
            }
        }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mainInterface is usable here because onAttach has already assigned it.
        enterTransition = mainInterface.Fade()
    }

    /**
     * Runs on every resume, so onMapReady re-applies the map settings and getLocation replaces the
     * GpsTracker each time.
     */
    override fun onResume() {
        super.onResume()
        (childFragmentManager.findFragmentById(R.id.mapView) as ScrollMapFragment)
                .getMapAsync(this);
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the tracker so location callbacks do not keep arriving after the fragment is gone.
        gpsTracker?.stopUsingGPS()
    }

    private fun getLocation() {
        // The tracker of an earlier resume stops before its replacement starts.
        gpsTracker?.stopUsingGPS()
        // getLocation can be reached from both onMapReady and onRequestPermissionsResult, so
        // stopping the previous tracker first keeps only one running.
        gpsTracker = GpsTracker(requireContext(), requireActivity())
            if (gpsTracker!!.canGetLocation()) {
                gpsTracker?.onUpdateLocation(object :GpsTracker.InterfaceUpdateLocation{
                    // Fixes are consumed through onLocationV2 below, so this callback is left
                    // empty.
                    override fun onLocation(location: Location) {
                    }

                    override fun onCancel(show: Boolean?) {
                        Log.d("TAG", "=> cancel permission")
                        // A refused location permission backs out of the screen instead of staying
                        // without a position.
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }

                    override fun showGps() {
                        showAlertSettingGPS(requireContext())
                    }
                })

                gpsTracker!!.onLocationV2 = {
                    updateMapLocation(it)
                }
            } else {
                showAlertSettingGPS(requireContext())
            }

    }

    private fun updateMapLocation( it: Location?) {
        // Tracker callbacks can arrive after the view is gone; these guards drop such fixes
        // instead of touching a dead binding.
        if (!isAdded || view == null) return
        val ctx = context ?: return

        // Updates arriving on another thread are re-posted to the view's main-thread queue and
        // re-enter this method there, because views and the map may only be changed on the main
        // thread.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            view?.post {
                updateMapLocation(it)
            }
            return
        }

        binding.lyActionLoad.visibility = View.GONE

        // An implausible fix shows the fake-location panel and keeps any earlier coordinates in
        // location_lat and location_long. The retry button asks the tracker for a new fix.
        if (!Utils.isLocationPlausible(it)) {
            binding.lyFakeLocation.visibility = View.VISIBLE
            binding.btnLoadGps.setOnClickListener {
                loadLocation()
            }
            return
        }

        binding.lyFakeLocation.visibility = View.GONE
        // Clears the retry listener so the hidden button no longer triggers reloads.
        binding.btnLoadGps.setOnClickListener(null)

        // The old marker is removed so only one "you are here" marker stays on the map.
        mCurrLocationMarker?.remove()
        // If a null location passes the plausibility check, the coordinates fall back to 0.0. The
        // strings then become "0.0" and are sent as "0.0 0.0".
        val lat = it?.latitude ?: 0.0
        val lng = it?.longitude ?: 0.0
        val latLng = LatLng(lat, lng)

        // Example: a fix at 13.75, 100.5 stores "13.75" and "100.5", which showConfirm sends as
        // "13.75 100.5".
        location_lat = lat.toString()
        location_long = lng.toString()

        val markerOptions = MarkerOptions()
                .position(latLng)
                .title(ctx.getString(R.string.alert_you_are))
                .icon(Utils.bitmapFromVector(ctx, R.drawable.ic_location_you))

        // Does nothing until onMapReady has set mGoogleMap. The coordinates above are still
        // recorded, so submitting works even without a map.
        mGoogleMap?.let { map ->
            mCurrLocationMarker = map.addMarker(markerOptions)
            map.moveCamera(CameraUpdateFactory
                .newLatLngZoom(latLng, zoom))

            // The map rejects isMyLocationEnabled without fine-location permission, so it is
            // enabled only once that permission is granted.
            if (ContextCompat.checkSelfPermission(ctx,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

                map.isMyLocationEnabled = true
                map.setOnMyLocationButtonClickListener {
                    loadLocation()
                    // Returning false lets the map also run its default centring after
                    // loadLocation restarts the tracker.
                    false
                }
            }
        }
    }

    private fun showAlertSettingGPS(context: Context){
        val alertDialogBuilder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.AppTheme))
        alertDialogBuilder.setTitle(getString(R.string.txt_gps_settings))
        alertDialogBuilder
            .setMessage(getString(R.string.alert_location))
            .setPositiveButton("Settings",
                DialogInterface.OnClickListener { dialog, id ->
                    val intent = Intent(ACTION_LOCATION_SOURCE_SETTINGS)
                    // Returning from the system location settings lands in resultAlert, which
                    // restarts location loading.
                    resultAlert.launch(intent)
                })
            .setNegativeButton("Cancel",
                DialogInterface.OnClickListener { dialog, id ->  dialog.cancel() })

        // Made non-cancelable after showing, so back or an outside tap cannot dismiss it; only the
        // two buttons close it.
        alertDialogBuilder.show().setCancelable(false)
    }
    /**
     * Shows the loading overlay and restarts the existing tracker. updateMapLocation hides the
     * overlay when the next fix arrives. Without a tracker nothing restarts and the overlay stays
     * visible.
     */
    private fun loadLocation(){
        val threeBounce = ThreeBounce()
        binding.spinKit.indeterminateDrawable = threeBounce
        binding.spinKit.visibility=View.VISIBLE
        binding.lyActionLoad.visibility=View.VISIBLE
        gpsTracker?.stopUsingGPS()
        gpsTracker?.getLocation()
    }
    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires. The settings result code is ignored and loading is
     * always retried.
     */
    private val resultAlert = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        Log.d("TAG", "=> alert GPS loading 1")
        if (gpsTracker != null) {
            loadLocation()
        }
    }

    private fun checkPermission() {
        var PERMISSIONS=arrayOf<String>()
        // From Android 13 on, media access uses READ_MEDIA_IMAGES; older versions ask for the
        // external-storage pair instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            PERMISSIONS = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA,Manifest.permission.ACCESS_FINE_LOCATION)
        }else{
            PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // Requests only when at least one permission is missing. When all are already held,
        // tracking starts from onMapReady alone.
        if (!Utils.hasPermissions(context, PERMISSIONS)) {
            ActivityCompat.requestPermissions(requireActivity(), PERMISSIONS, PERMISSION_ALL)
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_ALL -> {
                val listgrantresult = ArrayList<Boolean>()
                for (result in grantResults) {
                    // One denial skips getLocation, and an empty result array counts as all granted.
                    listgrantresult.add(result == PackageManager.PERMISSION_GRANTED)
                }
                if (!listgrantresult.contains(false)) {
                    getLocation()
                }
            }
        }
    }

    /**
     * Only request code 100 with RESULT_OK is handled; a cancelled capture keeps the previous
     * pathFile and images.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            customCamera.resultPhoto(requestCode, resultCode, data)
            Log.d("TAG", "=> path : ${customCamera.getImageFilePath()}")
            // The new path replaces any earlier photo, so retaking the picture with btnTake or
            // btnTake2 changes what is sent.
            pathFile=customCamera.getImageFilePath()
            if (typeCamera==1){
                binding.imgCheckIn.visibility=View.VISIBLE
                binding.btnTake.visibility=View.VISIBLE
                Utils.imageView(requireContext(),pathFile,binding.imgCheckIn)
            }else{
                binding.btnTake2.visibility=View.VISIBLE
                binding.imgCheckOut.visibility=View.VISIBLE
                Utils.imageView(requireContext(),pathFile,binding.imgCheckOut)
            }

        }
    }

    private fun showConfirm(type: Int) {
        val builder = AlertDialog.Builder(context)
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.dialog_alert_confirm_remark, null)

        val btnSubmit = dialogLayout.findViewById<Button>(R.id.btnSubmit)
        val txtDetail = dialogLayout.findViewById<TextInputEditText>(R.id.txtDetail)
        val btnCancel = dialogLayout.findViewById<Button>(R.id.btnCancel)
        val lyDetail = dialogLayout.findViewById<TextInputLayout>(R.id.lyDetail)

        builder.setView(dialogLayout)
        val dialog = builder.create()
        dialog.show()

        btnSubmit.setOnClickListener {

            var mErrorString=""
            // An empty remark sets the field error and focus; the dialog stays open.
            if (txtDetail.text?.isEmpty() == true) {mErrorString = getString(R.string.alert_invalid); lyDetail.error = mErrorString; txtDetail.requestFocus() }
            // Nothing is sent before a plausible fix; the dialog stays open to confirm again.
            if (mErrorString.isEmpty() && location_lat == null) {Toast.makeText(context,getString(R.string.txt_finding_your_location),Toast.LENGTH_LONG).show(); return@setOnClickListener}

                // Both checks have passed here: the remark is non-empty and location_lat is set.
                if (mErrorString.isNullOrEmpty()) {
                    if (type==1){
                        // store_id is sent as text, "0" when no store was chosen.
                        checkInPresenter!!.checkIn(location_lat+" "+location_long, pathFile, txtDetail.text.toString(), store_id.toString())
                    }else{
                        // Check-out references the existing record by detail id and carries the
                        // new photo and current coordinates.
                        checkInPresenter!!.checkOut(checkinListItem.detail?.id,location_lat+" "+location_long,pathFile,txtDetail.text.toString())
                    }
                    // Dismissed only after a request was sent; a failed validation keeps the
                    // dialog and its input.
                    dialog.dismiss()
                }
            }


        btnCancel.setOnClickListener{
            dialog.dismiss()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        // Style and UI settings are reapplied on every resume, since onResume requests the map
        // each time.
        mGoogleMap!!.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.style_map_json))
        mGoogleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
        val uiSettings = mGoogleMap!!.uiSettings
        uiSettings.isZoomControlsEnabled = true
        uiSettings.isZoomGesturesEnabled = true
        uiSettings.isTiltGesturesEnabled = true
        uiSettings.isRotateGesturesEnabled = true
        uiSettings.isScrollGesturesEnabled = true

        uiSettings.isCompassEnabled = false
        uiSettings.isMyLocationButtonEnabled = true

        // Location tracking starts only after the map is ready, so mGoogleMap is already set when
        // the first fix reaches updateMapLocation.
        getLocation()


    }


    override fun resultMain(checkinmodel: CheckInModel) {
        TODO("Not yet implemented")
    }

    /**
     * Builds one dropdown entry per store in list order, so the selected position indexes
     * storeModel directly. A null storeName shows as the text "null".
     */
    override fun resultStore(storeModel: List<StoreModel>) {
        val list: MutableList<String> = ArrayList()
        for (store in storeModel) {
            list.add("${store.storeName}")
        }
        val adapter = ArrayAdapter(requireContext(),
                R.layout.cat_exposed_dropdown_popup_item, list)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.store.setAdapter(adapter)

       binding.store.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
           override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Called when the selection changes and assigns that store's id.
        store_id= storeModel[position].storeId!!
           }
           override fun onNothingSelected(parent: AdapterView<*>?) {}
       }

    }

    override fun resultVersion(versionModel: VersionModel) {
        TODO("Not yet implemented")
    }

    override fun success() {
        // The presenter may call back off the main thread; the toast and navigation run on Main
        // and are skipped once the fragment is detached or destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            if (!isAdded) return@launch
            Toast.makeText(  requireContext(),getString(R.string.successful),Toast.LENGTH_SHORT).show()
            mainInterface.loginSuccess()
        }
    }

    override fun fail() {
        // Same main-thread handoff as success. A failure also calls mainInterface.loginSuccess, so
        // both outcomes take the same exit after their toast.
        lifecycleScope.launch(Dispatchers.Main) {
            if (!isAdded) return@launch
            Toast.makeText(  requireContext(),getString(R.string.alert_fail),Toast.LENGTH_SHORT).show()
            mainInterface.loginSuccess()
        }
    }


}
