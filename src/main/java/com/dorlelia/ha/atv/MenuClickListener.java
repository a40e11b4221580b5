/*
 * Turns a click on a menu card into an activity launch by comparing the item string with the menu
 * titles in a fixed order. The dorlelia card is checked first, then the update and shift cards
 * against their own flags, and only after that the remaining cards, all behind menuEnabled. The
 * four Z-Wave entries open the same AdvancedZwaveActivity and differ only in the menu extra.
 */
package com.dorlelia.ha.atv;

import android.content.Intent;
import android.support.v17.leanback.widget.bq;
import android.support.v17.leanback.widget.bu;

final class MenuClickListener implements bq {

    final BrowseMenuFragment fragment;
    
    MenuClickListener(BrowseMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(bu itemViewHolder, Object item) {
        // Items that are not Strings are ignored, and so are strings that match no title.
        if (item instanceof String) {
            String menu = (String) item;

            // The dorlelia card opens whatever the flags are.
            if(menu.equals(fragment.getResources().getString(R.string.dorlelia))) {
                Intent intent = new Intent(fragment.getActivity(), DorleliaActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, an instance already in the task is reused and the
                // activities above it are cleared, so repeated clicks do not stack copies.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                fragment.startActivity(intent);
            }
            // Version update menu
            else if(menu.equals(fragment.getString(R.string.dorlelia_update))) {
                // The update and shift cards are checked before menuEnabled, so only their own
                // flags gate them. Each opens only while its flag is true.
                if(fragment.updateHidden) {
                    // Example: once hideUpdateItems has run, updateHidden is true and this click
                    // starts UpdateActivity; before that, the click does nothing.
                    Intent intent = new Intent(fragment.getActivity(), UpdateActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    fragment.startActivity(intent);
                }
            }
            // Z-Wave network shift menu
            else if(menu.equals(fragment.getString(R.string.zwave_shift))) {
                if(fragment.zwaveShiftHidden) {
                    Intent intent = new Intent(fragment.getActivity(), AdvancedZwaveActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // NO_HISTORY keeps this screen off the back stack once the user leaves it, and
                    // the extra is all that tells these Z-Wave launches apart.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.putExtra("menu", "shift");
                    fragment.startActivity(intent);
                }
            }
            else if(fragment.menuEnabled) {
                // User management menu
                if(menu.equals(fragment.getResources().getString(R.string.mgmt_users))) {
                    // Every other card opens only while menuEnabled is true, which is when
                    // setMenuEnabled hides their overlays. These screens start without flags, so
                    // each click adds a new instance.
                    Intent intent = new Intent(fragment.getActivity(), UserListActivity.class);
                    fragment.startActivity(intent);
                }
                // Device management menu
                else if(menu.equals(fragment.getResources().getString(R.string.mgmt_devices))) {
                    // Example: with menuEnabled false, a click on the devices card passes every
                    // branch and nothing starts.
                    Intent intent = new Intent(fragment.getActivity(), DeviceListActivity.class);
                    fragment.startActivity(intent);
                }
                // Reset passcode menu
                else if(menu.equals(fragment.getResources().getString(R.string.reset_passcode))) {
                    Intent intent = new Intent(fragment.getActivity(), PasscodeActivity.class);
                    fragment.startActivity(intent);
                }
                // Factory reset menu
                else if(menu.equals(fragment.getResources().getString(R.string.reset_factory))) {
                    Intent intent = new Intent(fragment.getActivity(), FactoryActivity.class);
                    fragment.startActivity(intent);
                }
                // Information menu
                else if(menu.equals(fragment.getResources().getString(R.string.about_info))) {
                    Intent intent = new Intent(fragment.getActivity(), AboutDorleliaActivity.class);
                    fragment.startActivity(intent);
                }
                // Z-Wave network status menu
                else if(menu.equals(fragment.getResources().getString(R.string.zwave_status))) {
                    // Status, join/leave and repair share these flags, and each sets its own menu
                    // extra value.
                    Intent intent = new Intent(fragment.getActivity(), AdvancedZwaveActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.putExtra("menu", "status");
                    fragment.startActivity(intent);
                }
                // Z-Wave network join/leave menu
                else if(menu.equals(fragment.getResources().getString(R.string.zwave_joinleave))) {
                    Intent intent = new Intent(fragment.getActivity(), AdvancedZwaveActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.putExtra("menu", "joinleave");
                    fragment.startActivity(intent);
                }
                // Z-Wave network shift menu
                else if(menu.equals(fragment.getResources().getString(R.string.zwave_shift))) {
                    Intent intent = new Intent(fragment.getActivity(), AdvancedZwaveActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.putExtra("menu", "shift");
                    fragment.startActivity(intent);
                }
                // Z-Wave network Repair menu
                else if(menu.equals(fragment.getResources().getString(R.string.zwave_repair))) {
                    Intent intent = new Intent(fragment.getActivity(), AdvancedZwaveActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.putExtra("menu", "repair");
                    fragment.startActivity(intent);
                }
                // Push notification menu
                else if(menu.equals(fragment.getResources().getString(R.string.dorlelia_noti))) {
                    // This opens only while menuEnabled is true, although the dorlelia card in the
                    // same row opens regardless.
                    Intent intent = new Intent(fragment.getActivity(), PushNotiSettingActivity.class);
                    fragment.startActivity(intent);
                }
            }
        }
    }
}
