package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import l3.b_2;
import l3.c_2;

import w2.h_2;

/**
 * Caches one wrapper per wrapped item so repeated calls return the same wrapper instance.
 */
public abstract class MenuWrapper {

    public final Context context;
    public h_2<b_2, MenuItem> menuItems;
    public h_2<c_2, SubMenu> subMenus;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * Only b_2 items are wrapped; any other item is returned as is.
     */
    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof b_2) {
            b_2 extendedMenuItem = (b_2) menuItem;
            if (menuItems == null) {
                // The cache maps are created only on first use.
                menuItems = new h_2<>();
            }
            MenuItem value = menuItems.getOrDefault(extendedMenuItem, null);
            if (value == null) {
                value = new MenuItemWrapper(context, extendedMenuItem);
                menuItems.put(extendedMenuItem, value);
            }
            return value;
        }
        return menuItem;
    }

    /**
     * Same caching as wrapMenuItem, for c_2 submenus.
     */
    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof c_2) {
            c_2 extendedSubMenu = (c_2) subMenu;
            if (subMenus == null) {
                subMenus = new h_2<>();
            }
            SubMenu value = subMenus.getOrDefault(extendedSubMenu, null);
            if (value == null) {
                value = new SubMenuWrapper(context, extendedSubMenu);
                subMenus.put(extendedSubMenu, value);
            }
            return value;
        }
        return subMenu;
    }

}
