/*
 * Drives a Qibla-pointing screen. setupViews fixes the single target coordinate, sizes the overlay
 * from the screen width, builds it, and starts it together with the location tracker and
 * magnetometer helper. onPause stops those three and unregisters the magnetic-field listener;
 * onResume restarts them and registers the listener again. The listener opens a calibration popup
 * when the magnetometer reports unreliable or low accuracy. The popup is also shown once on first
 * launch, gated by a saved preference.
 */
package ae.gov.ixmero.ui.qiblaFinder

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.camera.core.l0_2
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide

import ae.ncm.android.worldweather.R
import app.ui.base.BaseActivity
import app.ui.AppUtils
import qibla.QiblaUpdateAction

import location.LocationOverlayView
import location.LocationTracker
import location.PlaceModel
import location.MagnetometerHelper

import kotlin.math.roundToInt

class QiblaFinderActivity : BaseActivity() {



    override fun getLayoutId(): Int {
        return R.layout.activity_qibla_finder
    }





    override fun initViews() {
    }

    private var qiblaManager: LocationOverlayView? = null
    @JvmField var cameraConfig: l0_2? = null
    private var compassPoller: LocationTracker? = null
    private var magnetometerHelper: MagnetometerHelper? = null
    private lateinit var mSensorManager: SensorManager
    private var compassSensor: Sensor? = null
    /** Degrees off the Qibla beyond which a turn hint is shown (QiblaUpdateAction). */
    @JvmField val directionThreshold = 20
    var targets: ArrayList<PlaceModel> = ArrayList()


    override fun setupViews() {
        // getInstance returns a future; the listener runs on the main executor once the future
        // completes and hands it to BackgroundTask.
        ProcessCameraProvider.getInstance(this).also {
            it.addListener({
                app.core.BackgroundTask(2, it, this).run()
            }, ContextCompat.getMainExecutor(this))
        }
        // Kaaba coordinates
        targets = arrayListOf(
            PlaceModel(21.422522801859785,39.826181317219856)
        )
        val displayMetrics = DisplayMetrics()
        // On API 30 and above, the real metrics of the activity's display are read; if display is
        // null, the metrics stay zero and the overlay size becomes 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.getRealMetrics(displayMetrics)

        }else
            windowManager.defaultDisplay.getMetrics(displayMetrics)

        // The overlay size is 35% of the screen width, rounded: a width of 1080 px gives 378.
        qiblaManager = LocationOverlayView(targets, (displayMetrics.widthPixels*0.35).roundToInt(), this,
            QiblaUpdateAction(this))
        compassPoller = LocationTracker(this)
        magnetometerHelper = MagnetometerHelper(this)
        qiblaManager?.start()
        compassPoller?.requestLocationUpdates()
        magnetometerHelper?.start()

        Glide.with(this).asGif().load(ae.ncm.android.worldweather.R.raw.arrow).into(findViewById<ImageView>(R.id.ivMoveLeft))
        Glide.with(this).asGif().load(ae.ncm.android.worldweather.R.raw.arrow).into(findViewById<ImageView>(R.id.ivMoveRight))

        findViewById<ImageButton>(R.id.btnToolbarBack)?.setOnClickListener {
            finish()
        }

        // Show the calibration hint only once
        if (!AppUtils.getBooleanPrefOrDefault("CALIBRATE_POPUP_SHOWN",false)){
            showCalibrationPopup()
            // The flag is saved right after the popup is requested, so the popup is not shown
            // again on a later launch even if it is dismissed at once.
            AppUtils.putBooleanPref("CALIBRATE_POPUP_SHOWN",true)
        }
        mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // getDefaultSensor returns null on a device without a magnetometer, and that null is what
        // onResume later passes to registerListener.
        compassSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    }




    override fun onPause() {
        super.onPause()
        qiblaManager?.stop()
        compassPoller?.removeUpdates()
        magnetometerHelper?.stop()
       // The try also covers the lateinit mSensorManager, whose access throws if setupViews has
       // not assigned it yet.
       try {
           mSensorManager.unregisterListener(sensorListener)
       }catch (ex:Exception){
           ex.printStackTrace()
       }
    }


    override fun onResume() {
        super.onResume()
        qiblaManager?.start()
        compassPoller?.requestLocationUpdates()
        magnetometerHelper?.start()
        try {
            mSensorManager.registerListener(sensorListener, compassSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    // Asks for compass calibration when the magnetometer reports poor accuracy
    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                // Only UNRELIABLE and ACCURACY_LOW open the popup; MEDIUM and HIGH match no branch
                // and do nothing.
                when (event.accuracy) {
                    SensorManager.SENSOR_STATUS_UNRELIABLE -> {
                        showCalibrationPopup() }
                    SensorManager.SENSOR_STATUS_ACCURACY_LOW -> {
                        showCalibrationPopup() } }
            } }
        // Accuracy is read from each event in onSensorChanged, so this callback is left empty.
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {} }

    private fun showCalibrationPopup() {
            try {
                // Unregistering first stops later low-accuracy events from opening more popups;
                // the listener returns only when onResume registers it again.
                mSensorManager.unregisterListener(sensorListener)
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        val view = findViewById<ConstraintLayout>(R.id.clMain)
        val v = View.inflate(view.context,R.layout.popup_calibrate,null)
        // The popup is focusable, full width and as tall as its content; the OK button is its only
        // dismiss path set here.
        val popupWindow = PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val mIcon = popupWindow.contentView.findViewById(R.id.ivCalibrate) as ImageView
        val mMsg = popupWindow.contentView.findViewById(R.id.btnOK) as Button
        Glide.with(view.context).asGif().load(ae.ncm.android.worldweather.R.raw.compass_calibration)
            .into(mIcon)
        mMsg.setOnClickListener{popupWindow.dismiss()}
        // Posting defers showAtLocation until clMain is attached and has a window token, which
        // showing a popup needs.
        view.post { popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0) }
    }

    private val cachedViews = HashMap<Int, View>()

    /** findViewById whose result is kept, so later look-ups of the same id reuse it. */
    fun findCachedViewById(id: Int): View? {
        // A null result is not cached, so a missing id is looked up again on every call.
        return cachedViews[id] ?: findViewById<View>(id)?.also { cachedViews[id] = it }
    }

    companion object {
        /** Magnetometer accuracy at or below which calibration is asked for (low accuracy). */
        const val CALIBRATE_ACCURACY_LIMIT = SensorManager.SENSOR_STATUS_ACCURACY_LOW
    }
}
