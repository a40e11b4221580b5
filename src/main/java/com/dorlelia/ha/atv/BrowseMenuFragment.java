/*
 * Builds a five-row menu in which each row is a header plus its item strings, and each row's items
 * are drawn as cards by its own MenuCardPresenter tied to this fragment. The presenters add every
 * card they create to cardLayouts. The flags below are read by the presenter when it binds a card
 * and by MenuClickListener when a card is clicked. The public setters walk cardLayouts to change
 * each card's overlay child, so a flag change reaches cards already built as well as cards bound
 * later.
 */
package com.dorlelia.ha.atv;

import android.os.Bundle;
import android.support.v17.leanback.b.v;
import android.support.v17.leanback.widget.at;
import android.support.v17.leanback.widget.b;
import android.support.v17.leanback.widget.bd;
import android.support.v17.leanback.widget.be;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

public final class BrowseMenuFragment extends v {
	
    private b rowsAdapter;
    /**
     * Last row string seen by MenuSelectListener; because it starts empty, the first non-empty
     * selection always counts as a change.
     */
    String selectedMenu = "";
    /**
     * Every card FrameLayout built by MenuCardPresenter, in creation order; the list only exists
     * once onActivityCreated has run.
     */
    ArrayList<FrameLayout> cardLayouts;
    /**
     * Read by MenuCardPresenter to hide the update card's overlay and by MenuClickListener to
     * allow opening it; nothing in this class sets it back to false.
     */
    boolean updateHidden = false;
    /**
     * Same role as updateHidden for the Z-Wave shift card, but setZwaveShiftHidden can turn it
     * either way.
     */
    boolean zwaveShiftHidden = false;
    /**
     * Gates the overlays and clicks of every card except the dorlelia, update and shift cards.
     */
    boolean menuEnabled = false;
    /**
     * Sizes in pixels: inside a 284-pixel card, an 80-high icon with top margin 80 spans 80 to
     * 160, leaving 40 pixels before the text at 200.
     */
    int iconWidth = 100;
    int iconHeight = 80;
    int iconTopMargin = 80;
    int textTopMargin = 200;
    
