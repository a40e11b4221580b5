/*
 * Changes the window background when the selection moves to a different menu row. It reads a
 * string from the selected row, keeps it in the fragment's selectedMenu, and maps each of the five
 * category titles to its own drawable.
 */
package com.dorlelia.ha.atv;

import android.support.v17.leanback.widget.br;
import android.support.v17.leanback.widget.bu;
import android.support.v17.leanback.widget.cd;
import android.support.v17.leanback.widget.ci;

final class MenuSelectListener implements br {
    
    final BrowseMenuFragment fragment;
    
    MenuSelectListener(BrowseMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(bu itemViewHolder, Object item, ci rowViewHolder, cd row) {
        String menu = row.b().a();
        // Moving between cards in one row gives the same string and returns early, so the
        // background changes once per row change. A null or empty string falls back to the
        // management title and sets the background again each time.
        if(menu != null && !menu.isEmpty()) {
            if(!fragment.selectedMenu.equals(menu)) {
                fragment.selectedMenu = menu;
            }
            else {  // Previous selected menu is same with new selected menu
                return; // do nothing
            }
        }
        else {
            fragment.selectedMenu = fragment.getString(R.string.menu_mgmt);
        }
        
        // Change background per each menu
        if(fragment.selectedMenu.equals(fragment.getString(R.string.menu_mgmt)))
            android.support.v17.leanback.b.b.a(fragment.getActivity()).a(fragment.getResources().getDrawable(R.drawable.user_bg3));
        else if(fragment.selectedMenu.equals(fragment.getString(R.string.menu_reset)))
            android.support.v17.leanback.b.b.a(fragment.getActivity()).a(fragment.getResources().getDrawable(R.drawable.reset_bg3));
        else if(fragment.selectedMenu.equals(fragment.getString(R.string.menu_about)))
            android.support.v17.leanback.b.b.a(fragment.getActivity()).a(fragment.getResources().getDrawable(R.drawable.info_bg3));
        else if(fragment.selectedMenu.equals(fragment.getString(R.string.menu_zwave)))
            android.support.v17.leanback.b.b.a(fragment.getActivity()).a(fragment.getResources().getDrawable(R.drawable.zwave_bg3));
        else if(fragment.selectedMenu.equals(fragment.getString(R.string.menu_dorlelia)))
            android.support.v17.leanback.b.b.a(fragment.getActivity()).a(fragment.getResources().getDrawable(R.drawable.dorlelia_bg3));
    }
}
