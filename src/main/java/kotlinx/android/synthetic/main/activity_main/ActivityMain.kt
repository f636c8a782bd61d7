// View accessors for R.layout.activity_main, in place of the ones the Kotlin Android Extensions
// plugin generated. Only the ids that MainActivity reads are here.
package kotlinx.android.synthetic.main.activity_main

import ae.ncm.android.worldweather.R
import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView

val Activity.llLandNavigation: LinearLayout get() = findViewById(R.id.llLandNavigation)
val Activity.llWorld: LinearLayout get() = findViewById(R.id.llWorld)
val Activity.llStations: LinearLayout get() = findViewById(R.id.llStations)
val Activity.llMap: LinearLayout get() = findViewById(R.id.llMap)
val Activity.llSettings: LinearLayout get() = findViewById(R.id.llSettings)
val Activity.tvWorldTitle: TextView get() = findViewById(R.id.tvWorldTitle)
val Activity.tvStationsTitle: TextView get() = findViewById(R.id.tvStationsTitle)
val Activity.tvMapTitle: TextView get() = findViewById(R.id.tvMapTitle)
val Activity.tvSettingsTitle: TextView get() = findViewById(R.id.tvSettingsTitle)
val Activity.navigation: BottomNavigationView get() = findViewById(R.id.navigation)
