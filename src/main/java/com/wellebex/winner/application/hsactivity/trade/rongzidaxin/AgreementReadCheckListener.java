/*
 * Blocks ticking the agreement checkbox on the entrust view until each listed agreement is marked
 * read and a questionnaire score is stored; each failed check shows a toast and unticks the box.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.widget.CompoundButton;

import com.wellebex.winner.advert.StringUtils;

class AgreementReadCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final XYRAgreementSignEntrustView view;

	AgreementReadCheckListener(XYRAgreementSignEntrustView entrustView)
	{
		view = entrustView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			int i = 0;
			// The same index reads readStates, so it needs an entry for every link; a null
			// agreementLinks skips the read check entirely.
			while (view.agreementLinks != null && i < view.agreementLinks.size())
			{
				if (!view.readStates.get(i).booleanValue())
				{
					StringUtils.showToast(view.agreementLinks.get(i)[0] + "未阅读");
					// Unticking calls this listener again with isChecked false, which takes no
					// action.
					view.agreementCheckBox.setChecked(false);
					return;
				}
				else
				{
					i++;
				}
			}
			// An empty totalScore means no questionnaire score has been stored yet.
			if (RZDXQuestionnaireActivity.totalScore.length() <= 0)
			{
				StringUtils.showToast("请进行风险评估答题");
				view.agreementCheckBox.setChecked(false);
			}
		}
	}
}
