/*
 * Lets the user choose between an ignore action and a notified action, stored as a boolean under
 * pref_key_noti. setPreferences must run before initWithService and before any choice, because
 * both read preferences without a null check. initWithService rebuilds the two actions with labels
 * and gives one of them the b() call based on the stored value. Any choice then writes its value
 * and finishes the activity.
 */
package com.dorlelia.ha.atv;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v17.leanback.b.aq;
import android.support.v17.leanback.widget.ak;
import android.support.v17.leanback.widget.al;
import android.support.v17.leanback.widget.am;

import com.dorlelia.haf.HafService;

import java.util.ArrayList;
import java.util.List;

public final class NotificationFragment extends aq {

    private final String tag = "atv " + getClass().getSimpleName();
    
    private am ignoreAction;
    private am notifiedAction;
    
    private HafService service;
    
    private SharedPreferences preferences;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ak a() {
        String title = getString(R.string.dorlelia_noti);
        String description = getString(R.string.dorlelia_noti_desc);
        // The breadcrumb uses the menu_dorlelia title, the same row header that holds the
        // notification card.
        String breadcrumb = getString(R.string.menu_dorlelia);
        Drawable icon = getResources().getDrawable(R.drawable.dorlelia_noti);
        return new ak(title, description, breadcrumb, icon);
    }

    @Override
    public void a(List actions, Bundle savedInstanceState) {

        // These are unlabelled; initWithService later replaces both fields with labelled
        // instances.
        ignoreAction = new am();
        notifiedAction = new am();

        ignoreAction.d();
        notifiedAction.d();

        actions.add(ignoreAction.a());
        actions.add(notifiedAction.a());

        super.a(actions, savedInstanceState);
    }

    @Override
    public void a(al action) {
        super.a(action);
        
        // Actions are matched by label, so only btn_ignore and btn_notified change the preference,
        // and commit writes it synchronously before the activity closes.
        if(action.a().equals(getString(R.string.btn_ignore))) {
            // update preference
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean(getString(R.string.pref_key_noti), false);
            edit.commit();
            
        } else if(action.a().equals(getString(R.string.btn_notified))) {
            // update preference
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean(getString(R.string.pref_key_noti), true);
            edit.commit();
        }
        
        // This runs for every action, including unmatched ones, so any choice closes the screen.
        getActivity().finish();
    }
    
    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }
    
    public void initWithService(HafService service) {
        this.service = service;
        
        List actions = new ArrayList();
        ignoreAction = new am();
        ignoreAction.a(getString(R.string.btn_ignore));
        notifiedAction = new am();
        notifiedAction.a(getString(R.string.btn_notified));
        // A missing key reads as false, so on first use the ignore action is the one that gets
        // b().
        if(preferences.getBoolean(getString(R.string.pref_key_noti), false))
            notifiedAction.b();
        else
            ignoreAction.b();
        
        actions.add(ignoreAction.a());
        actions.add(notifiedAction.a());
        
        a(actions);
    }
}
