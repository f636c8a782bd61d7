package ui.popup;

import ae.gov.ixmero.models.MapCopyRightModel;
import ae.gov.ixmero.ui.main.MainActivity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.weather.map.CopyrightClickHandler;

import ui.maplayers.CopyRightAdapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CopyRightPopup
{
    public final Function1<? super MapCopyRightModel, Unit> onSelected;
    public final Activity activity;
    public final View anchorView;
    public final ArrayList<MapCopyRightModel> models;
    /**
     * The adapter and the three view fields below are not set by the constructor and start out
     * null.
     */
    public CopyRightAdapter dialogHelper;
    public LinearLayout container;
    public RecyclerView recyclerView;
    public TextView messageView;

    /**
     * Only activity is null-checked; models, anchorView and onSelected are stored exactly as
     * given, null included.
     */
    public CopyRightPopup(final MainActivity activity, final ArrayList<MapCopyRightModel> models, final ImageButton anchorView, final CopyrightClickHandler onSelected) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.models = models;
        this.anchorView = anchorView;
        this.onSelected = onSelected;
    }
}
