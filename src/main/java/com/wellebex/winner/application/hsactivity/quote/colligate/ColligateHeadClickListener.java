/*
 * Routes clicks from the head view's previous and next buttons to selectPrevious or selectNext;
 * clicks from any other view id are ignored.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.view.View;

import com.wellebex.stockwinner.fzzq.R;

class ColligateHeadClickListener implements View.OnClickListener{
    final ColligateHeadView headView;

    ColligateHeadClickListener(ColligateHeadView headView){
        this.headView = headView;
    }

    @Override
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.previous_button:
                headView.selectPrevious();
                break;
            case R.id.next_button:
                headView.selectNext();
                break;
        }
    }
}
