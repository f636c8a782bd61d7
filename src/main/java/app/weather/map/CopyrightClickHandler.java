package app.weather.map;

import ae.gov.ixmero.models.MapCopyRightModel;
import ae.gov.ixmero.ui.main.MainActivity;

import app.ui.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CopyrightClickHandler extends Lambda implements Function1 {
    public final MapsFragment mapFragment;

    public CopyrightClickHandler(MapsFragment mapFragment) {
        super(1);
        this.mapFragment = mapFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        // An argument that is not a MapCopyRightModel fails here with ClassCastException.
        String text = ((MapCopyRightModel)obj).getUrl();
        MainActivity mainActivity = this.mapFragment.getMainActivity();
        AppUtils.openUrl(mainActivity, text);
        return Unit.INSTANCE;
    }
}
