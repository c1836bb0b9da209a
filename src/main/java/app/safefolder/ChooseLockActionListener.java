/*
 * One listener class serves several controls of ChooseLockFragment, and the index fixed at
 * construction picks the branch. Indexes 0 and 1 finish the hosting activity, 2 opens PIN setup
 * and any other value opens pattern setup. Both setup branches set BaseStorageActivity.isRunning
 * to true before navigating.
 */
package app.safefolder;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.filemanager.systemfile.R;
import com.dorratix.filemanager.base.activities.BaseStorageActivity;
import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.home.safefolder.ChooseLockFragment;

public final class ChooseLockActionListener implements View.OnClickListener {
	public final int index;
	public final ChooseLockFragment fragment;

	@Override
	public final void onClick(View view) {
		switch(index)
		{
			case 0:
			{
				Fragment this_ = this.fragment;
				int requestCode = ChooseLockFragment.requestCode;
				this_.requireActivity().finish();
				break;
			}
			case 1:
			{
				Fragment this_ = this.fragment;
				int requestCode = ChooseLockFragment.requestCode;
				this_.requireActivity().finish();
				break;
			}
			case 2:
			{
				BaseFragment
						this_ = this.fragment;
				int requestCode = ChooseLockFragment.requestCode;
				BaseStorageActivity.isRunning = true;
				this_.navigate(R.id.action_chooseLockFragment_to_setPinFragment);
				break;
			}
			// Catches every index other than 0, 1 and 2, negatives included, since the constructor
			// does not check the range.
			default:
			{
				BaseFragment
						this_ = this.fragment;
				int requestCode = ChooseLockFragment.requestCode;
				BaseStorageActivity.isRunning = true;
				this_.navigate(R.id.action_chooseLockFragment_to_setPatternFragment);
				break;
			}
		}
	}

	public ChooseLockActionListener(ChooseLockFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}
}
