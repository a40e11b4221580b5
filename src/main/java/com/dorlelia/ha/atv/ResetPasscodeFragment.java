/*
 * Asks the user to confirm a passcode reset. Confirming hands the request to MainActivity through
 * an action extra, and cancelling finishes the host activity. initWithService gives the two
 * actions their labels and replaces the unlabelled ones made in the list callback.
 */
package com.dorlelia.ha.atv;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v17.leanback.b.aq;
import android.support.v17.leanback.widget.ak;
import android.support.v17.leanback.widget.al;
import android.support.v17.leanback.widget.am;

import com.dorlelia.haf.HafService;

import java.util.ArrayList;
import java.util.List;

public final class ResetPasscodeFragment extends aq {

    private final String tag = "atv " + getClass().getSimpleName();
    
    private am confirmAction;
    private am cancelAction;
    
    private HafService service;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ak a() {
        String title = getString(R.string.reset_passcode);
        String description = getString(R.string.reset_passcode_desc);
        String breadcrumb = getString(R.string.menu_reset);
        Drawable icon = getResources().getDrawable(R.drawable.reset_passcode);
        return new ak(title, description, breadcrumb, icon);
    }

    @Override
    public void a(List actions, Bundle savedInstanceState) {

        cancelAction = new am();
        confirmAction = new am();

        cancelAction.d();
        confirmAction.d();

        // Cancel is added before confirm here and in initWithService, so the order is the same in
        // both lists.
        actions.add(cancelAction.a());
        actions.add(confirmAction.a());

        super.a(actions, savedInstanceState);
    }

    @Override
    public void a(al action) {
        super.a(action);
        
        // Matched by label, so only btn_ok and btn_cancel do anything; any other label leaves the
        // screen open.
        if(action.a().equals(getString(R.string.btn_ok))) {
            // reset passcode..
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // If a MainActivity is already in the task, it is brought back and the screens above
            // it close instead of a second copy starting; it receives ResetPasscode as its action
            // extra.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("action", "ResetPasscode");
            startActivity(intent);
        } else if(action.a().equals(getString(R.string.btn_cancel))) {
            // finish activity
            getActivity().finish();
        }
    }
    
    public void initWithService(HafService service) {
        this.service = service;
        
        List actions = new ArrayList();
        cancelAction = new am();
        cancelAction.a(getString(R.string.btn_cancel));
        confirmAction = new am();
        confirmAction.a(getString(R.string.btn_ok));

        actions.add(cancelAction.a());
        actions.add(confirmAction.a());
        
        a(actions);
    }
}
