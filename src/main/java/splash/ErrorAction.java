package splash;

import ui.popup.ErrorDialog;

/**
 * What the splash error dialog's OK button does.
 */
public interface ErrorAction extends ErrorDialog.OnConfirmListener {
}
