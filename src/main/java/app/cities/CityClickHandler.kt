/*
 * Handles a tap on a city in the add-city screen, hiding the soft keyboard first. In current-city
 * mode it checks whether the city already has a row in the favourites table. If it has none, it
 * saves the city as JSON in a preference and counts the favourites matching the activity's city
 * type. That count, or 0 when the city was found, is the position handed to the list controller's
 * openNextScreen. In any other mode it passes the city to the static onCitySelected callback and
 * closes the activity.
 */
package app.cities

import ae.gov.ixmero.models.CityTypes
import ae.gov.ixmero.ui.city.AddCityActivityV2
import android.content.Context
import android.database.Cursor
import android.view.inputmethod.InputMethodManager
import app.data.City
import app.network.ApiFactory
import app.ui.AppUtils
import com.google.gson.Gson

/**
 * Implements the (City, Int) function type, so an instance can be passed straight in wherever a
 * city click callback is expected.
 */
class CityClickHandler(val activity: AddCityActivityV2) : (City, Int) -> Unit {

    override fun invoke(it: City, position: Int) {
        val defaultCityType = AddCityActivityV2.defaultCityType
        // The keyboard is hidden only when some view has focus, since its window token is needed.
        activity.currentFocus?.run {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
        if (AddCityActivityV2.isCurrentCityMode) {
            val db = ApiFactory.database
            // Only query when the favourites database is available and open
            val isFound = if (db != null && db.isOpen) {
                val isFoundQuery =
                    "SELECT * FROM NCM_PF_CITIES_Favourite WHERE " + ("RECORD_ID" +
                            " = " + it.id);
                val isFoundCursor =
                    ApiFactory.database?.rawQuery(isFoundQuery, null)
                // A null cursor counts as zero rows, so an unavailable query result is treated as
                // not found.
                val isFound = (isFoundCursor?.count ?: 0) > 0;
                isFoundCursor?.close()
                isFound
            } else {
                false
            }
            // For a new city, three matching favourite rows give pos 3; for an existing city pos
            // is 0.
            val pos = if (!isFound) {
                val cityType: CityTypes? = CityTypes.WORLD
                // The key always uses the WORLD type's intValueText, whatever the activity's own
                // cityType is.
                AppUtils.putStringPref(
                    "TEMP_FAVOURITE_CITY" + cityType!!.intValueText,
                    Gson().toJson(it)
                )
                val favourite = activity.cityType
                val list = ArrayList<City>()
                var cursor: Cursor? = null
                try {
                    val selectQuery =
                        if (favourite == CityTypes.WORLD)
                            "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) NOT LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC"
                        else if (favourite == CityTypes.UAE)
                            "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) LIKE UPPER('%AE%') ORDER BY EXTRA_POSTION ASC"
                        else if (favourite == CityTypes.STATIONS)
                            "SELECT * FROM NCM_PF_CITIES_Favourite WHERE UPPER(COUNTRY_CODE) LIKE UPPER('%stationType%') ORDER BY EXTRA_POSTION ASC"
                        else
                            "SELECT * FROM NCM_PF_CITIES_Favourite"
                    cursor = ApiFactory.database?.rawQuery(selectQuery, null)
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            val city = City(cursor)
                            list.add(city)
                        }
                        cursor.close()
                    }
                } catch (ignore: Exception) {
                }
                list.size
            } else
            0
            (activity.locationViewModel.value as splash.CityListController).openNextScreen(activity, 0, pos, false)
        } else {
            try {
                // If the callback throws, finish is skipped and the stack trace is only printed,
                // so the screen stays open.
                AddCityActivityV2.onCitySelected.invoke(it);
                activity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
