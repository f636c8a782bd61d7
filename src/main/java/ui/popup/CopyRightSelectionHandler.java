package ui.popup;

import ae.gov.ixmero.models.MapCopyRightModel;

import android.widget.PopupWindow;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CopyRightSelectionHandler extends Lambda implements Function1 {
    public final PopupWindow popupWindow;
    public final CopyRightPopup owner;

    @Override
    public final Object invoke(final Object o) {
        // The cast comes before the null check, so a non-model argument fails with
        // ClassCastException, while null reaches checkNotNullParameter and fails there.
        final MapCopyRightModel mapCopyRightModel = (MapCopyRightModel) o;
        Intrinsics.checkNotNullParameter(mapCopyRightModel, "model");
        // The callback runs before dismiss, so if it throws, the window stays open.
        owner.onSelected.invoke(mapCopyRightModel);
        popupWindow.dismiss();
        return Unit.INSTANCE;
    }


    public CopyRightSelectionHandler(final CopyRightPopup owner, final PopupWindow popupWindow) {
        super(1);
        this.owner = owner;
        this.popupWindow = popupWindow;
    }
}
