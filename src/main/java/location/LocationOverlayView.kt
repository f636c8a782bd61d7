/*
 * Draws markers for a list of places over the frame in arFrameLayout. start() registers the
 * location, places and rotation listeners, turns the models into Place objects, pushes them to
 * every places listener and attaches this view. The cached fields are public and filled from
 * outside. computeProjectedPlaces needs origin, layoutMarkers needs projection, and each does
 * nothing while its input is null. Positions go from east-north-up metres around the origin, to
 * screen points, to onDraw. stop() only removes the listeners, so the view stays attached.
 */
package location

import ae.ncm.android.worldweather.R
import android.app.Activity
import android.graphics.Canvas
import android.location.Location
import android.opengl.Matrix
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import qibla.QiblaUpdateAction
import java.time.LocalDateTime
import java.util.Locale
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class LocationOverlayView(
    @JvmField val locationModels: ArrayList<PlaceModel>,
    val qiblaIconSize: Int,
    @JvmField val activity: Activity,
    compassUpdate: QiblaUpdateAction?,
) : View(activity) {
    /**
     * Views are looked up in the activity at construction, so its content view must already be set
     * when this view is built.
     */
    val arFrameLayout: FrameLayout = activity.findViewById<FrameLayout>(R.id.arFrameLayout)
    @JvmField val locationCard: CardView = activity.findViewById<CardView>(R.id.cvLocationView)

    private val layout: LinearLayout = activity.findViewById<LinearLayout>(R.id.llClose)

    private val locationIcon: ImageView = activity.findViewById<ImageView>(R.id.ivLocation)

    @JvmField val titleView: TextView  = activity.findViewById<TextView>(R.id.tvLocationTitle)

    @JvmField val distanceView : TextView = activity.findViewById<TextView>(R.id.tvLocationDistance)
    @JvmField val distanceUnitView : TextView  = activity.findViewById<TextView>(R.id.tvDistanceUnit)

    /**
     * Compared with Place.name, which start() sets to the 1-based index as text, so "1" selects
     * the first model.
     */
    @JvmField var selectedId: String? = null

    // Layout cache from last update
    @JvmField var userLocation: Location? = null
    @JvmField var projection: ViewProjection? = null
    @JvmField var origin: EcefPoint? = null
    @JvmField var places: List<Place> = listOf()
    var projectedPlaces: List<NavigationState> = listOf()
    @JvmField var markers: List<MapMarker> = listOf()

    val locationListener = LocationChangeForwarder(this)
    val placeListener = PlacesUpdater(this)
    val rotationListener = CompassUpdateListener(this, compassUpdate)
    val touchListener = TouchListener(0, this)



    /**
     * Recomputes every place as a Vector3 in metres relative to origin, then lays out the markers
     * again; it does nothing while origin is null.
     */
    fun computeProjectedPlaces() {
        origin?.let { origin ->
            val projectedPlacesBuilder = mutableListOf<NavigationState>()
            for (place in places) {
                val model = place.model
                val ecef = EcefPoint.EcefConverter.fromLocation(place.location)
                val l = origin.location
                val lat = Math.toRadians(l.latitude)
                val lng = Math.toRadians(l.longitude)
                val cosLat = cos(lat)
                val sinLat = sin(lat)
                val cosLng = cos(lng)
                val sinLng = sin(lng)

                // Find relative position
                val o = origin.ecef
                val e = ecef.ecef
                // Difference of the two ECEF points, in the same units as those coordinates.
                val dx = e[0] - o[0]
                val dy = e[1] - o[1]
                val dz = e[2] - o[2]
                // Standard ECEF-to-local rotation at the origin's latitude and longitude, applied
                // to place minus origin, giving east, north and up in metres.
                val east = -sinLng * dx + cosLng * dy
                val north = -sinLat * cosLng * dx - sinLat * sinLng * dy + cosLat * dz
                val up = cosLat * cosLng * dx + cosLat * sinLng * dy + sinLat * dz
                projectedPlacesBuilder += NavigationState(place, Vector3(doubleArrayOf(east, north, up)), model)
            }
            projectedPlaces = projectedPlacesBuilder.toList()
            layoutMarkers()
        }
    }

    /**
     * Each relative position is multiplied as a homogeneous point by projection.matrix and divided
     * by w. A result of 0 maps to the screen centre, and +0.5 maps to the right or top edge
     * because y is flipped. For example, x/w = 0.25 on a 1080 px width gives 810.
     */
    fun layoutMarkers() {
        this.projection?.let { projection ->
            markers = projectedPlaces.map {
                // Project the relative position onto the screen
                val point = floatArrayOf(
                    it.position.coordinates[0].toFloat(),
                    it.position.coordinates[1].toFloat(),
                    it.position.coordinates[2].toFloat(),
                    1.0f,
                )
                Matrix.multiplyMV(point, 0, projection.matrix, 0, point, 0)
                // The negated projected z is stored as the marker's z, and onDraw draws only
                // markers whose z is positive.
                val screenX = projection.width * (point[0] / point[3] + 0.5f)
                val screenY = (0.5f - point[1] / point[3]) * projection.height

                MapMarker(qiblaIconSize, it.place, it.position, screenX, screenY, -point[2], it.model)
            }
            // invalidate schedules onDraw so the new markers are painted.
            invalidate()
        }
    }



    fun start(){
        // Each listener is added only if it is not already present, so repeated start() calls do
        // not register it twice.
        if (LocationListener2.ListenerHolder.listeners.none { it == locationListener }) {
            LocationListener2.ListenerHolder.listeners += locationListener
        }
        if (PlacesCallback.ListenerHolder.listeners.none { it == placeListener }) {
            PlacesCallback.ListenerHolder.listeners += placeListener
        }
        if (RotationSource.listeners.none { it == rotationListener }) {
            RotationSource.listeners += rotationListener
        }

        val locations = arrayListOf<Place>()
        // Each model becomes a Place at its lat and lng, named by its 1-based position.
        for (i in 0..<locationModels.size) {
            val location = Location("any location")

            location.latitude = locationModels[i].lat.toDouble()
            location.longitude = locationModels[i].lng.toDouble()

            val name = (i + 1).toString()
            val model = locationModels[i]
            LocalDateTime.now()
            locations += Place(
                name,
                model,
                location,
            )
        }
        // Every registered places listener, including placeListener added above, receives the new
        // list.
        for (onPlacesChanged in PlacesCallback.ListenerHolder.listeners) {
            (onPlacesChanged as PlacesCallback).onPlacesChanged(locations)
        }

        // The view is detached from any earlier parent first, because addView throws
        // IllegalStateException for a view that already has one.
        if (this.parent != null) {
            (this.parent as ViewGroup).removeView(this)
        }
        arFrameLayout.addView(this)

        setOnTouchListener(touchListener)

    }

    /** Undoes start()'s registrations, so no updates arrive until start() runs again. */
    fun stop() {
        LocationListener2.ListenerHolder.listeners.remove(locationListener)
        PlacesCallback.ListenerHolder.listeners.remove(placeListener)
        RotationSource.listeners.remove(rotationListener)
    }


    /**
     * Only markers with positive z are drawn. The distance comes from userLocation via !!, so it
     * must be set whenever such a marker exists.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (marker in markers) {
            val context = context
            val selected = marker.place.name == selectedId
            val location = userLocation
            // Only markers in front of the camera are drawn
            if (marker.z > 0f) {
                var size = marker.index
                // A selected marker's bubble is 4/3 of its size, computed in integers, so 48
                // becomes 64.
                val radius = if (selected) (size * 4 / 3).toFloat() else size.toFloat()
                // Draw marker bubble
                canvas.drawCircle(marker.x, marker.y, radius, MapMarker.fillPaint)

                val point = Location("Point")
                point.latitude = marker.place.model.lat.toDouble()
                point.longitude = marker.place.model.lng.toDouble()
                val distance = location!!.distanceTo(point)
                // Below 1000 m the text shows whole metres; otherwise it shows kilometres by
                // integer division, so 1999 m shows 1.
                val distanceText =
                    if (distance < 1000f) {
                        context.getString(R.string.info_m).format(Locale.ENGLISH, distance.toInt())
                    } else {
                        context.getString(R.string.info_km).format(Locale.ENGLISH, distance.toInt() / 1000)
                    }
                if (distanceText.isNotEmpty()) {
                    canvas.drawText(distanceText, marker.x, size + marker.y + 70, MapMarker.textPaint)
                }

                // The icon half-size is the full size when selected and 3/4 otherwise, so 48
                // becomes 36.
                if (!selected) {
                    size = size * 3 / 4
                }
                val model = marker.model
                val bitmap = model.bitmap
                // Models without a bitmap draw their iconRes drawable in a square of that
                // half-size around the marker; a bitmap is drawn centred on the marker at its own
                // size.
                if (bitmap == null) {
                    val drawable = ResourcesCompat.getDrawable(context.resources, model.iconRes, null)
                    if (drawable != null) {
                        try {
                            drawable.setBounds(
                                marker.x.roundToInt() - size,
                                marker.y.roundToInt() - size,
                                marker.x.roundToInt() + size,
                                marker.y.roundToInt() + size,
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        drawable.draw(canvas)
                    }
                } else {
                    canvas.drawBitmap(
                        bitmap,
                        marker.x - bitmap.width / 2,
                        marker.y - bitmap.height / 2,
                        MapMarker.fillPaint,
                    )
                }
            }
        }
    }

}
