package pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A page opened on top of a screen whose close button (app.ui.base.ClickDispatcher, default
 * branch) calls {@link #handleClose()}: the page is taken off the back stack, or the host goes back
 * when the page is not on the back stack.
 */
public abstract class PageFragment extends Fragment {
    public static final int DEFAULT_PAGE = 0;

    public void handleClose() {
        if (!isAdded()) {
            return;
        }
        FragmentManager manager = getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            requireActivity().onBackPressed();
        }
    }
}