    /**
     * OnActivityCreated is called after initialization of ui.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before any row is added, because the presenters append cards to it as they build
        // views.
        cardLayouts = new ArrayList<FrameLayout>();

        // Attach the background to the window
        android.support.v17.leanback.b.b.a(getActivity()).a(getActivity().getWindow());
        
        // Set logo drawable
        a(getActivity().getResources().getDrawable(R.drawable.home_logo));
        b(1);
        i();
        
        // Set the fastlane background color
        a(getResources().getColor(R.color.fastlane_background));
        
        be rowPresenter = new be();
        rowPresenter.c();
        rowsAdapter = new b(rowPresenter);
        
        // Category1, Users management
        at header1 = new at(0L, getString(R.string.menu_mgmt));
        MenuCardPresenter cardPresenter1 = new MenuCardPresenter(this);
        b listRowAdapter1 = new b(cardPresenter1);
        listRowAdapter1.a(getResources().getString(R.string.mgmt_users));
        listRowAdapter1.a(getResources().getString(R.string.mgmt_devices));
        rowsAdapter.a(new bd(header1, listRowAdapter1));

        // Category2, Reset
        at header2 = new at(1L, getString(R.string.menu_reset));
        MenuCardPresenter cardPresenter2 = new MenuCardPresenter(this);
        b listRowAdapter2 = new b(cardPresenter2);
        listRowAdapter2.a(getResources().getString(R.string.reset_passcode));
        listRowAdapter2.a(getResources().getString(R.string.reset_factory));
        rowsAdapter.a(new bd(header2, listRowAdapter2));

        // Category3, About
        at header3 = new at(2L, getString(R.string.menu_about));
        MenuCardPresenter cardPresenter3 = new MenuCardPresenter(this);
        b listRowAdapter3 = new b(cardPresenter3);
        listRowAdapter3.a(getResources().getString(R.string.about_info));
        rowsAdapter.a(new bd(header3, listRowAdapter3));
        
        // Category4, Advanced Z-Wave
        at header4 = new at(3L, getString(R.string.menu_zwave));
        MenuCardPresenter cardPresenter4 = new MenuCardPresenter(this);
        b listRowAdapter4 = new b(cardPresenter4);
        listRowAdapter4.a(getResources().getString(R.string.zwave_status));
        listRowAdapter4.a(getResources().getString(R.string.zwave_joinleave));
        listRowAdapter4.a(getResources().getString(R.string.zwave_shift));
        listRowAdapter4.a(getResources().getString(R.string.zwave_repair));
        rowsAdapter.a(new bd(header4, listRowAdapter4));
        
        // Category5, Info
        at header5 = new at(4L, getString(R.string.menu_dorlelia));
        MenuCardPresenter cardPresenter5 = new MenuCardPresenter(this);
        b listRowAdapter5 = new b(cardPresenter5);
        listRowAdapter5.a(getResources().getString(R.string.dorlelia));
        listRowAdapter5.a(getResources().getString(R.string.dorlelia_noti));
        listRowAdapter5.a(getResources().getString(R.string.dorlelia_update));
        rowsAdapter.a(new bd(header5, listRowAdapter5));
        
        a(rowsAdapter);
        a(new MenuClickListener(this));
        a(new MenuSelectListener(this));
    }
    
    // It is called after onDestroyView() and onStop()
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onActivityCreated created the list.
        if(cardLayouts != null)
            cardLayouts.clear();
    }
    
    /**
     * Runs only once: the first call sets updateHidden and hides the overlay of each card tagged
     * with the update title, and later calls return at once. It reads cardLayouts without a null
     * check, so it belongs after onActivityCreated.
     */
    public void hideUpdateItems() {
        if(!this.updateHidden) {
            this.updateHidden = true;
            for(FrameLayout cardLayout : cardLayouts) {
                for(int i=0; i<cardLayout.getChildCount(); i++) {
                    View child = cardLayout.getChildAt(i);
                    if(child instanceof LinearLayout && cardLayout.getTag().equals(getResources().getString(R.string.dorlelia_update))) {
                        if(this.updateHidden)
                            child.setVisibility(View.GONE);
                        else
                            child.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
    
    /**
     * Unlike hideUpdateItems, it runs on every call and can also show the overlay again. For
     * example, false makes the shift card's overlay visible and makes MenuClickListener ignore
     * clicks on that card.
     */
    public void setZwaveShiftHidden(boolean hidden) {
        this.zwaveShiftHidden = hidden;
        for(FrameLayout cardLayout : cardLayouts) {
            for(int i=0; i<cardLayout.getChildCount(); i++) {
                View child = cardLayout.getChildAt(i);
                if(child instanceof LinearLayout && cardLayout.getTag().equals(getResources().getString(R.string.zwave_shift))) {
                    if(this.zwaveShiftHidden)
                        child.setVisibility(View.GONE);
                    else
                        child.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    
    // Show or hide the card overlays - true hides them, false shows them again
    public void setMenuEnabled(boolean enabled) {
        // Hide overlays
        if(enabled) {
            // The flag is stored only when the list exists, so a call before onActivityCreated
            // changes nothing.
            if(cardLayouts != null) {
                this.menuEnabled = true;
                for(FrameLayout cardLayout : cardLayouts) {
                    for(int i=0; i<cardLayout.getChildCount(); i++) {
                        View child = cardLayout.getChildAt(i);
                        // The dorlelia card needs no exclusion here because binding always hides
                        // its overlay.
                        if(child instanceof LinearLayout &&
                           !cardLayout.getTag().equals(getResources().getString(R.string.dorlelia_update)) &&
                           !cardLayout.getTag().equals(getResources().getString(R.string.zwave_shift))) {
                                child.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {    // Show overlays
            if(cardLayouts != null) {
                this.menuEnabled = false;
                for(FrameLayout cardLayout : cardLayouts) {
                    for(int i=0; i<cardLayout.getChildCount(); i++) {
                        View child = cardLayout.getChildAt(i);
                        // The dorlelia card is never dimmed, and the update and shift cards are again
                        // left to updateHidden and zwaveShiftHidden.
                        if(child instanceof LinearLayout &&
                           !cardLayout.getTag().equals(getResources().getString(R.string.dorlelia)) &&
                           !cardLayout.getTag().equals(getResources().getString(R.string.dorlelia_update)) &&
                           !cardLayout.getTag().equals(getResources().getString(R.string.zwave_shift))) {
                                child.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }
}
