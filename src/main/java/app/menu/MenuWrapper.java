/*
 * Wraps menu items and submenus that implement the support interfaces, keeping one wrapper per
 * source object in lazily created maps so that wrapping the same item twice returns the same
 * wrapper instance. The stored context is handed to every wrapper it creates.
 */
package app.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

import androidx.collection.SimpleArrayMap;

public abstract class MenuWrapper {

    public final Context context;
    /**
     * Null until the first SupportMenuItem is wrapped; keys are the source items and values are
     * their wrappers.
     */
    public SimpleArrayMap<SupportMenuItem, MenuItem> menuItems;
    public SimpleArrayMap<SupportSubMenu, SubMenu> subMenus;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * Only SupportMenuItem items are wrapped; any other item is returned as is.
     */
    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem extendedMenuItem = (SupportMenuItem) menuItem;
            if (menuItems == null) {
                menuItems = new SimpleArrayMap<>();
            }
            // On a cache miss a wrapper is built and stored, so later calls for this item skip
            // creation.
            MenuItem value = menuItems.getOrDefault(extendedMenuItem, null);
            if (value == null) {
                value = new androidx.appcompat.view.menu.MenuItemWrapperICS(context, extendedMenuItem);
                menuItems.put(extendedMenuItem, value);
            }
            return value;
        }
        return menuItem;
    }

    /**
     * Same caching as wrapMenuItem, for SupportSubMenu submenus.
     */
    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu extendedSubMenu = (SupportSubMenu) subMenu;
            if (subMenus == null) {
                subMenus = new SimpleArrayMap<>();
            }
            SubMenu value = subMenus.getOrDefault(extendedSubMenu, null);
            if (value == null) {
                // Each new submenu wrapper gets the same context as the item wrappers.
                value = new SubMenuWrapper(context, extendedSubMenu);
                subMenus.put(extendedSubMenu, value);
            }
            return value;
        }
        return subMenu;
    }

}
