/*
 * Shows the qibla direction on a compass dial for the user's current position. setupData binds the
 * views, loads preferences and, when the device has a compass and the chosen location is the
 * current one, calls startCompass. startCompass computes the bearing through updateQibla and
 * creates the compass listener. The lifecycle callbacks start and stop that listener and release
 * location updates. updateQibla shows the indicators only for a usable position and saves the
 * computed bearing in preferences.
 */
package app.prayers;

import ae.gov.ixmero.ui.main.MainActivity;
import ae.ncm.android.worldweather.R;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.FragmentViewModels;
import app.common.ViewUtils;
import androidx.core.content.ContextCompat;
import app.data.City;
import app.compass.CompassListener;
import app.location.LocationHelper;
import app.ui.AppUtils;
import app.ui.FontCache;
import app.ui.base.MultiCallback;
import app.ui.base.ToolbarFragment;
import app.worldweather.WeatherViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public abstract class QiblaFragment extends ToolbarFragment {

  public static final int INITIAL_STATE = 0;
  private static final String QIBLA_INITIAL_ROTATION = "kiblat_derajat";

  public LocationHelper locationHelper;
  public CompassListener compassListener;

  public SharedPreferences prefs;
  public final LinkedHashMap<Integer, View> viewCache4 = new LinkedHashMap<>();
  public boolean useCompass;
  public City locationSettings;

  public ImageView northIndicator, qiblaIndicator, rotateIcon;
  public RelativeLayout qiblaView, dialLayout;
  public float declination;
  public TextView prayerTimeView;

  public QiblaFragment() {
    // lazily created WeatherViewModel delegate
    FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
    Lazy owner = kotlin.LazyKt.lazy(new StoreOwnerSupplier(fragmentSupplier));
    FragmentViewModels.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WeatherViewModel.class),
            new ViewModelStoreSupplier(owner), new CreationExtrasSupplier(owner),
            new ViewModelFactorySupplier(this, owner));
  }

  /**
   * Compares two "HH:mm" strings as times on the same day and returns true when time is at or
   * before endtime. For example "05:30" against "05:30" gives true, while "23:00" against "01:00"
   * gives false. A parse failure is printed and yields false.
   */
  public static boolean isTimeInRange(String time, String endtime) {
    boolean isInRange = false;
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    try {
      Date d1 = sdf.parse(time);
      Date d2 = sdf.parse(endtime);
      if (d1.before(d2) || d1.equals(d2)) {
        isInRange = true;
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return isInRange;
  }


  public final void updateQibla() {
    // A new helper is built on each call, replacing any earlier one, so the position is read
    // fresh.
    locationHelper = new LocationHelper(getMainActivity());


    if (locationHelper.hasLocation) {
      assert locationHelper != null;
      double userLat = locationHelper.getLatitude();
      double userLong = locationHelper.getLongitude();

      // a position of (0, 0) means no usable location
      if (Math.abs(userLat) < 0.001 && Math.abs(userLong) < 0.001) {

        // Setting INVISIBLE and then GONE leaves the views GONE, so they take no layout space.
        qiblaIndicator.setVisibility(View.INVISIBLE);
        qiblaIndicator.setVisibility(View.GONE);

        qiblaView.setVisibility(View.INVISIBLE);
        qiblaView.setVisibility(View.GONE);

        setNorthIndicatorVisible(Boolean.valueOf(false));

      } else {

        // bearing from the user's position to the Kaaba
        double kaabaLat = Math.toRadians(21.422487);
        double userLa = Math.toRadians(userLat);
        // Great-circle initial bearing: x and y are the east and north components of the direction
        // toward the fixed target coordinates.
        double longDiff = Math.toRadians(39.826206 - userLong);
        double x = Math.sin(longDiff) * Math.cos(kaabaLat);
        double y = (Math.cos(userLa) * Math.sin(kaabaLat)) - (Math.sin(userLa)
                * Math.cos(kaabaLat) * Math.cos(longDiff));

        // atan2 returns degrees in -180..180, and adding 360 then taking the remainder maps this
        // to 0..360. A user on the equator at the target's longitude gets longDiff 0 and x 0 with
        // y positive, so the bearing is 0, due north. A raw -90 becomes 270.
        float qiblaInitialRotation = (float) ((Math.toDegrees(Math.atan2(x, y)) + 360) % 360);

        Float value = qiblaInitialRotation;
        SharedPreferences sharedPreferences = this.prefs;
        assert sharedPreferences != null;

        // prefs is assigned in setupData, so updateQibla must not run before it; the bearing is
        // stored in degrees under QIBLA_INITIAL_ROTATION.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        assert value != null;
        float degree = value.floatValue();
        editor.putFloat(QIBLA_INITIAL_ROTATION, degree);
        editor.apply();


        String fDegree = String.format(Locale.ENGLISH, "%.0f", qiblaInitialRotation);
        String degrees = getResources().getString(R.string.degree);
        boolean visible = false;

        // visible ends true only for bearings more than 10 degrees away from each cardinal
        // direction: (10,80], (100,170], (190,260] or (280,350). For example 45 gives true, while
        // 92 fails the fourth test and stays false.
        if (qiblaInitialRotation < 350.0f && qiblaInitialRotation >= 10.0f) {
          if (qiblaInitialRotation > 280.0f || qiblaInitialRotation <= 260.0f) {
            if (qiblaInitialRotation > 190.0f || qiblaInitialRotation <= 170.0f) {
              if (qiblaInitialRotation > 100.0f || qiblaInitialRotation <= 80.0f) {
                if (qiblaInitialRotation > 10.0f) {
                  visible = true;
                }
              }
            }
          }
        }

        qiblaIndicator.setVisibility(View.VISIBLE);
        setNorthIndicatorVisible(Boolean.valueOf(true));
        qiblaView.setVisibility(View.VISIBLE);
      }
    } else {
      assert locationHelper != null;
      qiblaIndicator.setVisibility(View.INVISIBLE);
      qiblaIndicator.setVisibility(View.GONE);

      qiblaView.setVisibility(View.INVISIBLE);
      qiblaView.setVisibility(View.GONE);
      setNorthIndicatorVisible(Boolean.valueOf(false));
    }
  }

  /**
   * The indicator view stays visible in both cases; only its image switches between the
   * north-marked drawable and a transparent circle.
   */
  public final void setNorthIndicatorVisible(boolean isFound) {
    ViewUtils.refresh(northIndicator);
    int northIndicator = isFound
            ? R.drawable.ic_north_with_tranparent
            : R.drawable.ic_tranparent_circle;


    this.northIndicator.setImageResource(northIndicator);

  }

  /**
   * Does nothing on devices without a compass sensor. The bearing is computed only when the
   * location permission check passes, but the listener is created either way.
   */
  public final void startCompass() {
    PackageManager packageManager = this.requireActivity().getPackageManager();
    if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
      if (checkLocationPermission(true)) {
        updateQibla();
      }
      compassListener = new CompassListener(getMainActivity());
      // The callback is wired before the listener is registered; registration happens later in
      // onStart or onResume through start.
      compassListener.callback = new MultiCallback(2, this);
      dialLayout.setBackgroundColor(ContextCompat.getColor(getMainActivity(), R.color.colorTransparent));
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    CompassListener compassListener = this.compassListener;
    if (compassListener != null) {
      // Unregistering while paused stops sensor callbacks reaching the listener; onResume
      // registers it again.
      compassListener.sensorManager.unregisterListener(compassListener);
    }

  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
    // An empty grantResults array, as from a cancelled request, falls through to the toast.
    if (requestCode == permissionRequestCode) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        // The indicators are hidden first, so they reappear only if updateQibla finds a usable
        // position.
        qiblaIndicator.setVisibility(View.INVISIBLE);
        qiblaIndicator.setVisibility(View.GONE);

        qiblaView.setVisibility(View.INVISIBLE);
        qiblaView.setVisibility(View.GONE);

        setNorthIndicatorVisible(Boolean.valueOf(false));

        if (this.useCompass) {
          updateQibla();
        }

      } else {
        Toast toast = Toast
                .makeText(getMainActivity(), getResources().getString(R.string.toast_permission_required),
                        Toast.LENGTH_LONG);
        toast.show();
      }

    }
  }

  @Override
  public void onResume() {
    super.onResume();
    CompassListener compassListener = this.compassListener;
    if (compassListener != null) {
      compassListener.start(getMainActivity());
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    CompassListener compassListener = this.compassListener;
    if (compassListener != null) {
      compassListener.start(getMainActivity());
    }
  }

  @Override
  public final void onStop() {
    super.onStop();

    // Unregisters the compass listener and also stops location updates. Clearing locationHelper
    // afterwards drops the stopped helper; updateQibla and setupData each build a new one.
    CompassListener compassListener = this.compassListener;
    if (compassListener != null) {
      compassListener.sensorManager.unregisterListener(compassListener);
    }

    LocationHelper locationHelper = this.locationHelper;
    if (locationHelper != null) {
      LocationManager locationManager = locationHelper.locationManager;
      if (locationManager != null) {
        locationManager.removeUpdates(locationHelper);
      }
      this.locationHelper = null;

    }

  }


  @Override
  public final void setupContent(Bundle savedInstanceState) {
  }

  @Override
  public void setupData() {
    super.setupData();
    View view = requireRootView().findViewById(R.id.ivNorthIndicator);
    northIndicator = (ImageView) view;
    View view1 = requireRootView().findViewById(R.id.ivQiblaIndicator);
    qiblaIndicator = (ImageView) view1;
    View view2 = requireRootView().findViewById(R.id.ivRotateIcon);
    rotateIcon = (ImageView) view2;
    View view3 = requireRootView().findViewById(R.id.dialLayout);
    dialLayout = (RelativeLayout) view3;
    View view4 = requireRootView().findViewById(R.id.viewQibla);
    qiblaView = (RelativeLayout) view4;
    View view5 = requireRootView().findViewById(R.id.tvPrayerTime);
    prayerTimeView = (TextView) view5;
        boolean isLandscape = AppUtils.isLandscape(requireContext());
    // The settings button is shown only in portrait.
    setSettingsButtonVisible(!isLandscape);
    prefs = getMainActivity().getSharedPreferences("", 0);
    locationHelper = new LocationHelper(getMainActivity());
    qiblaIndicator.setVisibility(View.GONE);
    setNorthIndicatorVisible(false);
    qiblaView.setVisibility(View.GONE);
    MainActivity activity = getMainActivity();
    String fontPath = AppUtils.isArabic(activity) ? "fonts/Cairo-Regular.ttf" : "fonts/sf-ui-text-regular.otf";
    HashMap fonts = FontCache.typefaceCache;
    FontCache.FontApplier.applyFont(activity, fontPath, dialLayout);
    // useCompass becomes true only when a location setting exists and is the current location. If
    // that check throws, the compass still starts if useCompass was already true from an earlier
    // call.
    if (requireActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
      try {
        if (this.locationSettings != null) {
          this.useCompass = AppUtils.isCurrentLocation(locationSettings);
        }
        if (useCompass) {
          startCompass();
        }

      } catch (Exception e) {
        e.printStackTrace();
        if (useCompass) {
          startCompass();
        }
      }

    }
  }

  public final ImageView getQiblaIndicator() {
    return this.qiblaIndicator;
  }

  public final RelativeLayout getQiblaView() {
    return this.qiblaView;
  }

  @Override
  public void clearCache() {
    viewCache4.clear();
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping cached views here keeps references into the destroyed view tree from being returned
    // after the view is recreated.
    clearCache();
  }

  @Override
  public View findToolbarView(int id) {
    // Lookups are cached by id. A null result is not stored, so a missing or not-yet-created view
    // is searched for again on the next call.
    View v = viewCache4.get(id);
    if (v == null) {
      if (getView() != null) {
        v = getView().findViewById(id);
        if (v != null) {
          viewCache4.put(id, v);
        }
      }
    }
    return v;
  }
}
