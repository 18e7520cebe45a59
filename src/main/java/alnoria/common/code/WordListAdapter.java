/*
 * Fills the rows of DictActivity's word list. The row count and each row's content come from
 * bisObject for the activity's current dictType, not from the values array given to the
 * constructor. Each getView call inflates a new row, sets the word, icon and optional phonetic,
 * and in delete mode shows a delete button. That button's listener removes the entry from history
 * or favorites and then refreshes the fragments.
 */
package alnoria.common.code;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import en.sww.alnoria.R;

public class WordListAdapter extends ArrayAdapter {
	private final Context context;
	public BisObject bisObject;
	public DictActivity activity;

	public WordListAdapter(Context context, String[] values, BisObject bisobject, DictActivity act) {
		// This resolves to R.layout.row through ResourceIdMapper.
		super(context, ResourceIdMapper.getResourceId(R.layout.place_autocomplete_fragment), values);
		this.context = context;
		this.bisObject = bisobject;
		this.activity = act;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WordEntry item;
		ImageView dele;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is ignored, so every call inflates a new row.
		View rowView = inflater.inflate(ResourceIdMapper.getResourceId(R.layout.place_autocomplete_fragment), parent, false);

		TextView word = (TextView) rowView.findViewById(ResourceIdMapper.getResourceId(R.string.common_open_on_phone));
		TextView phonetic = (TextView) rowView.findViewById(ResourceIdMapper.getResourceId(R.string.common_google_play_services_api_unavailable_text));
		ImageView icon = (ImageView) rowView.findViewById(ResourceIdMapper.getResourceId(R.string.common_google_play_services_unsupported_text));
		dele = (ImageView) rowView.findViewById(ResourceIdMapper.getResourceId(R.string.common_google_play_services_update_button));
		if ((bisObject == null) || (activity == null)) return rowView;

		// The list position is used directly as the item ID.
		item = bisObject.getItemFromID(position, activity.dictType);
		if (item != null) {
			word.setText(item.getWord());
			icon.setImageResource(bisObject.getItemIconResource(item, activity.dictType));
			String tempStr = item.phonetic;
			// The second line is only shown for the two dictionary lists
			if ((activity.dictType != 0) && (activity.dictType != 1)) tempStr = "";
			if (tempStr.length() > 0) {
				phonetic.setText(tempStr);
				phonetic.setVisibility(View.VISIBLE);
			} else {
				phonetic.setVisibility(View.GONE);
			}

			if (activity.listFragment != null)
				if (activity.listFragment.deleteMode) {
					icon.setVisibility(View.GONE);
					dele.setVisibility(View.VISIBLE);
					ItemClickListener itemClickListener = new ItemClickListener();
					itemClickListener.item = item;
					dele.setOnClickListener(itemClickListener);
				} else {
					icon.setVisibility(View.VISIBLE);
					dele.setVisibility(View.GONE);
				}
		}  // if item!=null
		return rowView;
	}

	@Override
	public int getCount() {
		return bisObject.GetItemCount(activity.dictType);
	}

	class ItemClickListener implements View.OnClickListener {
		public WordEntry item;

		@Override
		public void onClick(View arg0) {
			if (item != null) {
				// item.dictType, not the activity's, tells the helper which dictionary the stored
				// entry came from.
				if (activity.dictType==2)
					bisObject.mHisHelper.removeHistory(item.getWord(), item.dictType);
				if (activity.dictType==3)
					bisObject.mHisHelper.removeFavorite(item.getWord(), item.dictType);
				activity.refreshFragments();
			}
		}

	}

}
