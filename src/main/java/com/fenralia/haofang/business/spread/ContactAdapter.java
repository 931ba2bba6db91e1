/*
 * Renders invite-list rows for Contact items: name, phone, an availability label and color, a
 * checkbox mirroring the checked flag, and a section letter shown only where a new alphabetical
 * section starts. The AlphaIndexer supplied through setIndexer maps positions to sections and must
 * be set before any row is drawn.
 */
package com.fenralia.haofang.business.spread;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norronia.android.library.base.HBaseAdapter;
import com.norronia.android.library.util.ViewHolder;
import com.norronia.android.library.widget.indexablelistview.AlphaIndexer;
import com.fenralia.haofang.R;

import java.util.ArrayList;

public class ContactAdapter extends HBaseAdapter<Contact> {

    /**
     * Not set by the constructor; getView dereferences it, so setIndexer has to run before the
     * list first asks for views.
     */
    private AlphaIndexer indexer;

    public ContactAdapter(Activity activity, ArrayList<Contact> contacts) {
        super(activity, contacts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Contact item = this.mList.get(position);
        // A null convertView gets a freshly inflated row; otherwise the recycled row is
        // overwritten field by field below.
        if (convertView == null) {
            convertView = (LinearLayout) LayoutInflater.from(mContext)
                    .inflate(R.layout.item_invite_friends, null);
        }
        ((TextView) ViewHolder.get(convertView, R.id.contact_name)).setText(item.getName());
        ((TextView) ViewHolder.get(convertView, R.id.contact_phone)).setText(item.getPhone());
        TextView tvInviateable = ViewHolder.get(convertView, R.id.contact_inviateable);
        if (item.isAvailable()) {
            tvInviateable.setText(R.string.invite_friend_available);
            tvInviateable.setTextColor(mContext.getResources().getColor(R.color.green_normal_color));
        } else {
            tvInviateable.setText(R.string.invite_friend_inavailable);
            tvInviateable.setTextColor(mContext.getResources().getColor(R.color.light_grey));
        }
        TextView tvAlpha = ViewHolder.get(convertView, R.id.contact_sort_key);
        CheckBox checkBox = ViewHolder.get(convertView, R.id.contact_check_box);
        // The checkbox only mirrors item.isChecked(); nothing here reads a change back from the
        // view into the Contact.
        checkBox.setChecked(item.isChecked());
        // Unavailable contacts get a different button drawable, though their checked state is
        // still applied above.
        if (item.isAvailable()) {
            checkBox.setButtonDrawable(R.drawable.contact_checkbox_selector);
        } else {
            checkBox.setButtonDrawable(R.drawable.fail_choose);
        }
        // Show the section letter only on the first item of each section
        int section = indexer.getSectionForPosition(position);
        // For example, if section B starts at position 3, row 3 sets and shows the letter while
        // rows 4 and 5, which map to the same section, hide it; the GONE branch also clears a
        // letter left visible on a recycled row.
        if (position == indexer.getPositionForSection(section)) {
            tvAlpha.setText(item.getSectionLetter());
            tvAlpha.setVisibility(View.VISIBLE);
        } else {
            tvAlpha.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setIndexer(AlphaIndexer indexer) {
        this.indexer = indexer;
    }
}
