/*
 * Fills the branch spinner with the branches of the city picked in the city spinner, as grouped by
 * the apply form's reply handler.
 */
package com.wellebex.winner.application.hsactivity.goldenidea;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.wellebex.winner.model.BranchInfo;

/** A city picked lists its branches, in the order the reply gave them. */
class CitySelectedListener implements AdapterView.OnItemSelectedListener {
    final GoldenIdeaApplyCardActivity activity;

    CitySelectedListener(GoldenIdeaApplyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ArrayAdapter<BranchInfo> branches = new ArrayAdapter<BranchInfo>(activity, android.R.layout.simple_spinner_item,
                activity.branchesByCity.get(parent.getItemAtPosition(position).toString()));
        branches.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.branchSpinner.setAdapter(branches);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
