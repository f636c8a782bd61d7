// Stand-in for the Mapbox Maps SDK MapView (com.mapbox.mapboxsdk.maps.MapView): the map's view. It
// draws nothing; it owns the MapboxMap, hands it to getMapAsync callbacks once onCreate has run
// (on the main thread, as the SDK does), follows the host's lifecycle calls and turns a tap into
// a map click.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> awaitingMapReady = new ArrayList<>();
    private MapboxMap mapboxMap;
    private boolean destroyed;
    private boolean started;
    private boolean resumed;
    private float downX;
    private float downY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Creates the map; callbacks asked for before this are then delivered. */
    public void onCreate(Bundle savedInstanceState) {
        if (mapboxMap == null) {
            mapboxMap = new MapboxMap(this);
        }
        List<OnMapReadyCallback> waiting = new ArrayList<>(awaitingMapReady);
        awaitingMapReady.clear();
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapboxMap == null) {
            awaitingMapReady.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        mainHandler.post(() -> {
            if (!destroyed && mapboxMap != null) {
                callback.onMapReady(mapboxMap);
            }
        });
    }

    public void onStart() {
        started = true;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
        started = false;
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
        awaitingMapReady.clear();
        if (mapboxMap != null) {
            mapboxMap.onDestroy();
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** A press and release close together is a tap, reported to the map's click listeners. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP: {
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                boolean tap = Math.hypot(event.getX() - downX, event.getY() - downY) <= slop
                        && event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout();
                if (tap && mapboxMap != null && !destroyed) {
                    performClick();
                    mapboxMap.onTap(new PointF(event.getX(), event.getY()));
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
