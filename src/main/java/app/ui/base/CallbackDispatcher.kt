/*
 * Routes many unrelated listener and callback interfaces through one object that holds a type code
 * and a fallback object. Most callbacks cast fallback to the class they expect and work on it. The
 * methods that serve several roles (activity results, completers, apply and then) first switch on
 * type to pick that class. Because of this, each type must be paired with a matching fallback; a
 * mismatch is not caught at construction and throws ClassCastException on the first callback.
 * Nothing is kept between calls beyond the two constructor values.
 */
package app.ui.base

import ae.gov.ixmero.ui.city.AddCityActivityV2
import ae.ncm.android.worldweather.R
import android.app.Activity.RESULT_OK
import android.content.ClipData
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.camera.core.l0_2
import androidx.camera.core.t_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import app.data.CountryInfo
import app.prayers.PrayersFragment
import app.dispatch.QiblaFragment
import screens.ActivityResultHost
import app.compass.CompassListener
import app.common.ViewUtils
import android.view.MenuItem
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

/**
 * type picks the branch in the multi-role methods, and fallback is the object that branch casts
 * and acts on; single-role callbacks ignore type.
 */
class CallbackDispatcher(
    val type: Int,
    val fallback: Any?,
) :
    ActivityResultCallback<Any?>,
    CompassListener.Listener,
    NestedScrollView.OnScrollChangeListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    CallbackToFutureAdapter.Resolver<Any?>,
    androidx.arch.core.util.Function<Any?, Any?>,
    InputConnectionCompat.OnCommitContentListener,
    g7.b_2.a_2<Any?>,
    f7.p.a_2<Any?, Any?>,
    BreadcrumbSource,
    com.google.android.gms.tasks.Continuation<Any?, Any?> {
    /**
     * Type 0 reads the result as a Boolean and fetches the FCM token only when it is true; type 1
     * reads an ActivityResult carrying a picked country; every other type forwards the result to
     * the host.
     */
    override fun onActivityResult(item: Any?) {
        when (type) {
            INDEX_0 -> {
                val que = fallback as BaseActivity
                if (item as Boolean) {
                    que.fetchFcmToken()
                }
            }

            INDEX_1 -> {
                val k = fallback as AddCityActivityV2
                item as ActivityResult
                // A result code other than RESULT_OK leaves the screen as it was.
                if (item.resultCode == RESULT_OK) {
                    val data = item.data
                    val extras = data?.extras

                    // The country is read from the "result" parcelable extra, and is null when the
                    // Intent or its extras are missing.
                    val item1: CountryInfo? =
                        if (data != null && extras != null) {
                            @Suppress("DEPRECATION")
                            extras.getParcelable("result")
                        } else {
                            null
                        }
                    k.country = item1 as CountryInfo

                    // The header is refreshed only after country has been assigned, and then the
                    // search field text is cleared.
                    k.updateCountryHeader()
                    val find = k.getCachedView(R.id.etAddCity) as AppCompatEditText
                    find.setText("")
                }
            }

            else -> {
                // Every type other than 0 and 1 lands here, so the fallback for those types must
                // be an ActivityResultHost.
                val host = fallback as ActivityResultHost
                ActivityResultHost.handleActivityResult(host, item as ActivityResult)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): String {
        when (type) {
            INDEX_6 -> {
                val session = fallback as j2.b0_2
                // The null check and the assignment of p_2 run under the lock on a_5, so they are
                // atomic with respect to other holders of that lock; a second completer while p_2
                // is set makes checkState throw IllegalStateException.
                synchronized(session.a_5) {
                    androidx.core.util.Preconditions.checkState(
                        session.p_2 == null,
                        "Release completer expected to be null"
                    )
                    session.p_2 = completer as CallbackToFutureAdapter.Completer<Void>

                    return "Release[session=$session]"
                }
            }

            INDEX_8 -> {
                val imageAnalysis = fallback as l0_2
                // A pending earlier completer is cancelled before being replaced, so only the
                // newest future remains open.
                val previous = imageAnalysis.l
                if (previous != null) {
                    previous.setCancelled()
                }
                imageAnalysis.l = completer as CallbackToFutureAdapter.Completer<Pair<l0_2.e_2, Executor>>
                // If j is already present, the future completes at once with the pair (j, k) and l
                // is cleared; otherwise the completer stays in l and this call leaves it open.
                if (imageAnalysis.j != null) {
                    completer.set(Pair.create(imageAnalysis.j, imageAnalysis.k))
                    imageAnalysis.l = null
                }
                return "surface provider and executor future"
            }

            else -> {
                val textureView = fallback as androidx.camera.view.l_2
                // The completer is handed to j, and nothing in this method completes it.
                textureView.j.set(completer as CallbackToFutureAdapter.Completer<Void>)
                return "textureViewImpl_waitForNextFrame"
            }
        }
    }

    /**
     * Fades the dial and the qibla finder as the page scrolls. Past 300 px of vertical offset,
     * both views are made fully transparent and hidden. Otherwise the alpha falls linearly with
     * the offset: an offset of 150 gives (300 - 150) / 300 = 0.5, and 0 gives 1.
     */
    override fun onScrollChange(
        view: NestedScrollView,
        i: Int,
        view1: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        val fragment = fallback as PrayersFragment
        // The offset is read from the scroll view itself rather than from the callback's scroll
        // arguments.
        val scrollY = (fragment.findToolbarView(R.id.mainNestedScrollView) as NestedScrollView).computeVerticalScrollOffset().toFloat()
        if (scrollY > 300) {
            (fragment.findToolbarView(R.id.dialMainView) as RelativeLayout).setAlpha(0.0f)
            ViewUtils.hide(fragment.findToolbarView(R.id.dialMainView) as RelativeLayout)
            (fragment.findToolbarView(R.id.llQiblaFinder) as ImageView).setAlpha(0.0f)
            ViewUtils.hide(fragment.findToolbarView(R.id.llQiblaFinder) as ImageView)
        } else {
            ViewUtils.show(fragment.findToolbarView(R.id.dialMainView) as RelativeLayout)
            val alpha = (300 - scrollY) / 300.0f
            (fragment.findToolbarView(R.id.dialMainView) as RelativeLayout).setAlpha(alpha)
            // Here only the dial is shown directly; whether the qibla finder is shown is left to
            // updateQiblaVisibility, and this branch only sets its alpha.
            fragment.updateQiblaVisibility()
            (fragment.findToolbarView(R.id.llQiblaFinder) as ImageView).setAlpha(alpha)
        }
    }

    /**
     * Turns the compass views to a new heading in three stages, each inside its own try so that a
     * failure in one does not stop the next. The stages are the rotated icon bitmap, the qibla
     * layout animation and the north indicator animation. Each animation lasts 500 ms, rotates
     * about the view's centre and keeps its end angle.
     */
    override fun onAngleChanged(orientation: Float) {
        val adapter = fallback as QiblaFragment
        var exception: Exception? = null

        val rotateAnimation =
            RotateAnimation(
                -adapter.bearing,
                -orientation,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
            )
        // The previous bearing is kept so the animations below start where the last ones ended.
        val oldBearing = adapter.bearing
        adapter.bearing = orientation
        rotateAnimation.duration = 500
        rotateAnimation.repeatCount = 0
        rotateAnimation.fillAfter = true
        try {
            // The float under "kiblat_derajat" is used as an angle in degrees and is 0 when
            // absent; a value of 0 or below also hides the qibla views further down.
            val qiblaDegree = adapter.prefs!!.getFloat("kiblat_derajat", 0f)
            // Starts from the previous bearing, so the qibla needle rotates from its last angle.
            val prevBearing = -oldBearing + qiblaDegree
            val rotateIcon = adapter.rotateIcon

            try {
                // The icon is decoded again on every heading change and rotated by the full
                // orientation with a Matrix; the filter flag smooths the rotated pixels.
                val bitmap = BitmapFactory.decodeResource(adapter.resources, R.drawable.ic_qiblah_)
                val matrix = Matrix().apply { postRotate(orientation) }
                val rotatedBitmap =
                    Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height,
                        matrix,
                        true,
                    )
                rotateIcon.setImageBitmap(rotatedBitmap)
            } catch (e2: Exception) {
                e2.printStackTrace()
            }

            try {
                // The layout ends at the stored angle minus the heading: with a stored 120 and an
                // orientation of 30, it ends at 90 degrees, starting from -oldBearing + 120.
                val rotateAnimationNew =
                    RotateAnimation(
                        prevBearing,
                        qiblaDegree - orientation,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                    )
                adapter.bearing = orientation
                rotateAnimationNew.duration = 500
                rotateAnimationNew.repeatCount = 0
                // fillAfter keeps the end rotation once the animation finishes, so the view rests
                // at that angle until the next call.
                rotateAnimationNew.fillAfter = true
                adapter.qiblaLayout.startAnimation(rotateAnimationNew)
            } catch (e2: Exception) {
                exception = e2
            }

            // Visibility is changed only when the animation started without an exception: a
            // positive stored angle shows both qibla views, and otherwise they are removed from
            // layout.
            if (exception == null) {
                if (qiblaDegree > 0) {
                    adapter.qiblaIndicator.visibility = View.VISIBLE
                    adapter.qiblaLayout.visibility = View.VISIBLE
                } else {
                    adapter.qiblaIndicator.visibility = View.INVISIBLE
                    adapter.qiblaIndicator.visibility = View.GONE
                    adapter.qiblaLayout.visibility = View.INVISIBLE
                    adapter.qiblaLayout.visibility = View.GONE
                }
            } else {
                exception.printStackTrace()
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }

        try {
            val prevQiblatBearing = adapter.prefs!!.getFloat("kiblat_derajat", 0f)
            // The north indicator turns by the same heading change: a heading moving from 10 to 30
            // animates it from -10 to -30 degrees.
            val rotateAnimationNorth =
                RotateAnimation(
                    -oldBearing,
                    -orientation,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                )
            adapter.bearing = orientation
            rotateAnimationNorth.duration = 500
            rotateAnimationNorth.repeatCount = 0
            rotateAnimationNorth.fillAfter = true
            adapter.northIndicator.startAnimation(rotateAnimationNorth)
            // updateNorthIndicator receives true only when a positive angle is stored.
            if (prevQiblatBearing > 0) {
                adapter.updateNorthIndicator(true)
            } else {
                adapter.updateNorthIndicator(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Type 5: MainActivity's hidden navigation view, which only keeps the id of the selected tab
     * (MainActivity.selectTab sets it); the selection is always accepted.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return true
    }

    override fun b(): Any? {
        val dummyCallback = fallback as f7.d
        return dummyCallback.f()
    }

    /**
     * Registration is delegated to AnalyticsDeferredProxy's static c, passing the proxy held in
     * fallback together with the handler.
     */
    override fun registerBreadcrumbHandler(breadcrumbHandler: BreadcrumbHandler?) {
        AnalyticsDeferredProxy.c(fallback as AnalyticsDeferredProxy, breadcrumbHandler)
    }

    /**
     * Type 7 ignores the input and returns the fallback unchanged. Other types read every row of
     * the given Cursor and return null.
     */
    override fun apply(any: Any?): Any? {
        when (type) {
            INDEX_7 -> {
                val imageCapture = fallback as t_2
                return imageCapture
            }

            else -> {
                val wheel = fallback as f7.p
                val contractionAnimationUtils = any as Cursor
                // moveToNext advances from the cursor's current position, so only the rows after
                // it are visited, and an empty cursor makes no calls. Each row supplies an int
                // from column 0 and a string from column 1. The cursor is not closed here.
                while (contractionAnimationUtils.moveToNext()) {
                    val wheelToSpring = contractionAnimationUtils.getInt(0)
                    val animator = contractionAnimationUtils.getString(1)
                    wheel.a(wheelToSpring, b7.c_2.a_2.MESSAGE_TOO_OLD, animator)
                }

                return null
            }
        }
    }

    /**
     * Type 15 hands the task to SessionReportingCoordinator; any other type passes a
     * CountDownLatch fallback and the task to Utils.c.
     */
    override fun then(resultContainer: com.google.android.gms.tasks.Task<Any?>): Any? {
        when (type) {
            INDEX_15 -> {
                return SessionReportingCoordinator.a(fallback as SessionReportingCoordinator, resultContainer)
            }

            else -> {
                return Utils.c(fallback as CountDownLatch, resultContainer)
            }
        }
    }

    /**
     * Turns content committed by the keyboard into a ContentInfoCompat and offers it to the
     * fallback view. The result is true only when performReceiveContent returns null, meaning no
     * part of the content was left unconsumed. targetView carries the commit flags.
     */
    override fun onCommitContent(
        receiver: InputContentInfoCompat,
        targetView: Int,
        additionalExtras: Bundle?,
    ): Boolean {
        val qcmp = fallback as View

        var extras = additionalExtras
        // On API 25 and above, when the read-URI grant flag is set, permission is requested before
        // the URI is used; if that throws, the content is refused with false.
        if (Build.VERSION.SDK_INT >= 25 &&
            (targetView and InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0
        ) {
            try {
                receiver.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = receiver.unwrap() as InputContentInfo
            // The caller's bundle is copied rather than written into, and the platform
            // InputContentInfo is then added under the androidx extra key.
            extras =
                if (extras == null) {
                    Bundle()
                } else {
                    Bundle(extras)
                }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val rec = receiver

        val clip =
            ClipData(
                rec.description,
                ClipData.Item(rec.contentUri),
            )
        // 2: the content comes from the input method
        val payload: ContentInfoCompat.Builder =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ContentInfoCompat.Builder(
                    clip,
                    2,
                )
            } else {
                ContentInfoCompat.Builder(
                    clip,
                    2,
                )
            }
        payload.setLinkUri(rec.linkUri)
        payload.setExtras(extras)
        return ViewCompat.performReceiveContent(qcmp, payload.build()) == null
    }

    /**
     * Only the type codes tested by a when branch are named here; any other code reaches the else
     * branch of whichever method receives it.
     */
    private companion object {
        const val INDEX_0 = 0
        const val INDEX_1 = 1
        const val INDEX_6 = 6
        const val INDEX_7 = 7
        const val INDEX_8 = 8
        const val INDEX_15 = 15
    }
}
