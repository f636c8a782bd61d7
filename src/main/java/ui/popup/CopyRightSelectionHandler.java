package ui.popup;

import ae.gov.ixmero.models.MapCopyRightModel;

import android.widget.PopupWindow;

import na.Unit;

import xa.Function1;

import ya.Intrinsics;
import ya.Lambda;

public final class CopyRightSelectionHandler extends Lambda implements Function1 {
    public final PopupWindow popupWindow;
    public final CopyRightPopup owner;

    @Override
    public final Object invoke(final Object o) {
        final MapCopyRightModel mapCopyRightModel = (MapCopyRightModel) o;
        Intrinsics.f(mapCopyRightModel, "model");
        // The owner's callback runs before dismissal, so it sees the popup still showing.
        owner.onSelected.invoke(mapCopyRightModel);
        popupWindow.dismiss();
        return Unit.a;
    }


    public CopyRightSelectionHandler(final CopyRightPopup owner, final PopupWindow popupWindow) {
        super(1);
        this.owner = owner;
        this.popupWindow = popupWindow;
    }
}
